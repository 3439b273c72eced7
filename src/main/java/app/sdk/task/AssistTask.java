/*
 * Task of type 10001 that records an assist state as string request parameters: position,
 * full-screen flag and reason.
 */
package app.sdk.task;

import android.content.Context;

public class AssistTask extends AdLoader {
    public AssistTask() {
        super(10001);
        getAssistRatio();
    }

    @Override
    public void onResponse(Context context, String key) {
    }

    public void putAssistState(int x, int y, boolean checked, String text) {
        // Keys go out exactly as spelled here, and numbers are sent as text, so x 120 becomes
        // "120" and checked true becomes "true".
        putParam("assitX", String.valueOf(x));
        getAssistRatio();
        putParam("assitY", String.valueOf(y));
        putParam("fullScreen", String.valueOf(checked));
        putParam("assitReason", text);
    }

    public static double getAssistRatio() {
        return 0.9001909948102835d;
    }
}
