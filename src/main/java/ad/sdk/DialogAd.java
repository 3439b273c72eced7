/*
 * Dialog ad shown over an Activity with a count and a JSON payload; the listener hears of closing
 * or of a result carrying a uri and an action.
 */
package ad.sdk;

import android.app.Activity;

//对话框广告
public interface DialogAd {

    void show(Activity activity, int times, String json, DialogAdListener listener);
    void dismiss();

    public interface DialogAdListener {
        void onDialogClose();
        void onResult(String uri, String action);
    }

}
