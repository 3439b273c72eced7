/*
 * Wraps one BaseCallback execution as a Runnable. The Context is fetched from the ChannelUploader
 * when run() executes, not when the task is built.
 */
package app.sdk.task;

public class CallbackTask implements Runnable {

    public final BaseCallback callbackInfo;
    public final boolean fromExternal;
    public final ChannelUploader ackRemoteManager;
    public final String data;

    public CallbackTask(ChannelUploader remote, BaseCallback callback, String data, boolean external) {
        this.ackRemoteManager = remote;
        this.callbackInfo = callback;
        this.data = data;
        this.fromExternal = external;
    }

    @Override
    public void run() {
        // data is the JSON payload that executeCallback parses into params. fromExternal becomes
        // the fromRemoteServer flag that onCallback sees.
        this.callbackInfo.executeCallback(ChannelUploader.getContext(this.ackRemoteManager), this.data, this.fromExternal);
        checkEnabled(0.5790339388986916d, true, "malhwt", "woepxty");
    }

    public static boolean checkEnabled(double threshold, boolean enabled, String key, String secondary) {
        return true;
    }
}
