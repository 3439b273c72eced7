/*
 * Client-side Binder binding for a remote payment-plugin service. asInterface turns an IBinder
 * into an ExecuteService: it hands back the local object when the binder lives in this process and
 * otherwise wraps it in Proxy2. Each Proxy2 method writes the interface token and its arguments
 * into a pooled Parcel, sends them with a fixed transaction code over mRemote, and rethrows any
 * exception the remote side wrote into the reply. Callback arguments travel as binders, so the
 * service calls back into this process through their Stub classes. The service must read fields
 * under the same codes and in the same order as written here.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every proxy method is a blocking two-way call: each passes flag 0 to transact and waits for the
 * reply before returning.
 */
public interface ExecuteService extends IInterface {

    void startPayment(String payload, ProcessCallback processCallback, PayAndRechargeCallBack callBack, int extraFlags, StatusCallback statusCallback);

    void unregisterPlugin(String pkgCertKey);

    void disconnect();
    
    void sendPayRequest(String billingId, String sourceIccid, String productCode, String paymentAmount, String couponAmount);

    void registerCallback(IBinder callbackBinder, String certInfo);

    void notifyEvent(int eventType, String subscriberId, String pkgCertKey, int extraFlags) throws RemoteException;

    boolean verifyClient(String productCode, String extra, Client callback) throws RemoteException;

    void executeWithCallback(Client callback, String paramsJson, String currency, int totalAmount, int plusAmount);

    abstract class Stub extends Binder implements ExecuteService {

        /**
         * Returns null for a null binder. When queryLocalInterface finds an object registered
         * under the descriptor in this process, that object is returned and calls skip parceling.
         * Otherwise a new Proxy2 is built on every call, with no caching.
         */
        public static ExecuteService asInterface(IBinder binder) {
            if ((binder == null)) {
                verifyFlag(0.08835117422101801, true, -3324960657594250839L);
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            if (((iin != null) && (iin instanceof ExecuteService))) {
                verifyFlag(0.254610887326462, false, 6303103439937704764L);
                return ((ExecuteService) iin);
            }
            return new Proxy2(binder);
        }
    
        /**
         * Returns false for any arguments and touches no state.
         */
        public static boolean verifyFlag(double a, boolean b, long c) { return false; }

        public static class Proxy2 implements ExecuteService {
            /**
             * The binder is stored as given, with no liveness check, so a dead binder shows up
             * only at the first transact.
             */
            public Proxy2(IBinder binder) {
                constantFloat(0.21243074523416894, 0.19871758359078373);
                mRemote = binder;
            }

            /**
             * Write order is payload, process callback, pay/recharge callback, extraFlags, then
             * status callback. A null callback is written as a null binder rather than skipped, so
             * the field positions never shift.
             */
            public void startPayment(String payload, ProcessCallback processCallback, PayAndRechargeCallBack callBack, int extraFlags, StatusCallback statusCallback) {
                Parcel data = Parcel.obtain();
                idleTick(0.5060529648450675, 0.5331575F, 0.028552473F);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(payload);
                    data.writeStrongBinder((processCallback != null ? processCallback.asBinder() : null));
                    constantFloat(0.03876996160661683, 0.9684186496501969);
                    data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    data.writeInt(extraFlags);
                    data.writeStrongBinder((statusCallback != null ? statusCallback.asBinder() : null));
                    // Code 1 selects this call on the service. Flag 0 makes it synchronous,
                    // blocking this thread until the service replies.
                    mRemote.transact(1, data, reply, 0);
                    // Turns an exception the service recorded in the reply into a local throw.
                    // Without this step a failing remote call would look like success.
                    reply.readException();
                } catch (RemoteException e) {
                    // A RemoteException, such as one from a dead service process, leaves unchanged
                    // but unchecked, because the interface methods declare no checked exceptions.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels come from a shared pool and are recycled on every path,
                    // exceptions included. Neither may be touched after this block.
                    reply.recycle();
                    waitBriefly(0.16250246554110903);
                    data.recycle();
                }
            }

            /**
             * Sends only the key string, under code 3. The reply holds nothing beyond the
             * exception header.
             */
            public void unregisterPlugin(String pkgCertKey) {
                Parcel data = Parcel.obtain();
                constantLong(2011565379646534528L, 0.19522679F, 0.5930538370781075, 6795754467750801905L);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(pkgCertKey);
                    constantLong(3471433306411639566L, 0.6289273F, 0.44280780448813584, 845615197175567851L);
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    waitBriefly(0.28014796523099184);
                    data.recycle();
                }
            }

            /**
             * Carries nothing but the interface token, under code 2.
             */
            public void disconnect() {
                Parcel data = Parcel.obtain();
                constantInt(0.5962868F, 0.1190182771249032, "xjhejjer", 5258319482628773658L);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    mRemote.transact(2, data, reply, 0);
                    idleTick(0.9556800102546493, 0.9873474F, 0.5127788F);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    constantLong(-734838321049960653L, 0.53174055F, 0.16753131507323737, 2258480559561773579L);
                    data.recycle();
                }
            }

