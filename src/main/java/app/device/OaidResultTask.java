/*
 * Delivers a fetched OAID, which may be empty, to the fetcher's callback when it runs on the
 * helper's handler.
 */
package app.device;

public class OaidResultTask implements Runnable {

    public final OaidFetcher fetcher;
    public final String oaid;

    public OaidResultTask(OaidFetcher fetcher, String oaid) {
        this.fetcher = fetcher;
        this.oaid = oaid;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onResult(oaid);
        }
    }
}
