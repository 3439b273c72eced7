/*
 * Binder callback through which the union service app reports a payment's result: the order's
 * pay info, whether it was paid, the result code, a message and extra data.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPayResultCallback extends IInterface {

    void payResult(String payInfo, boolean success, String resultCode, String message, String extra);

    abstract class Stub extends Binder implements IPayResultCallback {

        public Stub() {
            attachInterface(this, "com.vivo.plugin.aidl.IPayResultCallback");
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
