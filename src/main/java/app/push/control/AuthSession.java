/*
 * Receives the end of the paid-game check: passed, or failed with its reason code.
 */
package app.push.control;

public interface AuthSession {

    void onAuthPassed();

    void onAuthFailed(int code);
}
