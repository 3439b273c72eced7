package app.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import ad.sdk.AdSdk;
import ad.sdk.FeedAd;
import ad.sdk.FullScreenAd;
import ad.sdk.RewardVideoAd;
import app.ad.sdk.core.common.listener.AdActionListener;
import app.ads.AdFacade;
import app.ads.SensorsAnalytics;
import app.webview.qfq.QfqWebViewFragment;
import app.ads.callback.StatusListener;
import app.adsdk.init.AdSdkInitializer;
import app.notch.NotchScreenHelper;
import app.ui.overlay.status.LoadingManager;
import app.ui.overlay.status.OverlayBase;
import app.ui.overlay.status.ToastHostImpl;
import app.device.AesCrypto;
import app.device.DeviceUtils;
import app.device.NavigationHelper;
import app.device.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.adsdk.app.module.activity.WebBrowserActivity;
import com.telrevo.adkit.sdk.ui.dialog.AdJumpActivity;
import app.reward.sdk.core.ui.popup.RewardPopupActivity;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.sdk.core.ads.net.popup.AdPopupConfig;

public class WebJsBridge {
    public WeakReference<QfqWebViewFragment> fragmentRef;


    public final QfqWebViewFragment getFragment() {
        //得到获取WebViewFragment
        if (activityRef != null) {
            if (activityRef.get() instanceof QfqWebViewFragment) {
                return (QfqWebViewFragment) activityRef.get();
            }
        }
        return null;
    }

    public void setFragment(QfqWebViewFragment webModuleFragment) {
        fragmentRef = new WeakReference<>(webModuleFragment);
    }

    public WeakReference<AdActionListener> activityRef;


    public WebJsBridge(AdActionListener adActionListener) {
        this.activityRef = new WeakReference<>(adActionListener);
    }

    public final Activity getActivity4() {
        if (activityRef != null) {
            return activityRef.get().getActivity3();
        }
        return null;
    }

    @JavascriptInterface
    public void showLoading(String message, String distinctId) {
        LoadingManager.getInstance().showInActivity(getActivity4(), message);
    }

    @JavascriptInterface
    public void hideLoading() {
        LoadingManager.getInstance().showTip(getActivity4());
    }

