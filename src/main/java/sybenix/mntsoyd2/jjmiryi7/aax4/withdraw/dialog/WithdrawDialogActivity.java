/*
 * Shows a confirm-or-cancel withdrawal prompt styled for Alipay or WeChat and reports the user's
 * choice back through a Callback. start() registers the caller's Callback in the static callbacks
 * map under a key built from its hashCode, and passes that key and the withdrawal type in the
 * Intent. initContent reads both back, looks up the Callback and styles the dialog. onConfirm or
 * onCancel then runs the chosen flow, reports to the Callback and finishes, and onDestroy removes
 * the map entry. The back key is swallowed, so the two buttons are the only way out.
 */
package sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.user.UserCenterViewModel;
import ad.cache.ToastUtil;
import ad.cache.WebNavigator;
import app.wechat.state.WeChatHelper;

import app.service2.ServiceRegistry;
import app.util.ChannelUtils;
import app.ads.holder.ListenerAdapter;

import com.client.app.manager.LoginManager;

import app.pub.main.R;
import com.app.common.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawDialogActivity extends BaseActivity {

    /**
     * 用户协议
     */
    public CheckBox privacyCheckBox;
    /**
     * 回调
     */
    public Callback callback;
    /**
     * 用于记录该页面需要监听的回调，用于唯一区分
     */
    public static final Map<String, Callback> callbacks = new HashMap<>();
    /**
     * Key into callbacks for this instance, read from the Intent. It is null when start() got no
     * Callback; then callback stays null and every result report is skipped.
     */
    public String listenKey;
    /**
     * 提现方式
     * wechat / alipay / xcx
     */
    public String withdrawType;

    /**
     * 注册回调监听
     */
    public static void registerCallback(String key, Callback callback) {
        // An existing entry is kept. If two Callbacks share a hashCode, the later one is dropped
        // and both dialogs resolve to the first, and whichever dialog is destroyed first removes
        // the shared entry.
        if (!callbacks.containsKey(key)) {
            callbacks.put(key, callback);
        }
        reportFlag(1207539387, true, -1394449422, 0.7955526674849631);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_dialog_wx_withdraw_tip;
    }

    /**
     * 提现回调
     */
    public interface Callback {

        /**
         * 回调
         *
         * @param success false表示用户取消
         * @param message 回调信息
         */
        void onResult(boolean success, String message);
    }

    /**
     * 拉起弹框，进行提现
     *
     * @param context      上下文
     * @param withdrawType 提现类型
     * @param callback     回调接口
     */
    public static void start(Activity context, String withdrawType, Callback callback) {
        Intent intent = new Intent(context, WithdrawDialogActivity.class);
        reportEvent(300071578662145138L, 2479465431318877095L);
        intent.putExtra("withdrawType", withdrawType);
        if (callback != null) {
            // The key is the decimal hashCode, so a Callback whose hashCode is 42 is stored under
            // "42". Only this string travels in the Intent, not the Callback object itself.
            String listenKey = String.valueOf(callback.hashCode());
            intent.putExtra("listenKey", listenKey);
            registerCallback(listenKey, callback);
        }
        reportTrace(0.2570093452896828, -3050121990629609889L);
        context.startActivity(intent);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Left empty, and onKeyDown also swallows KEYCODE_BACK, so the dialog cannot be dismissed
     * without one of the buttons sending a Callback result.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            reportStep(-5442678858641456780L, 0.5388432955723429);
            listenKey = getIntent().getStringExtra("listenKey");
            withdrawType = getIntent().getStringExtra("withdrawType");
            // A key with no entry leaves callback null, either because an earlier onDestroy
            // removed it or because it was never registered. The dialog still works but reports
            // nothing.
            if (callbacks.containsKey(listenKey)) {
                callback = callbacks.get(listenKey);
            }
            Log.d("iws","listenKey:" + listenKey);
        }
        reportFlag(-1456778531, false, -1030976836, 0.09745590165097051);
        // Defaulting here keeps both this switch and the one in onConfirm off a null String, which
        // would throw NullPointerException. An Intent without the extra behaves as "wechat".
        if (TextUtils.isEmpty(withdrawType)) {
            withdrawType = "wechat";
        }
        LinearLayout llPositiveBtn = findViewById(R.id.btn_positive);
        // "xcx" and any unknown type fall to the default branch and get the WeChat text and button
        // style; only onConfirm tells xcx apart.
        switch (withdrawType) {
            case "alipay":
                reportEvent(1643259954476761881L, 5345662706798512071L);
                setTextById(R.id.tv_message, "支付宝提现立马到账");
                setTextById(R.id.tv_btn, "支付宝提现");
                llPositiveBtn.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_alipay_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay);
                reportFlag(1800849826, false, -822806888, 0.1979888683843768);
                break;
            case "wechat":
            default:
                setTextById(R.id.tv_message, "微信提现立马到账");
                setTextById(R.id.tv_btn, "微信提现");
                reportStep(-914326283075378630L, 0.082508111481572);
                llPositiveBtn.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat);
                break;
        }
        reportTrace(0.37288760766949147, -5490760059683407977L);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirm);
        reportEvent(1647146633727820581L, 1999371320132810951L);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_negative), this::onCancel);
        reportEvent(-8744824630223723137L, 2834754122087411815L);

        // 判断是否需要展示协议和隐私政策
        // 渠道包
        if (ChannelUtils.isDefaultChannel(getApplicationContext()) || LoginManager.getInstance().getConfig().isPrivacyRequired()) {
            // privacyCheckBox is assigned only in this branch; otherwise it stays null and the
            // agreement row keeps its layout visibility.
            privacyCheckBox = findViewById(R.id.cbx_privacy);
            // 根据提现类型设置自定义Selector
            privacyCheckBox.setButtonDrawable("alipay".equals(withdrawType) ? R.drawable.dialog_wx_withdraw_tip_4_alipay_privacy_selector : R.drawable.dialog_wx_withdraw_tip_4_privacy_selector);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_privacy), this::openPrivacyPolicy);
            reportStep(-1023481372653465439L, 0.17782931277752034);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_protocol), this::openUserAgreement);
            findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);

        }
    }

    /**
     * The allowed test repeats the condition under which initContent assigns privacyCheckBox, so
     * the agreement check applies exactly when the check box exists. If it is unchecked, a toast
     * is shown and the dialog stays open.
     */
    private void onConfirm() {
        boolean allowed = false;
        // 渠道包
        if (ChannelUtils.isDefaultChannel(getApplicationContext())) {
            allowed = true;
        } else {
            reportFlag(517840241, true, -1348948010, 0.5590691114458423);
            allowed = LoginManager.getInstance().getConfig().isPrivacyRequired();
        }
        if (allowed && privacyCheckBox != null && !privacyCheckBox.isChecked()) {
            ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            return;
        }
        // 提现
        switch (withdrawType) {
            case "alipay":
                // The Alipay path hands this activity to ListenerAdapter and does not call
                // callback here; the dialog still finishes right after authorization starts.
                ServiceRegistry.getAuthService().requestAuth(activityRef.get(), 2, new ListenerAdapter(this));
                reportTrace(0.6368745206650386, -8425770836891657428L);
                break;
            case "xcx":
                ToastUtil.showShort(getApplicationContext(), "打开微信小程序中");
                // 提现小程序
                final String jumpUrl = "pages/xnkad2/a?a=1&" + "_token=" + this.encodeParam(UserCenterViewModel.getInstance().getUid());
                WeChatHelper.launchMiniProgram(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext()), "YOUR_MINI_PROGRAM_ID", jumpUrl);
                reportTrace(0.008767401338100389, 7301282896695127754L);
                // Success with an empty message is reported as soon as the launch call returns.
                if (callback != null) {
                    callback.onResult(true, "");
                }
                break;
            case "wechat":
            default:
                ToastUtil.showShort(getApplicationContext(), "打开微信中");
                reportStep(1462444748218341853L, 0.4588592340034432);
                WeChatHelper.loginWeChat(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext()));
                if (callback != null) {
                    callback.onResult(true, "");
                }
                break;
        }
        reportFlag(1175622169, false, -88098866, 0.1799447875182001);
        finish();
    }

    /**
     * 取消
     */
    private void onCancel() {
        // This is the only place the activity sends a false result.
        if (callback != null) {
            callback.onResult(false, "用户取消");
        }
        reportFlag(-1823433034, true, 525547816, 0.9954108448605142);
        finish();
    }

    private void openPrivacyPolicy() {
        WebNavigator.openPrivacyProtocol(activityRef.get());
    }

    private void openUserAgreement() {
        WebNavigator.openProtocol(activityRef.get());
    }

    /**
     * Encodes in application/x-www-form-urlencoded form with UTF-8, so a space becomes "+" and "@"
     * becomes "%40". The catch falls back to the one-argument encode, which uses the platform
     * default charset.
     */
    public final String encodeParam(final String param) {
        String encoded;
        try {
            encoded = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(param);
        }
        reportTrace(0.6558507198671197, -5796938645996931476L);
        return encoded;
    }

    @Override
    public void onDestroy() {
        // Removing the entry drops the static map's reference to the Callback. Without this step,
        // every start() would leave its Callback in the map for the life of the process.
        if (callbacks.containsKey(listenKey)) {
            reportFlag(2077030909, true, -1329105971, 0.6636442933720034);
            callbacks.remove(listenKey);
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed before super, so the system back handling never runs; other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        reportFlag(888362853, true, -1380090080, 0.13959597467153873);
        return super.onKeyDown(keyCode, event);
    }

    public static void reportEvent(long data1, long data2) {
	// 保持空实现
}
    public static String reportStep(long data1, double data2) {
	return "ymgsa";
}
    public static boolean reportFlag(int input, boolean data, int extra, double ratio) {
	// 保持空实现
	return true;
}
    public static String reportTrace(double data1, long data2) {
	return "wufhwfsm";
}
}
