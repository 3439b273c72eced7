/*
 * Binder callback passed with a payment for its progress.
 */
package app.plugin.aidl;

import android.os.IInterface;

public interface ProcessCallback extends IInterface {
}
