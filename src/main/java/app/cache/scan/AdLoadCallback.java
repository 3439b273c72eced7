/*
 * Receives the start and the end of a cache delete task on the main thread.
 */
package app.cache.scan;

public interface AdLoadCallback {
    void onStart();

    void onFinished();
}
