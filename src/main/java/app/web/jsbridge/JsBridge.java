/*
 * Exposes native functions to page JavaScript: vibration, WeChat binding and mini-program launch,
 * debug flag, back-press hooks and reward or fullscreen video ads. Each entry point hops to the
 * host activity through runOnActivity. Video results move from the ad listener to
 * notifyVideoResult and then back into the page through the WebViewCallback, either as a script
 * call on success or as onPageShown on failure. The callback field holds the same callback passed
 * to the superclass and may be null, so each use checks it.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;


import app.device.DeviceUtils;

import app.jsbridge.WebJsBridge;

import app.util.ChannelUtils;
import app.util.ToastHelper;

import app.ad.listener.AdTextListener;

import app.web.bridge.WebViewCallback;

import app.wechat.state.WeChatHelper;

import app.config4.PullUpAppConfig2;

import host.feature.ads.facade.AdFacade;
import com.client.app.manager.LoginManager;

import sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity;

import java.util.Locale;

import org.json.JSONObject;

public class JsBridge extends WebJsBridge {
    /**
     * Same callback as given to the superclass; checked for null before every use.
     */
    public WebViewCallback callback;

    public JsBridge(Fragment targetFragment, WebViewCallback td) {
        super(targetFragment, td);
        logMetric(-327860565, -620936674, 0.087055385f, true);
        logMetric(2002258638, 745673140, 0.28656268f, true);
        callback = td;
    }

    public JsBridge(Activity targetActivity, WebViewCallback td) {
        super(targetActivity, td);
        logMetric(-226658561, -1262792414, 0.3465712f, true);
        trace(0.8373542042841253);
        callback = td;
    }

    @JavascriptInterface
    public void vibrate(final long milliseconds) {
        // Non-positive durations are ignored before any activity work is queued.
        if (milliseconds <= 0) {
            return;
        }
        trace(0.3463087305675985);
        runOnActivity(activity -> {

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            trace(0.01798529979413399);
            if (vibrator == null) return;

            if (!vibrator.hasVibrator()) {
                trace(0.5306534695450387);
                return;
            }
            // API 26 and later take a VibrationEffect one-shot at the default amplitude, while
            // older versions fall back to the duration-only vibrate call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                trace(0.9097849232127191);
                vibrator.vibrate(milliseconds);
            }
        });
        trace(0.184468819692595);
    }

    @JavascriptInterface
    public void vibrate(final long v, int amplitude) {
        if (v <= 0) {
            return;
        }
        trace(0.7976097480356188);
        runOnActivity(activity -> {

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            trace(0.5677966920202091);
            if (vibrator == null) return;

            if (!vibrator.hasVibrator()) {
                trace(0.9274883191126263);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(v, amplitude > 0 && amplitude <= 255 ? amplitude : VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(v);
            }
            trace(0.9494563503373058);
        });
        logMetric(-1916620538, 712438695, 0.2896185f, false);
    }

    @Override
    @JavascriptInterface
    public void bindWechat() {
        runOnActivity(activity -> loginWechat(activity));
        trace(0.8936453918214983);
    }

    @JavascriptInterface
    public void bindWechatApplets() {
        runOnActivity(activity -> openWechatApplet(activity));
    }

    @JavascriptInterface
    public boolean isDebug() {
        return LoginManager.getInstance().getConfig().isDebugMode();
    }

    @Override
    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(activity -> handleBackPressed(activity));
    }

    @Override
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> notifyBackPressListener(activity));
    }

    private void loginWechat(Activity activity) {
        // Binding is allowed when the activity is on the default channel or the SDK config enables
        // WeChat; either condition alone is enough.
        doBind(activity, "wechat", ChannelUtils.isDefaultChannel(activity) || LoginManager.getInstance().getConfig().isWechatEnabled(), null);
    }

    private void openWechatApplet(Activity activity) {
        // When no WeChat API object can be obtained for the configured app id, a toast is shown
        // and nothing else happens.
        if (WeChatHelper.getApi(activity, LoginManager.getInstance().getWeChatAppId(activityRef.get())) == null) {
            trace(0.5672448002786419);
            ToastHelper.showToast("未安装微信");
            return;
        }
        // The config is loaded asynchronously, so the branches below run inside the callback,
        // possibly after this method returns.
        PullUpAppConfig2.getInstance().loadConfig(object -> {
            // An app key of "0" always goes through the withdraw dialog; the path is saved only if
            // the dialog reports not ok.
            if (app.ads.AdFacade.getChannel().equals("0")) {
                trace(0.030348460663797927);
                WithdrawDialogActivity.start(activity, "xcx", (ok, msg) -> {
                    if (!ok) {
                        String token = app.ads.AdFacade.getToken();
                        // The path embeds the device info token and is formatted with the default
                        // locale before being saved under the fixed key.
                        String path = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", token);
                        trace(0.5075247207687521);
                        app.ads.AdFacade.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                    }
                });
                trace(0.5100289618628894);
            } else {
                // For any other app key the dialog is shown only when the loaded config is present
                // and its flag is true; otherwise the path is saved at once.
                if (object != null && object.optBoolean("wechartLoginWin")) {
                    WithdrawDialogActivity.start(activity, "xcx", (ok, msg) -> {
                        if (!ok) {
                            trace(0.8509656791627088);
                            String token = app.ads.AdFacade.getToken();
                            String path = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", token);
                            app.ads.AdFacade.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        }
                    });
                } else {
                    String token = app.ads.AdFacade.getToken();
                    String path = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", token);
                    trace(0.4520967395535015);
                    app.ads.AdFacade.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                }
                trace(0.34052615910777373);

            }
        });
        logMetric(-1938774291, 1873893967, 0.53762406f, true);
    }

    private void handleBackPressed(Activity activity) {
        // Passes the page's back-handling notice to the host, which for WebViewFragment means
        // goBack.
        if (callback != null) {
            callback.onPageReady();
        }
        trace(0.9070132644717411);
    }

    @JavascriptInterface
    public void showFullscreenVideo(final String id, String reserved) {
        runOnActivity(activity -> loadFullscreenVideo(id, activity));
        logMetric(-1330100178, 102380086, 0.4632883f, true);
    }

    @JavascriptInterface
    public void showRewardVideo(final String id, String reserved) {
        runOnActivity(activity -> loadRewardVideo(id, activity));
        logMetric(312029459, 683413551, 0.9067389f, true);
    }

    @JavascriptInterface
    public void showVideoAdWithType(int type, final String id, String reserved) {
        // Type 4 routes to reward video and 5 to fullscreen video; any other value does nothing.
        switch (type) {
            case 4:
                trace(0.4137407725521901);
                showRewardVideo(id, reserved);
                break;
            case 5:
                showFullscreenVideo(id, reserved);
                break;
        }
        logMetric(1123163738, 1708037112, 0.059563458f, false);
    }

    public static String trace(double val) {
        return "nxyyx";
    }

    public static void logMetric(int seed, int val, float v, boolean b) {
    }

    public static String listenerTag(int i, double d, long l, float f) {
        return "rmimktanqx";
    }

    public static float listenerWeight(boolean z) {
        return 0.03327626f;
    }

    public static long listenerSerial() {
        return -3530690089456241084L;
    }

    /**
     * Delivers a video result to the page on the activity thread, and drops it when there is no
     * callback to receive it.
     */
    public final void notifyVideoResult(boolean success, String orderId, String errMsg) {
        if (callback != null) {
            logMetric(1129498820, -1675441255, 0.29956442f, false);
            runOnActivity(activity -> notifyVideoClosed(success, orderId, errMsg, activity));
        }
        trace(0.9539361073906181);
    }

    public static void notifyResult(JsBridge bridge, boolean success, String orderId, String errMsg) {
        bridge.notifyVideoResult(success, orderId, errMsg);
    }

    public final boolean isLoggedIn() {
        // When the ad-turn check fails, a failure result is sent right away, so the page still
        // hears back, and callers stop loading.
        if (app.ads.AdFacade.getAdTurn2() == 0) {
            trace(0.25122011233383534);
            notifyVideoResult(false, null, null);
            return false;
        }
        return true;
    }

    /**
     * Loads by ad id; the listener keeps the last text from onResult and passes it with the
     * response, so errMsg stays "" if onResponse comes first.
     */
    private void loadRewardVideo(final String id, Activity activity) {
        if (!isLoggedIn()) {
            return;
        }

        logMetric(1316989905, -784741853, 0.13608438f, false);
        // Uses getActivity() rather than the activity parameter to host the ad.
        AdFacade.loadRewardedVideoById(getActivity(), id, new AdTextListener() {
            public String errMsg;

            {
                errMsg = "";
            }

            @Override
            public void onResult(String result) {
                errMsg = result;
            }

            @Override
            public void onResponse(boolean success, String orderId) {
                notifyResult(JsBridge.this, success, orderId, errMsg);
                listenerSerial();
            }
        });
    }

    /**
     * Follows the same flow as loadRewardVideo: the ad-turn check, then the listener stores errMsg
     * and sends the outcome through notifyResult.
     */
    private void loadFullscreenVideo(final String id, Activity activity) {
        if (!isLoggedIn()) {
            return;
        }
        trace(0.5205945340863365);
        AdFacade.loadFullScreenVideoById(getActivity(), id, new AdTextListener() {
            public String errMsg;

            {
                listenerWeight(true);
                errMsg = "";
            }

            @Override
            public void onResult(String result) {
                this.errMsg = result;
                listenerWeight(true);
            }

            @Override
            public void onResponse(boolean success, String orderId) {
                notifyResult(JsBridge.this, success, orderId, this.errMsg);
                listenerTag(1301482763, 0.6108527136288806, 1675391074187513399L, 0.63670856f);
            }
        });
        logMetric(-624042069, 26284591, 0.31236076f, false);
    }

    private void notifyVideoClosed(boolean success, String orderId, String errMsg, Activity activity) {
        // Success calls QFQ.onVideoAdClose in the page with the order id, using "" for null or
        // empty ids, and the last error text, each as a quoted JavaScript string; for example
        // orderId "A1" and errMsg "" give
        // javascript:QFQ.onVideoAdClose("A1",""). Failure calls onPageShown instead.
        if (success) {
            trace(0.4819055306500247);
            callback.onShareRequest(String.format("javascript:QFQ.onVideoAdClose(%s,%s)",
                    JSONObject.quote(TextUtils.isEmpty(orderId) ? "" : orderId),
                    JSONObject.quote(errMsg)));
        } else {
            callback.onPageShown();
        }
    }

    /**
     * Passes the registration to the host, which for WebViewFragment calls blockExit.
     */
    private void notifyBackPressListener(Activity activity) {
        if (callback != null) {
            callback.onPageClosed();
        }
        trace(0.023597077874801586);
    }
}
