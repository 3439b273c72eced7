/*
 * Carries an SDK error message onto the container's UI thread and forwards it to the caller's
 * listener as a 2100 failure, together with the ad's position ID.
 */
package ad.banner;

public class ErrorPostRunnable implements Runnable {
    public final SplashLoadListener loadListener;
    public final String message;

    public ErrorPostRunnable(SplashLoadListener listener, String msg) {
        loadListener = listener;
        message = msg;
    }

    @Override
    public void run() {
        loadListener.listener.onAdFailed(2100, message, loadListener.splashAd.getPosId());
    }
}
