/*
 * The splash screen the app opens on start, and again when it returns from the background. Until
 * the privacy agreement is accepted it shows PrivacyActivity (refusing it closes the app); once
 * agreed it starts the SDK and the login (the SDK's config is what shouldShowPrivacy reads), and
 * past the subclass's own agreement step where shouldShowPrivacy asks for one, it shows the status
 * text while they run and waits for the login, offers the WeChat
 * login button when there is no account to log in with, then shows the splash ad through
 * ServiceHub. When the ad ends, a cold start opens the main screen; a hot start (opened with a
 * "code" extra) just closes and uncovers the screen below. Subclasses hear each step.
 */
package app.core.common.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.client.app.manager.LoginManager;
import com.gzwch.xlxxl.vivo.R;

import app.client.sdk.privacy.PrivacyActivity;
import app.sdk.core.splash.ServiceHub;
import app.settings.SettingsListener;
import app.wechat.state.WeChatHelper;
import lib.base.common.splash.SplashCallback;

public abstract class BaseSplashActivity extends AppCompatActivity implements SettingsListener, SplashCallback {
    private static final int REQUEST_PRIVACY = 70;

    public TextView statusView;
    public ViewGroup adContainer;
    public View wxLoginButton;
    /** The splash code this screen was opened with; null on a cold start. */
    public String splashCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_splash);
        statusView = findViewById(R.id.tv_status);
        adContainer = findViewById(R.id.fl_splash_container);
        wxLoginButton = findViewById(R.id.btn_wx_login);
        wxLoginButton.setOnClickListener(v -> WeChatHelper.loginWeChat(this,
                LoginManager.getInstance().getWeChatAppId(this)));
        splashCode = getIntent().getStringExtra("code");
        if (PrivacyActivity.ensurePrivacyAccepted(this)) {
            onPrivacyAccepted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PRIVACY) return;
        if (resultCode == RESULT_OK) {
            onPrivacyAccepted();
        } else {
            finish();
        }
    }

    private void onPrivacyAccepted() {
        LoginManager.getInstance().initSdk(getApplication());
        if (shouldShowPrivacy()) {
            onAgreed();
        } else {
            onStartLoad();
        }
    }

    /** Whether the subclass's own agreement step (onAgreed) runs before loading. */
    public boolean shouldShowPrivacy() {
        return false;
    }

    /** The subclass's agreement step is settled: loading may start. */
    public void onAgreed() {
        onStartLoad();
    }

    public void onStartLoad() {
        statusView.setText(getStatusMessage());
        LoginManager.getInstance().addCallback(this);
    }

    public String getStatusMessage() {
        return ServiceHub.getInstance().getConfig().getLoadSplashTips();
    }

    /** The login result: the splash ad follows a login; a failed one offers WeChat. */
    @Override
    public void onFlag(boolean loggedIn) {
        if (isFinishing()) return;
        onAgeCheckResult(loggedIn);
        if (!loggedIn) {
            statusView.setText(ServiceHub.getInstance().getConfig().getLoadSplashErrorTips());
            if (LoginManager.getInstance().isStatusPending()) {
                wxLoginButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        ServiceHub.getInstance().addCallback(this);
        ServiceHub.getInstance().showSplash(this, adContainer, splashCode == null ? "splash" : splashCode,
                splashCode != null);
    }

    @Override
    public void onText(String message) {
        statusView.setText(message);
    }

    @Override
    public void onSplashShow(String splashCode, String platform, String adCode) {
    }

    @Override
    public void onSplashFinish(int code) {
        if (code == 0) {
            onSkipped();
        } else if (code == 1 || code == 4) {
            onSplashTimeout();
        }
        finishSplash(true);
    }

    /** Leaves the splash; on a cold start, toMain opens the main screen first. */
    public void finishSplash(boolean toMain) {
        if (isFinishing()) return;
        if (toMain && splashCode == null) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_DEFAULT)
                    .setPackage(getPackageName()));
        }
        finish();
    }

    /** The user closed or skipped the ad. */
    public abstract void onSkipped();

    /** The ad took too long. */
    public abstract void onSplashTimeout();

    /** After the login: whether the age and health notices apply. */
    public abstract void onAgeCheckResult(boolean showAgeTip);
}
