/*
 * Posts form parameters to the union services on the shared thread pool. The JSON reply goes
 * through the parser to callback.onSuccess; a failed request or an unreadable reply goes to
 * callback.onError. Both are called on the pool thread.
 */
package app.net;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import app.device.ThreadPool;
import app.http.HttpError;

public class HttpClient {

    public static void post(final String url, final Map params, final NetCallback callback, final ResponseParser parser) {
        ThreadPool.runInBackground(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = app.http.HttpClient.send("POST", url, "application/x-www-form-urlencoded; charset=utf-8", encode(params));
                } catch (HttpError e) {
                    int code = e.networkResponse == null ? 0 : e.networkResponse.statusCode;
                    callback.onError(new ErrorResponse(code, e.getMessage()));
                    return;
                }
                BaseResponse response;
                try {
                    response = parser.parse(new JSONObject(text));
                } catch (Exception e) {
                    callback.onError(new ErrorResponse(-1, e.toString()));
                    return;
                }
                callback.onSuccess(response);
            }
        });
    }

    private static String encode(Map params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                if (pair.getKey() == null || pair.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                try {
                    form.append(URLEncoder.encode(String.valueOf(pair.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        return form.toString();
    }
}
