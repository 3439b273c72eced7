/*
 * The app's channel to the union service app: sends commands to its ExecuteService (the one SdkCore
 * is connected to) and turns what the service sends back through RelayListener into work by code:
 * a BaseCallback for a callback code, or the AdLoader waiting for (or made for) an answer type.
 */
package app.sdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.Logger;
import app.plugin.aidl.ExecuteService;
import app.union.init.SdkCore;

public class ChannelUploader {

    private static final ChannelUploader INSTANCE = new ChannelUploader();

    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<Integer, AdLoader> pendingLoaders = new HashMap<Integer, AdLoader>();
    public final List<Object[]> heldCommands = new ArrayList<Object[]>();

    public static ChannelUploader getInstance() {
        return INSTANCE;
    }

    public static Context getContext(ChannelUploader uploader) {
        return uploader.context;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void dispatch(String packageName, CommandParams task) {
        sendCommand(packageName, task);
    }

    public void upload(String packageName, CommandParams task) {
        sendCommand(packageName, task);
    }

    /**
     * Sends the command to the service; one sent before the service connects is held until it does
     * (sendHeld), and without a command or, after that, a connected service it is dropped.
     */
    public synchronized void sendCommand(String packageName, CommandParams task) {
        ExecuteService service = SdkCore.getInstance().getExecuteService();
        if (task != null && service == null && SdkCore.getInstance().status < SdkCore.STATUS_CONNECTED) {
            heldCommands.add(new Object[] {packageName, task});
            return;
        }
        if (task == null || service == null) {
            Logger.warn("ChannelUploader", "command dropped, task = " + task + ", service = " + service);
            return;
        }
        if (task instanceof AdLoader) {
            pendingLoaders.put(task.getCommand(), (AdLoader) task);
        }
        try {
            service.notifyEvent(task.getCommand(), task.getParams(), packageName, 0);
        } catch (Exception e) {
            Logger.error("ChannelUploader", "sendCommand error: " + e);
        }
    }

    /** The connection to the service ended: the held commands go to it, or are dropped without it. */
    public synchronized void sendHeld() {
        for (Object[] held : heldCommands) {
            sendCommand((String) held[0], (CommandParams) held[1]);
        }
        heldCommands.clear();
    }

    public boolean checkPermission(String apiName) {
        ExecuteService service = SdkCore.getInstance().getExecuteService();
        try {
            return service != null && service.verifyClient(apiName, context.getPackageName(), null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A result from the service (local is true only for results made inside the app). Callback codes
     * run their BaseCallback; answer types go to the AdLoader that asked, or one made for the type.
     */
    public void handleResult(int code, String data, boolean local) {
        BaseCallback callback = SdkCore.createCallback(code);
        if (callback != null) {
            handler.post(new CallbackTask(this, callback, data, !local));
            return;
        }
        AdLoader loader;
        synchronized (this) {
            loader = pendingLoaders.remove(code);
        }
        if (loader == null) {
            loader = SdkCore.createLoader(code);
        }
        if (loader == null) {
            Logger.warn("ChannelUploader", "no handler for code " + code);
            return;
        }
        final AdLoader answered = loader;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answered.onEvent(context, data);
            }
        });
    }
}
