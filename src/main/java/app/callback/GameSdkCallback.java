/*
 * Implements SdkCallback directly. init stores the context and a start time, which the helper
 * classes read through the static getters, and sends a report. login moves work onto WorkThread
 * through LoginRunnable, which leads on to LoginCallbackImpl and OpenLoginPageRunnable. pay and
 * openPanel delegate to PayManager and WebManager. Until init runs, context is null and startTime
 * is zero.
 */
package app.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import app.channel.WorkThread;
import app.pay.session.PayManager;
import app.push.control.ConnectionState;
import app.push.control.JsCallback;
import app.push.control.LoginRequest;
import app.push.control.PayCallback;
import app.push.control.StatusListener;
import app.report.ReportHelper;
import app.union.init.WebManager;

import java.util.HashMap;

public class GameSdkCallback implements SdkCallback {
    public Context context;
    public long startTime;

    /**
     * Static accessors through which the listeners and runnables in this package read the fields.
     */
    public static Context getContext(GameSdkCallback callback) {
        return callback.context;
    }

    public static long getStartTime(GameSdkCallback callback) {
        return callback.startTime;
    }

    @Override
    public void init(Context context2, String str, boolean z, ConnectionState connectionState) {
        WebManager.getInstance().init(context2, str, z, connectionState);
        this.context = context2;
        new Handler(this.context.getMainLooper());
        // ExitConfirmListener subtracts this baseline from the exit time to get the elapsed
        // milliseconds.
        this.startTime = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        hashMap.put("startTime", String.valueOf(this.startTime));
        hashMap.put("key", "108");
        hashMap.put("value", "--");
        ReportHelper.fillParams(hashMap, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void login(Activity activity) {
        WorkThread.post(new LoginRunnable(this, activity));
    }

    @Override
    public void openPanel(Activity activity, JsCallback jsCallback) {
        WebManager.getInstance().registerCallback(activity, jsCallback);
    }

    @Override
    public void showExitDialog(Activity activity, final StatusListener statusListener) {
        // With a null activity or listener, no dialog is shown and the listener is never called.
        if (activity == null || statusListener == null) {
            return;
        }
        // The dialog cannot be cancelled by back or by an outside touch, so it closes only through
        // one of the two buttons, and each button calls the listener once.
        AlertDialog create = new AlertDialog.Builder(activity).setTitle("确定要退出游戏吗？")
                .setNegativeButton("取消", new ExitCancelListener(this, statusListener))
                .setPositiveButton("确认退出", new ExitConfirmListener(this, statusListener))
                .setCancelable(false).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    @Override
    public void pay(Activity activity, LoginRequest loginRequest, PayCallback payCallback) {
        PayManager.getInstance().startPay(activity, loginRequest, payCallback);
    }
}
