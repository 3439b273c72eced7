/*
 * Wraps one CommandParams.execute call as a Runnable, pairing the response string with its action
 * name. The Context is taken from the CommandExecutor only when run() executes, not at
 * construction.
 */
package app.sdk.task;

public class ResponseTask implements Runnable {

    public final String action;
    public final CommandExecutor executor;
    public final String response;
    public final CommandParams sdkCallback;

    public ResponseTask(CommandExecutor remote, CommandParams callback, String response, String action) {
        this.executor = remote;
        this.sdkCallback = callback;
        this.response = response;
        this.action = action;
    }

    @Override
    public void run() {
        this.sdkCallback.execute(CommandExecutor.getContext(this.executor), this.response, this.action);
        computeResultCode(-1720031111, "hxruqstrst");
    }

    public static int computeResultCode(int input, String key) {
        return -1331921828;
    }
}
