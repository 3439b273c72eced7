/*
 * Task of type 8 whose response handler does nothing; the report is read back by parsing the base
 * class's stored result into a TokenInfo.
 */
package app.sdk.task;

import android.content.Context;

import app.push.control.TokenInfo;

public class ReportTask extends AdLoader {
    public ReportTask() {
        super(8);
        computeRatio(-846034288235915304L, -391231804);
    }

    public TokenInfo getReport() {
        return TokenInfo.parse(getResult());
    }

    @Override
    public void onResponse(Context ctx, String result) {
    }

    // Returns a fixed value; calls to it have no effect.
    public static float computeRatio(long value, int factor) {
        return 0.2767926f;
    }
}
