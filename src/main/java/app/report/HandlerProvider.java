/*
 * Gives the union client's background handler: the shared worker thread of app.channel.WorkThread.
 */
package app.report;

import android.content.Context;
import android.os.Handler;

import app.channel.WorkThread;

public class HandlerProvider {
    private static final HandlerProvider INSTANCE = new HandlerProvider();

    public static HandlerProvider getInstance(Context context) {
        return INSTANCE;
    }

    public Handler getHandler() {
        return WorkThread.workerHandler;
    }
}
