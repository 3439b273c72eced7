/*
 * Told when CookieShareManager has finished putting the shared login cookie in place.
 */
package app.union.init;

public interface CookieCallback {

    void onFinished();
}
