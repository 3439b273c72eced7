/*
 * A command whose answer the union service sends back under the same type: the answer is kept as
 * the result and handed to onResponse.
 */
package app.sdk.task;

import android.content.Context;

public abstract class AdLoader extends CommandParams {

    public String result;

    public AdLoader(int type) {
        super(type);
    }

    public abstract void onResponse(Context context, String result);

    @Override
    public void onEvent(Context context, String response) {
        this.result = response;
        onResponse(context, response);
    }

    public String getResult() {
        return result;
    }
}
