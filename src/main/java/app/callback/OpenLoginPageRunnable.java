/*
 * Runs on the UI thread after cookie sync succeeds. It opens the login web page in the activity
 * reached through LoginCallbackImpl and LoginRunnable, then posts a report through ReportHelper.
 */
package app.callback;

import android.app.Activity;

import app.union.init.WebManager;
import app.report.ReportHelper;

public class OpenLoginPageRunnable implements Runnable {

    public final LoginCallbackImpl parent;

    public OpenLoginPageRunnable(LoginCallbackImpl parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Activity activity = this.parent.owner.activity;
        WebManager.getInstance().openWebUrl(activity, "https://joint.gamehub.cn.example/game-subaccount-login", 0);
        ReportHelper.postReport(activity, "196", "1");
    }
}
