/*
 * Receives the result code of a paid-game query (0 bought, -500 not bought, else a failure).
 */
package app.authentic.callback;

public interface AuthCallback {

    void onResult(int result);
}
