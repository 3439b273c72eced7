/*
 * Static entry points that expose host-app services to the ad SDK; most methods forward one-to-one
 * to NavigationHelper, NotchScreenHelper, DeviceUtils or the AdSdkInitializer singleton. The few
 * with logic read config values with stored fallbacks (turn, ad turn, ad info, register days),
 * check whether a package is installed, gate and report app installs, start AdJumpActivity and
 * send action reports. All state lives in those helpers and the initializer; the facade itself
 * holds none.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.banner.AdBehaviorImpl;
import ad.banner.PopupController;
import ad.sdk.DialogPrompt;
import ad.sdk.DialogAd;
import app.ads.callback.StatusListener;
import app.ads.callback.VoidCallback;
import app.adsdk.init.AdSdkInitializer;
import app.analytics.update.AppInfo;
import app.api.NbApiClient;
import app.device.AdSelector;
import app.device.ConfigPrefs;
import app.device.DeviceUtils;
import app.device.JsonUtil;
import app.device.NavigationHelper;
import app.notch.NotchScreenHelper;

import com.telrevo.adkit.sdk.ui.dialog.AdJumpActivity;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.ReportBuilder;
import tracking.client.sdk.report.request.payload.ActionReportPayload;

public class AdFacade {

    /**
     * Each call returns a new PopupController, not a shared instance.
     */
    public static DialogAd createConfig() {
        return new PopupController();
    }

    public static DialogPrompt createTracker() {
        return new AdBehaviorImpl();
    }

    public static void openPageByType(int type, String url, String pageConfig, android.app.Activity activity) {
        NavigationHelper.openPageByType(type, url, pageConfig, activity);
    }

    public static void openPopWindowByType(int type, String url, android.app.Activity activity, String pageConfig) {
        NavigationHelper.openPopWindowByType(type, url, activity, pageConfig);
    }

    public static void launchMiniProgram(String miniProgramId, String path) {
        NavigationHelper.launchMiniProgram(miniProgramId, path);
    }

    public static void downloadApp(android.app.Activity activity, String url, String name, String content, String extra) {
        NavigationHelper.downloadApp(activity, url, name, content, extra);
    }

    public static void closeNotificationPopup(String fromUrl) {
        NavigationHelper.closeNotificationPopup(fromUrl);
    }

    public static boolean hasNotch(android.app.Activity activity) {
        return NotchScreenHelper.getInstance().checkNotch(activity.getWindow());
    }

    public static int getTopInset(android.app.Activity activity) {
        return NotchScreenHelper.getInstance().getStatusBarHeight(activity.getWindow());
    }

    public static int getBottomInset(android.app.Activity activity) {
        return NotchScreenHelper.getInstance().getStatusBarHeightFromContext(activity.getWindow());
    }

    public static String getMemberId() {
        return NavigationHelper.getCurrentModelId();
    }

    public static String getToken() {
        return NavigationHelper.getToken();
    }

    public static boolean isPopConfirmEnabled() {
        return NavigationHelper.isPopConfirmEnabled();
    }

    /**
     * The config turn wins unless it is zero or the config is absent; then the stored "qfq_turn"
     * preference, default 0, is used, the same rule as AdRequestService.isConnected.
     */
    public static int getTurn2() {
        int turn = 0;
        if (AdSdkInitializer.getInstance().getAdConfig() != null) {
            turn = AdSdkInitializer.getInstance().getAdConfig().getTurn();
        }
        if (turn == 0) {
            turn = ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_turn", 0);
        }
        return turn;
    }

    /**
     * Same fallback as getTurn2, but for the ad turn and the "qfq_ad_turn" preference.
     */
    public static int getAdTurn2() {
        int turn = 0;
        if (AdSdkInitializer.getInstance().getAdConfig() != null) {
            turn = AdSdkInitializer.getInstance().getAdConfig().getAdTurn();
        }
        if (turn == 0) {
            turn = ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return turn;
    }

    public static String getAdInfo() {
        try {
            // Config JSON comes first; an empty value falls back to the MMKV copy, and any
            // exception from either source yields null.
            String adInfo =  AdSdkInitializer.getInstance().getConfigJson();
            if (TextUtils.isEmpty(adInfo)) {
                adInfo = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            return adInfo;
        } catch (Exception e) {

        }
        return null;
    }

    public static String getDeviceId() {
        return AdSdkInitializer.getInstance().getUserAgent();
    }

    public static String getChannel() {
        return AdSdkInitializer.getInstance().getChannel();
    }

    public static String getAppId() {
        return AdSdkInitializer.getInstance().getAppId();
    }

    public static String getPlatformId() {
        return AdSelector.getPlatformId("csj");
    }

    /**
     * Counts days from the config's register time. A result of 0 or less, such as from a register
     * time of 0, is replaced by the config's day value. No config gives 0.
     */
    public static int getRegisterDays() {
        long day = 0;
        AdConfig2.AdConfigModel  adConfig = AdSdkInitializer.getInstance().getAdConfig();
        if (adConfig != null) {
            day = daysSince(AdSdkInitializer.getInstance().getAdConfig().getRegister_time());
            if (day <= 0) {
                day = AdSdkInitializer.getInstance().getAdConfig().getDay();
            }
        }
        return (int) day;
    }

    /**
     * The format-then-parse round trip truncates registerMs to local midnight of its day in the
     * default time zone, so whole days are counted from that midnight.
     */
    public static long daysSince(long registerMs) {
        Date date = new Date(registerMs);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String  tempTime = dateFormat.format(date);
        long regsterTimeOff = 0;
        try {
            regsterTimeOff = dateFormat.parse(tempTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long intervalTime = 0;
        // A register time of 0 parses to a midnight at or before the epoch, and a parse failure
        // leaves 0, so both cases return 0.
        if (regsterTimeOff > 0) {
            long currentTimeOff = System.currentTimeMillis();
            // Math.abs lets a future register time count days forward too, and 12*3600*2 is 86400
            // seconds per day. Example: registered at 18:00 and now 09:00 two days later gives 57
            // hours from that midnight, and 205200 s / 86400 = 2.
            intervalTime = Math.abs((currentTimeOff - regsterTimeOff)/1000);
            return intervalTime/(12*3600*2);
        } else {
            return 0;
        }
    }

    public static String getSdkVersion() {
        return AdSdkInitializer.getInstance().getSdkVersion();
    }

    public static void setStatusBarStyle(Activity activity, boolean dark, String color, boolean color2) {
        DeviceUtils.setStatusBarStyle(activity, dark, color, color2);
    }

    // 查看是否安装这个应用
    public static boolean isPackageInstalled(Activity activity, String packageName, String nodeTag) {
        // getPackageInfo throws when the package is missing; the exception is caught and logged,
        // leaving packageInfo null so the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static int dpToPx(int dp) {
        return AdSelector.getVideoCount(dp);
    }

    public static void installApp(final Context context, final AppInfo info, final StatusListener listener) {
        // Returns without calling the listener when info is null or any of channel code, app ID or
        // app secret is blank.
        if (info == null || JsonUtil.isBlank(info.channelCode) || JsonUtil.isBlank(info.appId)
                || JsonUtil.isBlank(info.appSecret)) {
            return;
        }
        DeviceUtils.installApk(context, info.appId, new StatusListener() {
            @Override
            public void onStatus(int code) {
                // Code 1 also sends an "onInstalled" report whose value joins app ID, app secret
                // and channel code with commas. Every code, including 1, is then passed to the
                // listener if present.
                if (code == 1) {
                    ReportBuilder
                            .create()
                            .clone()
                            .className("QFQRewardVideoAd")
                            .methodName("onInstalled")
                            .platform("csj")
                            .paramValue(String.format("%s,%s,%s", info.appId, info.appSecret, info.channelCode))
                            .report();
                }

                if (listener != null) {
                    listener.onStatus(code);
                }
            }
        });
    }

    public static void openAdActivity(Activity activity, int type, String request_id) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        // request_id is stored under the "code" extra key, not under "request_id".
        intent.putExtra("code", request_id);
        intent.setClass(activity, AdJumpActivity.class);
        activity.startActivity(intent);
    }

    public static void initSdk(Context context) {
    }

    public static void registerListener(VoidCallback listener) {
        AdSdkInitializer.getInstance().registerKsCallback(listener);
    }

    public static void reportAdEvent(String code, String codeId, String className, String methodName, String platform) {
        ActionReportPayload report = new ActionReportPayload();
        report.setCode(code);
        report.setCodeId(codeId);
        report.setClassName(className);
        report.setMethodName(methodName);
        report.setPlatform(platform);

        // Passing null for both callbacks means the outcome of the report is not observed here.
        NbApiClient.getInstance().sendEventReport(report, null, null);

    }

}
