/*
 * Prompt dialog shown over an Activity with a count and JSON payload; the listener hears of
 * closing or of a confirm carrying a params string.
 */
package ad.sdk;

import android.app.Activity;

public interface DialogPrompt {

    void show( Activity activity, int times, String json,DialogPromptListener listener);
    void destroy();
    interface DialogPromptListener {
        void onDialogClose();
        void onConfirm(String params);

    }

}
