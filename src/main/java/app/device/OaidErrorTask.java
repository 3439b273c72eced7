/*
 * After a failed fetch, gives the callback the helper's oaid field, the cached value read when the
 * fetch began.
 */
package app.device;

public class OaidErrorTask implements Runnable {

    public final OaidFetcher fetcher;

    public OaidErrorTask(OaidFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onResult(fetcher.helper.oaid);
        }
    }
}
