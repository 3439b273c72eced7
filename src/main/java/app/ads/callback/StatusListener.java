/*
 * Delivers one integer status; AdFacade.installApp sends an install report on 1.
 */
package app.ads.callback;

public interface StatusListener {
    public void onStatus(int type);
}
