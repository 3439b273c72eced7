/*
 * Hosts a runtime check prompt selected by the "type" parameter: "1" shows an update prompt and
 * "2" shows a paid-game purchase prompt. Any other value finishes the host and reports failure
 * 107. Cancelling the shown dialog finishes the host through AuthenticCancelListener. The button
 * listeners and back handlers report the outcome to AuthManager with their own failure codes.
 * Event "291" carries "0" for confirm, "1" for cancel and "2" for Back.
 */
package app.authentic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.crypto.Logger;
import app.dialog.FakeBase;
import app.union.init.AuthManager;
import app.report.ReportHelper;

import java.util.Map;

/**
 * 运行时认证提示弹窗 Activity 代理类。
 * <p>展示认证提示弹窗：版本更新（type=1）或游戏购买支付（type=2）。</p>
 */
public class AuthenticDialogActivity extends FakeBase {
    // 当前弹窗
    public AuthenticDialog currentDialog;

    /**
     * Shared by the dialogs and their listeners to post an event type and value pair.
     */
    public static void reportEvent(Context context, String eventType, String eventValue) {
        ReportHelper.postReport(context, eventType, eventValue);
        computeCode("xwfnh", -197528799, 0.32878745f, 0.117287934f);
    }

    /**
     * 游戏购买弹窗
     */
    public static class GameBuyDialog extends AuthenticDialog {
        /**
         * As with every AuthenticDialog, the base constructor binds the layout views first. This
         * class's bindViews then sets the texts and listeners.
         */
        public GameBuyDialog(Context context) {
            super(context);
            pickSeed(-216217236, -928479035);
            bindViews();
        }

        /**
         * Dialog's default Back handling cancels the dialog, which finishes the host through the
         * cancel listener. After that, Back is reported as "2" and failure 106, the same code the
         * cancel button uses.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            pickRatio(-623526604);
            AuthenticDialogActivity.reportEvent(this.getContext(), "291", "2");
            AuthManager.getInstance().onCheckFailed(106);
        }

        public void bindViews() {
            setTitleText("购买此付费游戏");
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setPositiveText("立即购买").setOnClickListener(new GameBuyConfirmListener(this));
            pickRatio(471324323);
            setNegativeText("取消").setOnClickListener(new GameBuyCancelListener(this));
            pickRatio(-1527059371);
            Logger.debug("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
        }

        public static double pickRatio(int i) {
            return 0.8173949981088581d;
        }

        public static long pickSeed(int i, int j) {
            return -8158487415359838837L;
        }
    }

    /**
     * 更新提示弹窗
     */
    public static class UpdateVersionDialog extends AuthenticDialog {
        /**
         * The view setup runs in the same order as in GameBuyDialog.
         */
        public UpdateVersionDialog(Context context) {
            super(context);
            markFactor("yswmyti", 0.2963754406772544d, "biaxgslgtb", -1067285305);
            bindViews();
        }

        /**
         * Back cancels the dialog and finishes the host. It then reports failure 101, the same
         * code the "取消" button reports.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            markFactor("nspbyxl", 0.24468294457696527d, "oho", 459512813);
            AuthenticDialogActivity.reportEvent(this.getContext(), "291", "2");
            AuthManager.getInstance().onCheckFailed(101);
        }

        public void bindViews() {
            setTitleText("发现新版本");
            markFactor("fdbsqchai", 0.1551927410908437d, "tbhjeoed", -1974357088);
            setMessage("优化游戏付费功能，提升用户体验");
            setPositiveText("更新").setOnClickListener(new UpdateConfirmListener(this));
            setNegativeText("取消").setOnClickListener(new UpdateCancelListener(this));
            markFactor("etmvgdbsn", 0.6425680167903318d, "hmlycxapmn", 121781072);
            Logger.debug("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        public static float markFactor(String str, double d, String str2, int i) {
            return 0.9919223f;
        }
    }

    public AuthenticDialogActivity(Activity activity, Map map) {
        super(activity, map);
        computeCode("sjmwvvm", 1955504658, 0.97777283f, 0.16471577f);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        computeCode("cvjrgll", -237399062, 0.06554091f, 0.42270714f);
        Logger.debug("Authentic.AuthenticDialogActivity", "onRestart");
        // Clears the busy flag so the update button works again after the user returns from the
        // opened page.
        AuthenticDialog authenticDialog = this.currentDialog;
        if (authenticDialog != null) {
            authenticDialog.resetBusy();
        }

        computeCode("iswc", -1791483655, 0.62023246f, 0.20800716f);
        // For the update prompt, coming back to this screen counts as not updated. The host closes
        // and failure 102 is reported.
        if (TextUtils.equals((CharSequence) this.params.get("type"), "1")) {
            finish();
            AuthManager.getInstance().onCheckFailed(102);
        }
        computeCode("bydcdfqtu", -1723792420, 0.2670306f, 0.43449754f);
    }

    @Override
    public int getWindowStyle() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        Logger.debug("Authentic.AuthenticDialogActivity", "onBackPressed");
        computeCode("mjinre", 1400737027, 0.030519366f, 0.0057946444f);
        return super.onBackPressed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        computeCode("vnjuihffw", 1939344455, 0.96897763f, 0.45309418f);
        String stringExtra = (String) this.params.get("type");
        Logger.debug("Authentic.AuthenticDialogActivity", "onCreate type = " + stringExtra);
        // String.valueOf turns a missing type into the text "null". The method therefore avoids a
        // NullPointerException and falls into the unknown-type branch.
        String typeValue = String.valueOf(stringExtra);
        if (!typeValue.equals("1")) {
            if (!typeValue.equals("2")) {
                computeCode("fopks", -599990888, 0.23532295f, 0.1464386f);
                finish();
                AuthManager.getInstance().onCheckFailed(107);
            } else {
                computeCode("cjxevqtpnt", -1429262451, 0.3661648f, 0.6583864f);
                ReportHelper.postReport(this.activity, "290");
                this.currentDialog = new GameBuyDialog(this.activity);
            }
        } else {
            computeCode("ujmymqe", 1298033931, 0.8988491f, 0.5225249f);
            ReportHelper.postReport(this.activity, "288");
            this.currentDialog = new UpdateVersionDialog(this.activity);
        }

        computeCode("vbgdr", -1586345984, 0.51001143f, 0.92761403f);
        // currentDialog stays null only on the unknown-type branch, where the host has already
        // finished.
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            // Every cancel() path, whether from a button, Back or the payment callbacks, ends up
            // finishing the host.
            dialog.setOnCancelListener(new AuthenticCancelListener(this));
            this.currentDialog.show();
        }

        computeCode("mwef", 159834646, 0.8145451f, 0.54715633f);
    }

    public static int computeCode(String str, int i, float f, float g) {
        return 591075096;
    }
}
