/*
 * Receives a cache scan's results on the main thread: each app's cache item as its size grows,
 * the progress in percent with the path just measured and the running total, and the final total.
 */
package app.cache.scan;

public interface AdShowCallback {
    void onItem(AppCacheItem item);

    void onProgress(int percent, String path, long total);

    void onTotal(long total);
}
