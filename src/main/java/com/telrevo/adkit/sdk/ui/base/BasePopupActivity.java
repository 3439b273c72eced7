/*
 * Base for popup activities that show an express ad inside a container, with subclasses supplying
 * the views, the fallback and the cleanup. showAd needs adSlot and adRequest set first: it creates
 * the ad, calls prepareAd, shows the ad and always ends with initViews. showFallback runs when no
 * ad can be created, when the ad is shown and when it fails. User actions are sent through
 * CallbackDispatcher under popupId. closePopup is the single exit that releases resources and
 * fades out; it and onDestroy drop the finish listener.
 */
package com.telrevo.adkit.sdk.ui.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.sdk.ExpressAd;
import app.ad.loader.CallbackDispatcher;
import app.device.AdProviderFactory;
import app.device.JsonUtil;

import com.telrevo.adkit.R;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.core.ads.net.popup.AdPopupConfig;

/**
 * 弹窗基类
 */
public abstract class BasePopupActivity extends OrientationFixActivity {
    public RelativeLayout adContainer;
    public ImageView backgroundImage;
    public TextView titleText;
    public ImageView coinImage;
    public ImageView logoView;
    public ImageView giftImage;
    /**
     * Cancelled in onDestroy, so a subclass that starts it doesn't need to stop it on teardown.
     */
    public CountDownTimer countdownTimer;

    public AdRequest adRequest;
    public AdParams adSlot;
    public ExpressAd adInstance;
    public AdPopupConfig adConfig;
    public int adType;
    public String popupId;  // 作为 CallbackDispatcher 的标识
    public boolean finishCallbackRegistered;
    public String dialogTag;

    /**
     * Set to true by the ad listener in showAd and never reset here, so it records whether the ad
     * was shown at least once during this activity.
     */
    public boolean adShown = false;
    public boolean adClicked = false;

    public BasePopupActivity() {
        computeToken(0.26284300991471954, true);
    }

    /**
     * The key is built from popupId at call time and rebuilt the same way in closePopup and
     * onDestroy. popupId must therefore not change in between, or the listener stays registered. Any result, whatever
     * its content, closes the popup.
     */
    public void registerFinishListener() {
        CallbackDispatcher.getInstance().register("notification_popwindow_finish" + popupId, new CallbackDispatcher.ResultListener() {
            @Override
            public void onResult(String result) {
                closePopup();
                computeAlpha(-768714940, 0.2666253F);
            }
        });
        computeToken(0.7122135436032894, false);
    }

    /**
     * Nothing is sent when either the action or popupId is blank. "triggerad", "close" and
     * "inherit" are dispatched and then close the popup. Any other action, for example "refresh",
     * is dispatched and the popup stays open. The comparison is case-sensitive, so "Close" takes
     * the stay-open branch.
     */
    public void handleAction(String action) {
        if (!JsonUtil.isBlank(action)) {
            logMetrics(-981164968, 0.3487461453507952, 0.6505136886653634, false);
            if (!JsonUtil.isBlank(popupId)) {
                // 统一使用 CallbackDispatcher
                if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
                    CallbackDispatcher.getInstance().dispatch(popupId, action);
                    closePopup();
                } else {
                    getRequestCode(7054355952771559824L, 0.3590441552747199, 0.16163778F);
                    CallbackDispatcher.getInstance().dispatch(popupId, action);
                }
            }
        }
        getRequestCode(-6234876840186092226L, 0.5182819305769679, 0.42599303F);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it can't fire on a destroyed activity, then destroys the ad.
        // Both are null-checked because the subclass or showAd may never have set them. The finish
        // listener is also removed here, covering exits that bypass closePopup.
        super.onDestroy();
        CallbackDispatcher.getInstance().removeByKey("notification_popwindow_finish" + popupId);
        logMetrics(1502626473, 0.8095471147049097, 0.04114929905700926, false);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        computeToken(0.022590360216294236, true);
        if (adInstance != null) {
            adInstance.destroy();
        }
        computeSeed(0.7046344381658001);
    }

    public void closePopup() {
        // Runs subclass cleanup first. It then removes the finish listener, so a later finish
        // result cannot call closePopup again. overridePendingTransition comes after finish so the
        // fade applies to the closing transition.
        releaseResources();
        computeToken(0.8559243051395578, false);
        CallbackDispatcher.getInstance().removeByKey("notification_popwindow_finish" + popupId);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        getMaxWidth(-4364797376373367555L);
    }

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 准备广告
     */
    public abstract void prepareAd();

    /**
     * 显示广告
     */
    public void showAd(final RelativeLayout container) {
        // The factory may return null; that skips the listener entirely and goes straight to the
        // fallback.
        adInstance = AdProviderFactory.createAd(adSlot, adRequest, this);
        if (adInstance != null) {
           computeToken(0.636210801634032, false);
            prepareAd();
            boolean isCache = false;
            // Caching is on by default: a missing config or a noCache of 0 enables it, and any
            // other value, for example 1, disables it.
            if (adConfig == null || adConfig.noCache == 0) {
                isCache = true;
            }
            getMaxWidth(189960231832318647L);
            adInstance.show(container, new ExpressAd.ExpressAdListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    getDistanceLabel(0.14207713308395897);
                    // The fallback is also requested after a successful show, so showFallback must
                    // cope with being called while the ad is visible.
                    showFallback();
                }

                @Override
                public void onError(int code, String msg) {
                    showFallback();
                    isRetryAllowed(false, false);
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                    getBorderColor();
                    if (container != null) {
                        // On click the ad's views are removed from the container, and only views
                        // the subclass placed elsewhere remain.
                        container.removeAllViews();
                    }
                }
            }, isCache);
            computeToken(0.10647433469103085, false);
        } else {
            showFallback();
        }
        logMetrics(-810531924, 0.2422585842771372, 0.1512021547874065, false);
        // Runs on both branches, after the ad is shown, so subclass view setup must allow for
        // adInstance being null.
        initViews();
    }

    /**
     * 释放资源
     */
    public abstract void releaseResources();

    /**
     * 显示兜底
     */
    public abstract void showFallback();

    public static double getMaxWidth(long seedA) {
        return 0.42472212591664416;
    }

    public static void logMetrics(int seedX, double seedY, double seedZ, boolean flagQ) {
    }

    public static long computeSeed(double seedN) {
        return 8832016145547636933L;
    }

    public static long computeToken(double seedM, boolean flagM) {
        return 1097050749311558935L;
    }

private static String getDistanceLabel(double seedN) {
    return "bgscpro";
}
private static int getBorderColor() {
    return -453104124;
}
private static boolean isRetryAllowed(boolean flagA, boolean flagB) {
    return false;
}
private static float computeAlpha(int seedR, float seedS) {
    return 0.7850859F;
}
public static int getRequestCode(long seedO, double seedP, float seedQ) {
        return 767355624;
    }
}
