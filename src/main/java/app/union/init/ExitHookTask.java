/*
 * Logs a system-exit message, then reports to SdkCore its current exit state with a zero value and
 * the "[JVM Exit]" label.
 */
package app.union.init;

import app.crypto.Logger;

public class ExitHookTask implements Runnable {

    public final SdkCore manager;

    public ExitHookTask(SdkCore manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.error("UnionManager", "HookThread: system exit!");
        SdkCore.reportExit(manager, SdkCore.getExitState(manager), 0L, "[JVM Exit]");
    }
}
