/*
 * A connection to the union service for one package: bind connects and reports the outcome to the
 * listener (0 connected, anything else failed), unbind lets it go.
 */
package pay.callback;

import android.content.Context;

public abstract class AuthService2 {

    public final Context context;
    public final String name;
    public final int type;
    public AuthListener listener;

    public AuthService2(Context context, String name, int type, AuthListener listener) {
        this.context = context;
        this.name = name;
        this.type = type;
        this.listener = listener;
    }

    public abstract void bind();

    public void unbind() {
        listener = null;
    }

    public interface AuthListener {
        void onAuthResult(int resultCode);
    }
}
