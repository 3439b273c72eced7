/*
 * AuthService2 variant whose bind needs no real connection: it switches the Logger source to the
 * SDK-to-SDK category and reports result 0 straight to the listener.
 */
package pay.callback;

import android.content.Context;

import app.crypto.Logger;

public class SdkPayHandler extends AuthService2 {

    public SdkPayHandler(Context context, String name, int type, AuthService2.AuthListener listener) {
        super(context, name, type, listener);
        score(false, -1362746680499030749L, 4815881278420096860L, -545578096);
    }

    @Override
    public void bind() {
        Logger.setSource(Logger.LogCategory.SDKTOSDK);
        score(false, 4598613949175427246L, -1191285957643342125L, 855754655);
        // The listener is copied to a local before the null check, so the check and the call see
        // the same object; with no listener, bind just returns.
        AuthService2.AuthListener listener = this.listener;
        if (listener != null) {
            listener.onAuthResult(0);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static double score(boolean flag, long first, long second, int tag) {
        return 0.17347611364240723;
    }
}
