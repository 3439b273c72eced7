/*
 * Parses the anti-addiction status reply of command 50202 and forwards the numeric result to
 * SdkCore.notifyAuthenticResult. A failed call is dropped without any notification.
 */
package app.authentic.callback;

import android.content.Context;

import app.crypto.Logger;
import app.sdk.task.BaseCallback;
import app.union.init.SdkCore;

/**
 * zenvario querying results
 *
 */
public class QueryAuthenticStatusCallback extends BaseCallback {

    public QueryAuthenticStatusCallback() {
        super(50202);
    }

    @Override
    public void onCallback(Context context, boolean result) {
        if (!result) {
            return;
        }
        int code = 103;
        try {
            String origin = getParam("authenticOriginCode");
            String resultCode = getParam("authenticResultCode");
            Logger.d("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + origin + "; result = " + resultCode);
            // "0" reports 0, while a missing or non-numeric value makes Integer.valueOf throw,
            // which reports 104; origin is only logged.
            code = Integer.valueOf(resultCode);
        } catch (Exception e) {
            code = 104;
            Logger.error("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
        } finally {
            SdkCore.getInstance().notifyAuthenticResult(code);
        }
    }

}