    @JavascriptInterface
    public void pullToRefreshNative(boolean currentAdTurn) {
        if (currentAdTurn) {
            return;
        }

        if (getActivity4() != null) {
            if (getActivity4() instanceof WebBrowserActivity) {
                WebBrowserActivity webPage = (WebBrowserActivity) getActivity4();
                if (webPage.getWebView() != null) {
                    webPage.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            webPage.getWebView().reload();
                        }
                    });
                }
            }
        }

        if (getFragment() != null) {
            if (getFragment().getWebView() != null) {
                getFragment().getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        getFragment().getWebView().reload();
                    }
                });
            }
        }
    }


    @JavascriptInterface
    public int getStatusBarHeight() {
        if (NotchScreenHelper.getInstance().checkNotch(getActivity4().getWindow())) {
            return NotchScreenHelper.getInstance().getStatusBarHeight(getActivity4().getWindow());
        }
        return NotchScreenHelper.getInstance().getStatusBarHeightFromContext(getActivity4().getWindow());
    }


    @JavascriptInterface
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    @JavascriptInterface
    public String formatParams(String params) {
        return AesCrypto.encryptSafely(params);
    }


    @JavascriptInterface
    public int getTurn() {
        return AdFacade.getTurn2();
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdFacade.getAdTurn2();
    }

    @JavascriptInterface
    public static String getConfig() {
        return AdFacade.getAdInfo();
    }


    @JavascriptInterface
    public void setupWebPageConfig(String config) {
        if (activityRef != null) {
            activityRef.get().onAdFailed(config);
        }
    }

    @JavascriptInterface
    public void showVideoAdWithType(int adType, String adCodeId, String position) {
        if (AdFacade.getAdTurn2() != 0) {
            dispatchVideoAction(adType, adCodeId, position);
        } else {
            if (activityRef != null)
                activityRef.get().onAdEvent(null, null);
        }
    }

    @JavascriptInterface
    public void showToastWithType(int toastType, String msg) {
        switch (toastType) {
            case 1:
                ToastUtil.showToast(getActivity4(), msg + "");
                break;
            case 2:
            case 3:
                ViewGroup parentView = (ViewGroup) getActivity4().getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                if (parentView == null) {
                    return;
                }
                OverlayBase mToaster = new ToastHostImpl();
                mToaster.attach(parentView);
                mToaster.show(toastType);
                break;
        }

    }

    @JavascriptInterface
    public void onQfqReady() {
        if (activityRef != null) {
            activityRef.get().onAdClosed();
        }
    }

    @JavascriptInterface
    public void openWebModuleWithType(int targetType, String moduleData) {
        NavigationHelper.openPageByType(targetType, moduleData, null, getActivity4());
    }


    @JavascriptInterface
    public void openWebModuleWithType(int targetType, String moduleData, String pageInfo) {
        NavigationHelper.openPageByType(targetType, moduleData, pageInfo, getActivity4());
    }


    @JavascriptInterface
    public void openInteractionDialog(String adCode, int mbrType, String extraInfo) {
        String actionId = "";
        String taskId = "";
        boolean isCurrentProcess = true;
        if (!DeviceUtils.isBlank(extraInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(extraInfo);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
                isCurrentProcess = jsonObject.optBoolean("launchActivity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isCurrentProcess) {
            Intent intent = new Intent();
            intent.putExtra("type", mbrType);
            intent.putExtra("code", adCode);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);
            intent.setClass(getActivity4(), AdJumpActivity.class);
            getActivity4().startActivity(intent);
        } else {
            getActivity4().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest request = new AdRequest.Builder()
                            .adCode(adCode)
                            .interactionType(mbrType)
                            .build();

                    FeedAd feedAd = AdSdk.getAdFactory().createFeedAd(request, getActivity4());
                    if (feedAd == null) {
                        return;
                    }

                    feedAd.show(null, new FeedAd.FeedAdListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(int code, String message) {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });

                }
            });
        }
    }


    @JavascriptInterface
    public void pullVideoWithDialog(int dialogType, String msg) {
        if (activityRef != null) {
            activityRef.get().onAdError(dialogType, msg);
        }
    }


    @JavascriptInterface
    public void openExpPopDialog(String popStyle, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            AdPopupConfig popupConfig = new AdPopupConfig();
            popupConfig.jsonToObject(jsonObject);
            popupConfig.fromUrl = popStyle;
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", popupConfig);
            intent.setClass(getActivity4(), RewardPopupActivity.class);
            getActivity4().startActivity(intent);
        } catch (Exception e) {

        }

    }

    @JavascriptInterface
    public void closeDialog(String fromUrl) {
        NavigationHelper.closeNotificationPopup(fromUrl);
    }


    @JavascriptInterface
    public void openDialogWithType(int targetType, String moduleData, String pageInfo) {
        NavigationHelper.openPopWindowByType(targetType, moduleData, getActivity4(), pageInfo);
    }


    @JavascriptInterface
    public void track(final String eventName, final String properties) {
        try {
            if (AdSdkInitializer.getInstance().getAdConfig() != null && AdSdkInitializer.getInstance().getAdConfig().getTurn() > 0) {
                JSONObject jsonObject = new JSONObject(properties);
                SensorsAnalytics.trackEvent2(eventName, jsonObject);
            }
        } catch (JSONException e) {

        }

    }


    @JavascriptInterface
    public void trackStrict(String eventName, JSONObject jsonObject) {
        try {
            SensorsAnalytics.trackEventWithCache(eventName, jsonObject, true);
        } catch (Exception e) {
        }
    }


    @JavascriptInterface
    public void reinstallApk(final String url, final String pageInfo, String data) {
        reportEvent(data, "reinstallApk", url, -1);

        final boolean fromWebPage = getActivity4() instanceof WebBrowserActivity;
        DeviceUtils.installApk(fromWebPage ? getActivity4() : getFragment().getActivity(), url, new StatusListener() {
            @Override
            public void onStatus(int status) {
                if (fromWebPage) {
                    ((WebBrowserActivity)getActivity4()).getWebView().loadUrl("javascript:QFQ:" + pageInfo + "('" + status + "')");
                } else {
                    getFragment().getWebView().loadUrl("javascript:QFQ:" + pageInfo + "('" + status + "')");
                }
            }
        });
    }


    @JavascriptInterface
    public void stopPullToRefresh() {
        boolean fromWebPage = getActivity4() instanceof WebBrowserActivity;
        if (fromWebPage) {
            WebBrowserActivity webPage = (WebBrowserActivity) getActivity4();
            if (webPage.getRefreshLayout() != null) {
                webPage.getRefreshLayout().setRefreshing(false);
            }
        }
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof QfqWebViewFragment) {
            getActivity4().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragmentRef.get().getSwipeRefreshLayout() != null) {
                        fragmentRef.get().getSwipeRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return NavigationHelper.isPopConfirmEnabled();
    }


    public void reportEvent(String data, String method, String param, int resValue) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            ReportBuilder.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("QFQ2019")
                    .methodName(method)
                    .paramValue(param)
                    .returnValue(resValue >= 0 ? (resValue > 0 ? "1" : "0") : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadRewardAd(String adCodeId, String jsonExtr) {
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isBlank(jsonExtr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonExtr);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdRequest request = new AdRequest.Builder()
                .adCode(adCodeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkInitializer.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        FullScreenAd fullScreenAd = AdSdk.getAdFactory().createFullScreenAdAlt(request, getActivity4());
        if (fullScreenAd == null) {//没的!
            if (activityRef != null)
                activityRef.get().onAdShown();
            return;
        }

        fullScreenAd.load(new FullScreenAd.FullScreenAdListener() {
            public String lastMessage = null;

            @Override
            public void onCacheError(int code, String message) {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onAdError(int code, String message, String instanceId, String reqId) {
                loadVideoAd(request, instanceId, reqId);
            }

            @Override
            public void onAdCached(String message) {
                this.lastMessage = message;

            }

            @Override
            public void onAdLoaded(String message) {
                if (activityRef != null)
                    activityRef.get().onAdEvent(message, lastMessage);

            }
        });

    }

    public final void loadVideoAd(AdRequest request, String instanceId, String reqId) {

        FullScreenAd fullScreenAd = AdSdk.getAdFactory().createFullScreenAd(request, instanceId, reqId, getActivity4());
        if (fullScreenAd == null) {
            if (activityRef != null)
                activityRef.get().onAdShown();
            return;
        }

        fullScreenAd.load(new FullScreenAd.FullScreenAdListener() {
            public String lastMessage = null;

            @Override
            public void onCacheError(int code, String message) {
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onAdError(int code, String message, String instanceId, String reqId) {
                if (activityRef != null)
                    activityRef.get().onAdShown();
            }

            @Override
            public void onAdLoaded(String message) {
                if (activityRef != null)
                    activityRef.get().onAdEvent(message, lastMessage);

            }

            @Override
            public void onAdCached(String message) {
                this.lastMessage = message;
            }
        });

    }

    public final void loadInteractionAd(String adCodeId, String jsonExtr) {
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isBlank(jsonExtr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonExtr);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdRequest request = new AdRequest.Builder()
                .adCode(adCodeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkInitializer.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        RewardVideoAd fullScreenAd = AdSdk.getAdFactory().createRewardVideoAd(request, getActivity4());
        if (fullScreenAd == null) {//没的!
            return;
        }

        fullScreenAd.load(new RewardVideoAd.RewardVideoListener() {

            public String lastMessage = null;

            @Override
            public void onError(int code, String message) {
                if (activityRef != null)
                    activityRef.get().onAdShown();
            }

            @Override
            public void onAdLoaded(String message) {
                if (activityRef != null)
                    activityRef.get().onAdEvent(message, lastMessage);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onRewardGiven(String message) {
                lastMessage = message;
            }
        });

    }

    public final void dispatchVideoAction(int actionTye, String adCodeId, String jsonExtr) {
        if (getActivity4() != null) {
            getActivity4().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (actionTye) {
                        case 1:
                        case 2:
                        case 3:
                            break;
                        case 4:
                            loadRewardAd(adCodeId, jsonExtr);
                            break;
                        case 5:
                            loadInteractionAd(adCodeId, jsonExtr);
                            break;
                    }
                }
            });
        }

    }
}
