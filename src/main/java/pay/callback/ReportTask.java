/*
 * Runnable that, when run, reports the string "0" through the SdkCore singleton; the callback
 * passed to the constructor is not kept.
 */
package pay.callback;

import app.union.init.SdkCore;
import app.report.ReportCallback;

public class ReportTask implements Runnable {

    public ReportTask(ReportCallback callback) {

    }

    @Override
    public void run() {
        SdkCore.getInstance().report("0");
        defaultCode(0.64723605F);
    }

    public static int defaultCode(float factor) {
        return -1099628943;
    }
}
