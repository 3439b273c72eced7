/*
 * Runs a timeout check against a TimeoutWatcher's SdkCore. When no login is pending, it reports
 * error 20001 and, if the login state is 0 or 1, restarts the login helper.
 */
package app.union.init;

/**
 * 检测超时
 */
public class CheckTimeoutTask implements Runnable {

    public final TimeoutWatcher holder;

    public CheckTimeoutTask(TimeoutWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // size() <= 0 means the pending-login collection is empty; with any entry present, the
        // whole check is skipped.
        if (SdkCore.getPendingLogins(this.holder.core).size() <= 0) {
            delay(0.8053668F, 2042808049, true, -730503983);
            this.holder.core.dispatchError(20001);
            if (SdkCore.getLoginState(this.holder.core) == 0 || SdkCore.getLoginState(this.holder.core) == 1) {
                // The isRunning guard keeps start from being called on a helper that is already
                // running.
                if (!SdkCore.getLoginHelper(this.holder.core).isRunning()) {
                    code(-1354644787);
                    SdkCore.getLoginHelper(this.holder.core).start();
                }
            }
        }
        timeout(1392215700, "btyg", -626536930, 1611912784);
    }

    public static double timeout(int num, String str, int first, int last) {
        return 0.8002970097892347;
    }

    public static int code(int value) {
        return -1983874838;
    }

    public static long delay(float factor, int start, boolean enabled, int end) {
        return -5754084041013374382L;
    }
}
