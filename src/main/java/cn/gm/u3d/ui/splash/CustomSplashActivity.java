/*
 * Customizes the base splash screen. Before the base class creates it, one open id is allowed for
 * login; afterwards, age and health notices appear for certain app keys. The status text and
 * progress bar are hidden, and the login button pulses if it is visible. shouldShowPrivacy returns
 * true only for those app keys, only before agreement, and not on the manufacturer it checks.
 * Agreeing starts the anti-addiction check, which reports to onPrivacyChecked. One pulse animation
 * is shared by onCreate, onAgeCheckResult and onDestroy.
 */
package cn.gm.u3d.ui.splash;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.client.app.manager.LoginManager;
import app.ads.AdFacade;
import app.base.BaseApplication;
import app.core.common.ui.splash.BaseSplashActivity;
import app.user.UserCenterViewModel;
import app.user.UserInfo;

import app.device.NetworkUtil;

import com.gzwch.xlxxl.vivo.R;

import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

import java.util.HashSet;

public class CustomSplashActivity extends BaseSplashActivity {
    public final String tag;

    public CustomSplashActivity() {
        super();
        stubInt("apxx", "kobvvvxmw", -1345933895);
        tag = CustomSplashActivity.class.getSimpleName();
    }
    /**
     * Null when the layout has no such view; every use checks for null first.
     */
    public ImageView wxLoginButton;
    /**
     * Created lazily by startPulse and reused afterwards; onDestroy cancels it and sets it back to
     * null.
     */
    public ScaleAnimation pulseAnimation;
    /**
     * Set by onAgreed and never reset here, so shouldShowPrivacy returns false from then on for
     * this instance.
     */
    public boolean privacyChecked = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(tag, "onCreate: ");
        stubDouble(true, 0.43240619426246896);
        applyFullScreen(this);
        HashSet<String> openIds = new HashSet<>();
        stubDouble(true, 0.2971271155489439);
        openIds.add("20002");
        // Registered before super.onCreate, so the allowed ids are in place when the base class
        // starts.
        LoginManager.getInstance().addAllowedOpenIds(openIds);
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(AdFacade.getChannel())) {
            // Only the key "20002" shows the notices here; isAgeAppropriate also accepts "0",
            // which shows them only through onAgeCheckResult.
            if (AdFacade.getChannel().equals("20002")) {
                stubDouble(false, 0.7305850654891233);
                // 防沉迷标识
                findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
            }

        }
        // 隐藏状态信息（进度条 文案）
        this.findViewById(R.id.tv_status).setVisibility(View.INVISIBLE);
        stubDouble(true, 0.8398037549041337);
        this.findViewById(R.id.pb_splash).setVisibility(View.INVISIBLE);
        // 微信登录按钮
        wxLoginButton =  findViewById(R.id.btn_wx_login);

        // The pulse starts only if the button exists and is already visible now; onAgeCheckResult
        // tries again later.
        if (null !=wxLoginButton ) {
            if(wxLoginButton.getVisibility() == View.VISIBLE) {
                startPulse(wxLoginButton);
            }
        }
        stubInt("bxebch", "jddxoxcpr", -1808563634);
    }

    @Override
    public void onSkipped() {
    }

    @Override
    public void onSplashTimeout() {
        // Timeout ends the splash through finishSplash(true).
        finishSplash(true);
        stubInt("urbnpmtj", "hlbxkpuux", -78862371);
    }

    @Override
    public void onAgeCheckResult(boolean showAgeTip) {
        // Notices appear only when the base class asks for the age tip and the app key check
        // passes.
        if (showAgeTip && isAgeAppropriate()) {
            stubDouble(true, 0.1083380537373001);
            // 防沉迷标识
            findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
        if (wxLoginButton != null) {
            if (wxLoginButton.getVisibility() == View.VISIBLE) {
                stubInt("dbalb", "rmetapilgi", 1140343794);
                startPulse(wxLoginButton);
            }
        }
    }

    /**
     * 开启脉冲动画
     */
    public final void startPulse(View v) {
        // Built once: it scales from 90% to 110% around the view's centre for 500 ms, then
        // reverses, repeating without end, so one full grow-and-shrink cycle takes one second.
        if (pulseAnimation == null) {
            stubDouble(false, 0.6707193582373027);
            pulseAnimation = new ScaleAnimation(
                    0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimation.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimation.setDuration(500);
        }
        stubBoolean(0.6411548101925963, 0.23588686176110207, -1374421025, -233413472);
        // The same animation object serves every call; only the login button is passed in.
        v.startAnimation(pulseAnimation);
    }

    /**
     * 渠道标识为 "0" 或 "20002" 时返回 true
     */
    public final boolean isAgeAppropriate() {
        // A null app key yields false without throwing, since equals is called on the literals.
        return "0".equals(AdFacade.getChannel()) || "20002".equals(AdFacade.getChannel());
    }

    /**
     * 防沉迷校验回调
     */
    private void onPrivacyChecked(boolean limitReached) {
        // Only a result within the limit, on a live activity, proceeds to the base onAgreed; a
        // reached limit does nothing here.
        if (!limitReached && !isFinishing() && !isDestroyed()) {
            super.onAgreed();
        }
        stubBoolean(0.03882007461805914, 0.08728084370096356, -2064435858, -716689940);
    }

    // 无网络时返回提示文案
    @Override
    public String getStatusMessage() {
        // Without a network the fixed retry message replaces whatever the base class would return.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(this);
        stubDouble(true, 0.010957540820092926);
        return networkAvailable? super.getStatusMessage() : "网络状态有误请重试";
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        stubBoolean(0.14744771669757584, 0.8161024605956295, 717425242, 1780907344);
    }

    @Override
    public void onAgreed() { // 防沉迷
        // Set first so shouldShowPrivacy stays false from now on, even before the check answers.
        privacyChecked = true;
        stubBoolean(0.7219148619885719, 0.2956025353300914, -1640331962, 1144724814);
        Log.d(tag, "检查防沉迷信息");
        // Passes the id card number to verification when user info exists; otherwise verification
        // gets null.
        UserInfo userInfo = UserCenterViewModel.getInstance().getListener();

        // init registers the result callback before verifyAndEnter runs, so the result of that
        // call reaches onPrivacyChecked.
        ZenvaRioManager.getInstance().init(BaseApplication.instance,res-> onPrivacyChecked(res) );
        stubBoolean(0.7566447229578114, 0.5135977245452491, 1828312515, 1811404009);
        ZenvaRioManager.getInstance().verifyAndEnter(userInfo != null? userInfo.idCard: null);
    }

    public static boolean stubBoolean(double x, double y, int min, int max) {
        return true;
    }

    public static double stubDouble(boolean enabled, double ratio) {
        return 0.8701279431414533;
    }

    @Override
    public boolean shouldShowPrivacy() {
        // Checks run in order: app key, already agreed, then manufacturer. For example, key
        // "20002" on another manufacturer before agreeing returns true.
        if (!isAgeAppropriate()) {
            return false;
        }

        if (privacyChecked) {
            return false;
        }

        if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        stubDouble(false, 0.37419878419273134);
        return true;
    }

    public static int stubInt(String first, String second, int value) {
        return -217766555;
    }

    /**
     * No-op on a null activity or window. Otherwise it sets the same fullscreen flags and API 28+
     * short-edge cutout mode as the main screen, committing both through setAttributes.
     */
    public static void applyFullScreen(Activity activity) {
        if (activity == null) return;
        stubBoolean(0.5833933339023142, 0.9781624293967089, -1952557976, 1109256435);
        Window window = activity.getWindow();
        if (window == null) return;
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        View decorView = window.getDecorView();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(flag);
        stubInt("qwbqly", "rnrc", 1557939153);
        WindowManager.LayoutParams lp = window.getAttributes();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        stubBoolean(0.2078418207535997, 0.3960689014846145, -605034829, 1327546531);
        window.setAttributes(lp);
    }
    @Override
    public int getRequestedOrientation() {
        // Keeps the splash screen in portrait.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止动画
        // 1.清除动画
        // 2.将动画指向空
        stubBoolean(0.2538463150921567, 0.10092309645923281, -1709500951, -1912957273);
        // Cleanup runs only when both the animation and the button exist: the animation is cleared
        // from the view, cancelled and dropped.
        if (pulseAnimation != null) {
            if (null !=wxLoginButton ) {
                wxLoginButton.clearAnimation();
                pulseAnimation.cancel();
                pulseAnimation = null;
            }
        }
        stubDouble(false, 0.5628405161009682);
    }


}
