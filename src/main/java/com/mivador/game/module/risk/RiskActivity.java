/*
 * Shows a full-screen blocking notice when the app's ad or risk checks flag the device, and in
 * most cases then ends the whole app. Each static entry point passes a fixed numeric type and
 * optional tip text to launchRiskActivity, which packs them with a persisted error code into an
 * Intent. onCreate unpacks them, reports a risk_dialog event, fills the views and may load a feed
 * ad. While the screen is alive it watches every activity the app creates and relaunches itself
 * for other screens, and finish decides between simply closing and tearing down the process.
 */
package com.mivador.game.module.risk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.UUID;

import app.adsdk.init.AdSdkInitializer;
import ad.sdk.AdSdk;
import ad.sdk.ExpressAd;
import app.ads.AdFacade;
import app.ads.SensorsAnalytics;
import app.device.ScreenUtils;
import app.device.ServerUrls;

import org.json.JSONObject;

import com.mivador.game.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;
import com.adsdk.app.module.activity.WebBrowserActivity;
import app.sdk.ad.data.bean.AdRequest;

/**
 * 触发系统风控弹窗
 */
public class RiskActivity extends OrientationFixActivity implements Application.ActivityLifecycleCallbacks {

    /**
     * Filled from the TIPS extra in onCreate; a null or empty value is replaced there by built-in
     * default text before it is displayed.
     */
    public String tips;
    public String errCode;
    /**
     * Numeric risk code read from the TYPE extra; 0, the default when the extra is missing, makes
     * onCreate close the screen right away.
     */
    public int type;
    public boolean showFeed = true;// 是否展示广告
    /**
     * Read by finish: when true, closing this screen sends the user home and ends the process, and
     * the feedback link stays visible.
     */
    public boolean quitOnExit = true;// 是否在退出后完全退出

    /**
     * 广告点击率过高
     *
     * @param context Context
     */
    public static void startClickRateRisk(Context context) {
        startRiskActivity(context, false, null, 4);
    }

    /**
     * 广告展示次数限制
     *
     * @param context Context
     */
    public static void startAdShowLimit(Context context) {
        startRiskActivity(context, false, null, 2);
    }

    /**
     * 阿里盾检测出风险
     *
     * @param context Context
     */
    public static void startAliyunRisk(Context context) {
        // The only entry point that asks for the feed ad, by passing showFeed true.
        startRiskActivity(context, true, null, 1);
    }

    /**
     * 本地检测出风险
     *
     * @param context Context
     */
    public static void startLocalRisk(Context context) {
        startRiskActivity(context, false, null, 7);
    }


    /**
     * 广告点击过于频繁，请慢点操作
     *
     * @param context Context
     */
    public static void startFrequentClick(Context context) {
        // The only entry point that passes quitOnExit false, so dismissing this notice returns to
        // the app instead of ending it.
        launchRiskActivity(context, false, "\u70b9\u51fb\u592a\u9891\u7e41\uff0c\u8bf7\u6b47\u4e00\u4f1a\u5427\uff01", 10, false);
    }

    /**
     * 高频高ecpm值
     *
     * @param context Context
     */
    public static void startHighEcpmRisk(Context context) {
        startRiskActivity(context, false, null, 5);
    }

    /**
     * 广告点击次数限制
     *
     * @param context Context
     */
    public static void startAdClickLimit(Context context) {
        startRiskActivity(context, false, null, 3);
    }

    /**
     * 接口检测有风险
     *
     * @param context Context
     */
    public static void startInterfaceRisk(Context context) {
        startRiskActivity(context, false, null, 8);
    }

