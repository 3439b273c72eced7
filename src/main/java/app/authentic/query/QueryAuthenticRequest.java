/*
 * Command 50201 carrying the query map. GamePayInterceptor fills it through query,
 * SdkCore.sendRequest sends it, and onEvent adds nothing.
 */
package app.authentic.query;

import android.content.Context;

import app.sdk.task.CommandParams;

import java.util.Map;

/**
 * zenvario querying information
 */
public class QueryAuthenticRequest extends CommandParams {

    public QueryAuthenticRequest() {
        super(50201);
    }

    @Override
    public void onEvent(Context context, String packageName) {

    }

    public void query(Map params) {
        setParams(params);
    }
}
