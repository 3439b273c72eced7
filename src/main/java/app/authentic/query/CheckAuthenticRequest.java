/*
 * Command 50203 request whose parameters come only from the map passed to query; onEvent does
 * nothing.
 */
package app.authentic.query;

import android.content.Context;

import app.sdk.task.CommandParams;

import java.util.Map;

public class CheckAuthenticRequest extends CommandParams {

    public CheckAuthenticRequest() {
        super(50203);
    }

    @Override
    public void onEvent(Context context, String packageName) {

    }

    public void query(Map params) {
        setParams(params);
    }
}
