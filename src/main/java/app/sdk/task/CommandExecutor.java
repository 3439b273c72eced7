/*
 * Runs, on the main thread, a command that the union service asks the app to execute.
 */
package app.sdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CommandExecutor {

    private static final CommandExecutor INSTANCE = new CommandExecutor();

    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static CommandExecutor getInstance() {
        return INSTANCE;
    }

    public static Context getContext(CommandExecutor executor) {
        return executor.context;
    }

    public void execute(Context context, CommandParams params, String response, String action) {
        this.context = context;
        handler.post(new ResponseTask(this, params, response, action));
    }
}
