/*
 * Contract for one initialization step that reports its outcome through the given non-null
 * OperationCallback.
 */
package ad.sdk;

import androidx.annotation.NonNull;

import app.ads.callback.OperationCallback;

public interface AdInitializer {
    void initialize(@NonNull OperationCallback callback);

}
