/*
 * Builds GET or POST requests from a base URL, a path and an optional JSON parameter object, then
 * hands them to the NetworkClient singleton along with a ResponseHandler. send checks that url +
 * path forms a web URL, records the method, full URL and params on the handler for logging, and
 * then dispatches on isGet. The handler turns each JSON reply into callbacks in a fixed order:
 * status check, model parsing, applying any "ext" user data to the user-center view model, then
 * onSuccess. A failed status calls onError instead. onFinished follows in both cases, and the
 * exchange is written to the debug log.
 */
package ad.cache;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import app.ads.AdServices;
import app.ads.NetworkClient.ResponseCallback;
import app.user.UserCenterViewModel;

import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 网络请求封装
 */
public class HttpRequest {
    public JSONObject params;
    public String url;
    /**
     * Carries the server's error text out of checkStatus; onResponse catches it and turns it into
     * onError.
     */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }


    /**
     * Subclasses override only the hooks onSuccess, onError, onFinished and onExtParsed. Status
     * checking, parsing, ext handling and logging are final, so every handler runs them the same
     * way.
     */
    public abstract static class ResponseHandler<T> implements ResponseCallback {
        public Class<T> responseClass;
        /**
         * Used only when responseClass is null, for generic targets that a Class object cannot
         * express.
         */
        public Type responseType;
        public boolean isGet;
        public String url;
        public JSONObject params;
        /**
         * Holds the error text of the last failed status; logResponse prints it only when it is
         * non-empty.
         */
        public String message;

        /**
         * Static entry used by send; the raw handler type lets it accept a handler of any model
         * type.
         */
        public static void applyRequestInfo(ResponseHandler handler, boolean isGet, String url, JSONObject params) {
            handler.setRequestInfo(isGet, url, params);
        }

        public ResponseHandler(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }

        /**
         * Only a reply carrying an "ext" object updates the shared user-center state and fires
         * onExtParsed; replies without one skip both.
         */
        public final void handleExt(JSONObject json) {
            JSONObject ext = json.optJSONObject("ext");
            if (ext != null) {
                UserInfo userInfo = QfqStringUtil.fromJson(ext.toString(), UserInfo.class);
                UserCenterViewModel.getInstance().applyUserInfo(userInfo);
                onExtParsed(userInfo);
            }
        }

        public void onExtParsed(UserInfo ext) {

        }

        /**
         * Transport-level failure path: reports the message and finishes with false, with no
         * status check, no parsing and no log entry.
         */
        @Override
        public final void onErrorResponse(String msg) {
            this.onError(msg);
            this.onFinished(false);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            boolean result = false;
            try {
                // checkStatus throws for a non-zero status, so parsing, ext handling and onSuccess
                // run only for replies that pass it.
                checkStatus(jsonObject);
                result = true;
                T t = parseModel(jsonObject);
                handleExt(jsonObject);
                onSuccess(t);
            } catch (ApiException e) {
                result = false;
                // The text is also kept in the message field so that logResponse can show it.
                this.onError(message = e.getMessage());
            } finally {
                // Runs for success and failure alike, so onFinished is called once per reply,
                // before the log is written.
                this.onFinished(result);
                logResponse(result, jsonObject);
            }
        }

        /**
         * Returns null when "model" is absent or JSON null. A JSONObject target gets the raw
         * value, a String target gets its text, and any other class is deserialized from that
         * text. For example, a model of 42 with String.class yields "42".
         */
        public final T parseModel(JSONObject jsonObject) {

            T model = null;

            if (jsonObject.has("model")) {
                Object tmpModel = jsonObject.opt("model");
                // JSONObject.NULL prints as "null", so a JSON null model yields null instead of a
                // parse attempt.
                if (tmpModel != null && !"null".equals(tmpModel.toString())) {
                    if (responseClass != null) {
                        if (responseClass == JSONObject.class) {
                            model = (T) tmpModel;
                        } else {
                            model = responseClass == String.class ? (T) tmpModel.toString() : QfqStringUtil.fromJson(tmpModel.toString(), responseClass);
                        }
                    } else {
                        model = QfqStringUtil.fromJson(tmpModel.toString(), responseType);
                    }
                }
            }
            return model;
        }


        /**
         * "statuscode" takes precedence over "status", and 0 means success for both. A non-zero
         * "statuscode" takes its text from "error". A non-zero "status" prefers "msg", then
         * "message", else empty text. For example, {"status":3,"message":"x"} throws
         * ApiException("x"). A status or error text that cannot be read throws with empty text. A
         * reply with neither key passes.
         */
        public final void checkStatus(JSONObject jsonObject) throws ApiException {
            try {
                if (jsonObject.has("statuscode")) {
                    if (jsonObject.getInt("statuscode") != 0) {
                        String message = jsonObject.getString("error");
                        throw new ApiException(message);
                    }
                } else if (jsonObject.has("status")) {
                    if (jsonObject.getInt("status") != 0) {
                        String message = "";
                        if (!jsonObject.has("msg")) {
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                        } else {
                            message = jsonObject.getString("msg");
                        }

                        throw new ApiException(message);
                    }
                }
            } catch (JSONException e) {
                throw new ApiException("");
            }
        }


        public void onError(String message) {

        }


        public void onFinished(boolean success) {

        }

        public void onSuccess(T t) {

        }

        /**
         * Writes one boxed Log.d entry under the tag QfqHttpUtil. Url and params come from
         * setRequestInfo, so they print null if that was never called.
         */
        public final void logResponse(boolean result, JSONObject jsonObject) {
            StringBuilder builder = new StringBuilder("Response\n");
            builder.append("┌-------------------------------------------------------------------------------------------------------\n");
            builder.append("|\n");
            builder.append("| Result: ").append(result).append("\n");
            builder.append("|\n");
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            builder.append("| Params: ").append(params).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(jsonObject).append("\n");
            builder.append("|\n");
            if (!TextUtils.isEmpty(message)) {
                builder.append("| Message: ").append(message).append("\n");
                builder.append("|\n");
            }
            builder.append("└-------------------------------------------------------------------------------------------------------\n");
            Log.d("QfqHttpUtil", builder.toString());

        }

    }

    /**
     * Fixed at construction; the factories choose it, and send uses it to pick sendGet or
     * sendPost.
     */
    public final boolean isGet;


    public HttpRequest(boolean isGet) {
        this.isGet = isGet;
    }

    /**
     * 创建GET请求
     */
    public static HttpRequest get(String url, String path) {
        HttpRequest request = new HttpRequest(true);
        request.url = url;
        request.path = path;
        return request;
    }


    /**
     * 创建POST请求
     */
    public static HttpRequest post() {
        // Leaves url and path unset, so setUrl and setPath must be called before send. Otherwise
        // the URL check fails.
        return new HttpRequest(false);
    }

    /**
     * 创建Post请求
     */
    public static HttpRequest postTo(String host, String path) {
        HttpRequest request = new HttpRequest(false);
        request.url = host;
        request.path = path;
        return request;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public String path;

    /**
     * Host and path are joined as plain strings, so one of them must supply the slash between
     * them.
     */
    public final boolean isValidUrl() {
        return Patterns.WEB_URL.matcher(url + path).matches();
    }

    /**
     * 添加请求参数
     */
    public HttpRequest putParam(String key, Object value) {

        // Created lazily, so a request with no putParam calls sends null params.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            // A pair that JSONObject rejects is dropped without notice, and the chain still
            // returns this.
            params.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    /**
     * 发送请求
     */
    public <T> void send(ResponseHandler<T> handler) {
        // An invalid URL ends here without calling any handler method, so onFinished never fires
        // for it.
        if (!isValidUrl()) {
            return;
        }

        if (handler != null) {
            // The handler stores the joined URL for logging, while NetworkClient receives host and
            // path separately below.
            ResponseHandler.applyRequestInfo(handler, this.isGet, this.url + this.path, this.params);
        }

        if (this.isGet) {
            sendGet(handler);
        } else {
            sendPost(handler);
        }
    }

    public final <T> void sendGet(ResponseHandler<T> handler) {
        // Calling this directly skips the URL check and the handler's request info that send
        // provides.
        AdServices.getAdApi().getRequest(url, path, this.params, handler);
    }

    public final <T> void sendPost(ResponseHandler<T> handler) {
        AdServices.getAdApi().postRequest(url, path, this.params, handler);
    }
}
