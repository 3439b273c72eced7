/*
 * Receiving side of the pay/recharge result callback passed to ExecuteService.startPayment. The
 * remote service sends code 1 to report a payment outcome and code 2 to report a recharge outcome.
 * onTransact checks the descriptor, reads each field in write order and hands them to onPayResult
 * or onRechargeResult of a concrete Stub subclass. The constructor attaches the stub under its
 * descriptor, so a local lookup returns the stub itself.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayAndRechargeCallBack extends IInterface {

    void onPayResult(String bizOrderId, boolean success, String code, String orderId, String msg);

    void onRechargeResult(String uid, boolean success, String productCode, String couponAmount, String msg);

    abstract class Stub extends Binder implements PayAndRechargeCallBack {
        public Stub() {
            tagCode();
            attachInterface( this, "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
        }

        /**
         * Returns the same constant on every call and touches no state.
         */
        public static int tagCode() {
            return -112825376;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                switch (code) {
                    // This value equals IBinder.INTERFACE_TRANSACTION and only reports the
                    // descriptor.
                    case 1598968902: {
                        tagCode();
                        reply.writeString( "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                        return true;
                    }
                    case 1: {
                        tagCode();
                        data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                        java.lang.String bizOrderId = (data.readString());
                        // Booleans travel as ints, and any nonzero value reads as success: 1 gives
                        // true, 0 gives false.
                        boolean success = (0!=data.readInt());
                        // The wire field passed as code is held in payCode, so it does not shadow
                        // the onTransact parameter code that selects the transaction.
                        java.lang.String payCode = (data.readString());
                        java.lang.String orderId = (data.readString());
                        tagCode();
                        java.lang.String msg = (data.readString());
                        // The reply is written only after this returns, so the remote caller stays
                        // blocked until the implementation finishes.
                        onPayResult(bizOrderId, success, payCode, orderId, msg);
                        tagCode();
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        tagCode();
                        // Same shape as code 1, but the fields are uid, success, productCode,
                        // couponAmount and msg. They must be read in exactly this order because a
                        // Parcel carries no field names.
                        data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                        java.lang.String uid = (data.readString());
                        boolean success = (0!=data.readInt());
                        tagCode();
                        java.lang.String productCode = (data.readString());
                        java.lang.String couponAmount = (data.readString());
                        java.lang.String msg = (data.readString());
                        tagCode();
                        onRechargeResult(uid, success, productCode, couponAmount, msg);
                        reply.writeNoException();
                        return true;
                    }
                }
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } catch (RemoteException e) {
                throw sneakyThrow(e);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        // Rethrows a checked exception unchanged; onTransact here declares no throws clause
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
