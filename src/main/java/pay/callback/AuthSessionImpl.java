/*
 * Connection to the union service app (package name) through its ExecuteService binder. Once
 * connected it registers the client relay (results by code, to ChannelUploader) and the payment
 * callback, then reports 0; when the app can not be bound, or gives no service, the session falls
 * back and reports -1.
 */
package pay.callback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.crypto.Logger;
import app.plugin.aidl.ExecuteService;
import app.sdk.task.ChannelUploader;
import app.sdk.task.RelayListener;

public class AuthSessionImpl extends AuthService2 implements ServiceConnection {

    public static final String ACTION = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExecuteService executeService;
    public boolean fallback;
    public int loginOption = -1;

    public AuthSessionImpl(Context context, String name, int type, AuthListener listener) {
        super(context, name, type, listener);
    }

    public static Handler getHandler(AuthSessionImpl session) {
        return session.handler;
    }

    @Override
    public void bind() {
        boolean bound = false;
        try {
            bound = context.bindService(new Intent(ACTION).setPackage(name), this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.error("AuthSessionImpl", "bind error: " + e);
        }
        if (!bound) {
            finish(-1);
        }
    }

    @Override
    public void unbind() {
        if (executeService != null) {
            context.unbindService(this);
            executeService = null;
        }
        super.unbind();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        executeService = ExecuteService.Stub.asInterface(binder);
        if (executeService == null) {
            finish(-1);
            return;
        }
        executeService.registerCallback(new RelayListener(ChannelUploader.getInstance()).asBinder(), context.getPackageName());
        executeService.registerCallback(new PayCallback(this).asBinder(), context.getPackageName());
        finish(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        executeService = null;
    }

    private void finish(int resultCode) {
        fallback = resultCode != 0;
        if (listener != null) {
            listener.onAuthResult(resultCode);
        }
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setLoginOption(int loginOption) {
        this.loginOption = loginOption;
    }

    public ExecuteService getExecuteService() {
        return executeService;
    }
}