    /**
     * 广告日展示次数达到上限
     *
     * @param context Context
     */
    public static void startDailyAdLimit(Context context) {
        // Supplies its own tip text with type 9, while still going through the path that ends the
        // app on close.
        startRiskActivity(context, false, "\u3010\u5065\u5eb7\u7cfb\u7edf\u3011\u60a8\u4eca\u65e5\u7684\u6e38\u620f\u65f6\u95f4\u5df2\u7ecf\u5f88\u957f\u4e86\uff0c\u4e3a\u4e86\u60a8\u7684\u8eab\u5fc3\u5065\u5eb7\uff0c\u8bf7\u5408\u7406\u5b89\u6392\u6e38\u620f\u65f6\u95f4\uff0c\u66f4\u591a\u5956\u52b1\u7b49\u60a8\u660e\u65e5\u6765\u9886\u54e6\u3002", 9);
    }

    /**
     * Wrapper that always requests exit on close; every entry point except startFrequentClick goes
     * through here.
     */
    public static void startRiskActivity(Context context, boolean showFeed, String tips, int type) {
        launchRiskActivity(context, showFeed, tips, type, true);
    }

    public static void launchRiskActivity(Context context, boolean showFeed, String tips, int type,
                                          boolean quitOnExit) {
        // A null context drops the request without any report.
        if (context == null) return;
        Intent intent = new Intent(context, RiskActivity.class);
        // Android requires a new task when an activity is started from a non-Activity context such
        // as the application context, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SHOW_FEED", showFeed);
        intent.putExtra("TIPS", tips);
        intent.putExtra("TYPE", type);
        // The error code is generated once and kept in MMKV, so every later launch shows and
        // reports the same value; the first call stores a fresh random UUID and later calls read
        // that same string back.
        String errCode = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
        if (TextUtils.isEmpty(errCode)) {
            errCode = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("RISK_ERR_CODE", errCode);
        }
        intent.putExtra("ERR_CODE", errCode);
        intent.putExtra("QUIT", quitOnExit);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_risk);
        Intent intent = getIntent();
        // The fallbacks used when an extra is absent match the field defaults, except type, whose
        // fallback 0 closes the screen.
        if (intent != null) {
            showFeed = intent.getBooleanExtra("SHOW_FEED", true);
            tips = intent.getStringExtra("TIPS");
            errCode = intent.getStringExtra("ERR_CODE");
            type = intent.getIntExtra("TYPE", 0);
            quitOnExit = intent.getBooleanExtra("QUIT", true);
        }
        if (TextUtils.isEmpty(tips)) {
            tips = "\u7cfb\u7edf\u68c0\u6d4b\u5f02\u5e38\u7528\u6237";
        }

        // A null from getRiskDesc for an unlisted type such as 6 makes JSONObject.put drop the
        // risk_desc key, and an exception leaves the payload partly filled but still sent.
        JSONObject properties = new JSONObject();
        try {
            properties.put("device_key", MMKV.defaultMMKV().decodeString("risk_device_key"));
            properties.put("risk_code", errCode);
            properties.put("risk_type", type);
            properties.put("risk_desc", getRiskDesc(type));
        } catch (Exception ignore) {
        }
        SensorsAnalytics.trackEvent2("risk_dialog", properties);

        // Closing goes through the overridden finish, so with quitOnExit set this button ends the
        // app.
        findViewById(R.id.tv_action).setOnClickListener(v -> {
            finish();
        });

        ((TextView) findViewById(R.id.tv_tips)).setText(tips);

