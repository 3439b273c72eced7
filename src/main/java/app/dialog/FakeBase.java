/*
 * A page shown inside the openjump host activity (FakeActivity): it gets the host and the link's
 * parameters, and the host hands it its lifecycle, back key and permission results.
 * getWindowStyle 1 marks a page that only shows a dialog over a see-through host.
 */
package app.dialog;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

public class FakeBase {

    public final Activity activity;
    public final Activity context;
    public final Map<String, String> params;

    public FakeBase(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.context = activity;
        this.params = params;
    }

    public void setupWindow() {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    /**
     * Returns true when the page used the back key; false lets the host close.
     */
    public boolean onBackPressed() {
        return false;
    }

    public int getWindowStyle() {
        return 0;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void dismissDialog() {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        dismissDialog();
        activity.finish();
    }
}
