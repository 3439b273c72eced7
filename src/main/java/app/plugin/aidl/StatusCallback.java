/*
 * Binder callback passed with a payment for its status.
 */
package app.plugin.aidl;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
}
