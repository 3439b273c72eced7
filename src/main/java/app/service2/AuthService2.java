/*
 * Auth request contract taking an activity, a request type code and a callback; the callback
 * hears whether the authorization succeeded.
 */
package app.service2;

import android.app.Activity;

public interface AuthService2 extends Service2 {
    void requestAuth(Activity activity, int requestType, AuthCallback callback);

    public interface AuthCallback {
        default void onAuthResult(boolean success) {
        }
    }
}