        if (showFeed) {
            // The ad is 76dp narrower than the screen; on a 1080-pixel-wide screen where 76dp is
            // 228px, it is offered 852px.
            int adWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76f);
            AdRequest ar = new AdRequest.Builder()
                    .adCode("risk_feed")
                    .adViewAcceptedSize(adWidth, 0)
                    .userId(AdFacade.getAppId())
                    .build();
            // A null result leaves the ad container empty; the rest of the screen is unaffected.
            ExpressAd ad = AdSdk.getAdFactory().createExpressAd(ar, this);
            if (ad != null) {
                ViewGroup adContainer = findViewById(R.id.ad_container);
                ad.show(adContainer, new ExpressAd.ExpressAdListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }, false);
            }
        }

        ((TextView) findViewById(R.id.tv_info)).setText("\u5f02\u5e38\u4fe1\u606f\uff1a" + type + "-" + errCode);

        TextView tvFeedback = findViewById(R.id.tv_feedback);
        // The view is hidden only in the non-quitting case; the click listener is still attached
        // but cannot be reached while the view is gone.
        if (!quitOnExit) tvFeedback.setVisibility(View.GONE);
        tvFeedback.setOnClickListener(
                v -> AdFacade.openPageByType(0, ServerUrls.mainApiUrl + "page/help/feedbacklist",
                        "{\"toolbar\":{\"toolbarBgColor\":\"#ee4235\",\"title\":\"\u8054\u7cfb\u5ba2\u670d\"},\"statusbar\":{\"isPenetrable\":false},\"buttonInfo\":{\"hasBack\":true,\"hasPullToRefresh\":false,\"hasRefresh\":true,\"hasClose\":true,\"hasInterceptBackBtn\":false}}",
                        this));

        // The watch stays active for the whole lifetime of this instance; onDestroy removes it so
        // a destroyed screen stops relaunching itself.
        getApplication().registerActivityLifecycleCallbacks(this);
        // The screen closes right after the event is logged, and finish still applies quitOnExit,
        // which defaults to true.
        if (type == 0) {
            finish();
        }
    }

    /**
     * Maps the numeric type to the text sent as risk_desc; 6 and any code not listed return null.
     */
    public final String getRiskDesc(int riskType) {
        switch (riskType) {
            case 1:
                return "\u963f\u91cc\u76fe\u68c0\u6d4b\u6709\u98ce\u9669";
            case 2:
                return "\u5e7f\u544a\u5c55\u793a\u6b21\u6570\u8fc7\u591a";
            case 3:
                return "\u5e7f\u544a\u70b9\u51fb\u6b21\u6570\u8fc7\u591a";
            case 4:
                return "\u70b9\u51fb\u7387\u8fc7\u9ad8";
            case 5:
                return "\u9ad8\u9891\u51fa\u73b0\u9ad8ecpm\u503c";
            case 7:
                return "\u672c\u5730\u68c0\u6d4b\u6709\u98ce\u9669";
            case 8:
                return "\u63a5\u53e3\u68c0\u6d4b\u6709\u98ce\u9669";
            case 9:
                return "\u4eca\u65e5\u5e7f\u544a\u5c55\u793a\u6b21\u6570\u5230\u8fbe\u4e0a\u9650";
            case 10:
                return "\u540c\u4e00\u4e2a\u5e7f\u544a\u70b9\u51fb\u6b21\u6570\u8fc7\u591a";
        }
        return null;
    }

    // 风控页面打开期间，任何其他页面被创建都会重新拉起风控页面
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Class names are compared as exact strings, so only these two classes are exempt; any
        // other newly created activity starts another type-7 notice from the initializer's
        // context.
        if (!RiskActivity.class.getName().equals(activity.getClass().getName())
                && !WebBrowserActivity.class.getName().equals(activity.getClass().getName()))
            startLocalRisk(AdSdkInitializer.getInstance().getContext());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onDestroy() {
        // Unregistering first ensures no callback reaches this instance once it is torn down.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The normal finish runs in every case; the rest applies only when quitOnExit is set.
        super.finish();
        if (quitOnExit) {
            // Brings the launcher to the front before the process ends, so the user is left on the
            // home screen.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);

            ActivityManager activityManager = getSystemService(ActivityManager.class);
            if (activityManager != null) {
                // Every pid returned here is killed; System.exit then ends the current process
                // even if it was not in the list.
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
                if (appProcessInfoList != null && !appProcessInfoList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
                        android.os.Process.killProcess(appProcessInfo.pid);
                    }
                }
            }
            System.exit(0);
        }
    }
}
