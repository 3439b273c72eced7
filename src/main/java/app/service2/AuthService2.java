/*
 * Auth request contract taking an activity, a request type code and a callback; AuthCallback
 * hears the outcome.
 */
package app.service2;

import android.app.Activity;

public interface AuthService2 extends Service2 {
    void requestAuth(Activity activity, int requestType, AuthCallback callback);

    public interface AuthCallback {
        /**
         * The authorization's outcome: false when the user or the service refused, with its
         * message. A callback that does not override it ignores the outcome.
         */
        default void onResult(boolean success, String message) {
        }
    }
}
