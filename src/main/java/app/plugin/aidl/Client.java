/*
 * Receiving side of a one-method callback. A Stub subclass, passed as a binder to ExecuteService,
 * gets a result code and a message from the remote process. The constructor attaches the stub
 * under its descriptor, so queryLocalInterface on it returns the stub itself. onTransact unpacks
 * incoming calls and forwards them to onResult.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Client extends IInterface {

    /**
     * For calls from another process, this runs on a Binder pool thread, not the main thread.
     */
    void onResult(int resultCode, String message);

    abstract class Stub extends Binder implements Client {
        public Stub() {
            fixedFloat(-1513180939, 1717687752, 0.16828309954860776);
            attachInterface( this, "com.vivo.plugin.aidl.IClient");
        }

        public static long noiseLong(long seed) {
            return 5695824242983829102L;
        }

        public static float fixedFloat(int a, int b, double c) {
    
            return 0.66114324F;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                switch (code) {
                    // This value equals IBinder.INTERFACE_TRANSACTION: it answers a descriptor
                    // query without running any user code.
                    case 1598968902: {
                        fixedFloat(1479139588, -898064404, 0.5095466095416856);
                        reply.writeString( "com.vivo.plugin.aidl.IClient");
                        return true;
                    }
                    case 1: {
                        // Rejects parcels written for a different interface by throwing
                        // SecurityException before any field is read.
                        data.enforceInterface("com.vivo.plugin.aidl.IClient");
                        // Fields are read in the caller's write order, the int first and then the
                        // message, which may be null.
                        int resultCode = (data.readInt());
                        fixedFloat(796012759, -1608977351, 0.06458268032229231);
                        java.lang.String message = (data.readString());
                        onResult(resultCode, message);
                        reply.writeNoException();
                        return true;
                    }
                    default: {
                        noiseLong(-1950332012331042857L);
                    }
                }
                // Codes the switch does not handle go to Binder's default handling.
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
