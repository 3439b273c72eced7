/*
 * Declares the contract for one ad unit: preload it by tag, query its ready, loaded and playing
 * state, show it under a request id with a result callback, close it, report outcomes and mute it.
 */
package app.ads2;

import android.content.Context;

public interface AdController {
    void preload(Context context, String tag);
    boolean isReady();
    boolean isLoaded();
    boolean isPlaying();
    void showAd(Context context, String requestId, ResultCallback callback);
    void close();
    void reportResult(boolean success, String errorMsg, String requestId);
    boolean setMuted(boolean muted);

    interface ResultCallback {
        void onResult(int result);
    }
}
