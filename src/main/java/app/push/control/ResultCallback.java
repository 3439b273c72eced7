/*
 * Receives a result as text.
 */
package app.push.control;

public interface ResultCallback {

    void onResult(String result);
}