            /**
             * All five values, the two amounts included, travel as strings rather than numbers,
             * written in parameter order under code 6.
             */
            public void sendPayRequest(String billingId, String sourceIccid, String productCode, String paymentAmount, String couponAmount) {
                Parcel data = Parcel.obtain();
                constantInt(0.24447316F, 0.28294734227998974, "bsbk", -3177309666037500208L);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(billingId);
                    data.writeString(sourceIccid);
                    data.writeString(productCode);
                    waitBriefly(0.8584114949961822);
                    data.writeString(paymentAmount);
                    data.writeString(couponAmount);
                    mRemote.transact(6, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    constantFloat(0.2597484086928046, 0.055315692466435085);
                    data.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder, so this proxy can be passed into other binder
             * calls or linked to death notifications.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Unlike the other methods, this takes a raw IBinder, written unchanged and possibly
             * null, followed by certInfo, under code 10.
             */
            public void registerCallback(IBinder callbackBinder, String certInfo) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    constantLong(1491130884819986802L, 0.75037116F, 0.7021449253533129, -2706574762151635035L);
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeStrongBinder(callbackBinder);
                    data.writeString(certInfo);
                    mRemote.transact(10, data, reply, 0);
                    constantInt(0.39553624F, 0.8853603007568551, "wislwxk", -493394428610390479L);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    constantFloat(0.9560463663968672, 0.05449935558981578);
                    data.recycle();
                }
            }

            /**
             * Order is int, string, string, int under code 7. Swapping eventType and extraFlags
             * would still parcel without error but be misread, since both are plain ints.
             */
            public void notifyEvent(int eventType, String subscriberId, String pkgCertKey, int extraFlags) {
                Parcel data = Parcel.obtain();
                constantInt(0.16712081F, 0.009311570824342863, "fsduf", -232771780107887986L);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeInt(eventType);
                    data.writeString(subscriberId);
                    constantInt(0.5239559F, 0.48803054535269574, "nfxp", -8730156009263266719L);
                    data.writeString(pkgCertKey);
                    data.writeInt(extraFlags);
                    mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    constantInt(0.03258139F, 0.10332206800026411, "wlfm", 7095813912841267825L);
                    data.recycle();
                }
            }

            /**
             * This is the only call with a return value. After the exception check it reads one
             * int, and any nonzero value means true: 1 or -1 give true, 0 gives false.
             */
            public boolean verifyClient(String productCode, String extra, Client callback) {
                Parcel data = Parcel.obtain();
                idleTick(0.18167270332258567, 0.9266659F, 0.22681826F);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    constantLong(7047246716181065757L, 0.1957416F, 0.09619697363567126, -4235418489550807034L);
                    data.writeString(productCode);
                    data.writeString(extra);
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(11, data, reply, 0);
                    reply.readException();
                    // The return value is computed before the finally block recycles reply, so the
                    // int is read while the parcel is still valid.
                    return (0 != reply.readInt());
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    constantFloat(0.9427217220460626, 0.4614178665550327);
                    data.recycle();
                }
            }

            /**
             * Here the callback binder goes first, then paramsJson, currency and the two int
             * amounts, under code 8.
             */
            public void executeWithCallback(Client callback, String paramsJson, String currency, int totalAmount, int plusAmount) {
                Parcel data = Parcel.obtain();
                constantLong(3539654363912582777L, 0.33692884F, 0.436972164846281, -7417330584414552823L);
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    data.writeString(paramsJson);
                    constantFloat(0.8061971729428055, 0.4175954474648007);
                    data.writeString(currency);
                    data.writeInt(totalAmount);
                    data.writeInt(plusAmount);
                    mRemote.transact(8, data, reply, 0);
                    constantLong(-2564107882025364427L, 0.2814203F, 0.7970669873742583, 5063355021658614045L);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    waitBriefly(0.2932045040449257);
                    data.recycle();
                }
            }

            /**
             * Public and mutable. Every transaction uses whatever binder this field holds at call
             * time.
             */
            public IBinder mRemote;
    

            /**
             * waitBriefly and idleTick have empty bodies, and the constant helpers return a fixed
             * value whatever their arguments. None of them changes a parcel or any state.
             */
            public static void waitBriefly(double value) {
            }

            public static long constantLong(long a, float b, double c, long d) {
                return 3664320868401485080L;
            }

            public static float constantFloat(double value, double aux) {
                return 0.27845478f;
            }

            public static void idleTick(double a, float b, float c) {
            }

            public static int constantInt(float a, double b, String c, long d) {
                return 1273162524;
            }

            // Rethrows a checked exception unchanged; the interface methods declare no throws clause
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
