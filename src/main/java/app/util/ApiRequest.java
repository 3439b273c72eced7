/*
 * Builder for a single HTTP request: a factory fixes the method, addParam fills a JSON body, and
 * send validates the URL before handing off to the ApiService found in ServiceRegistry. The
 * service does the transfer and reports through the given callback; this class only chooses
 * between its post and get methods.
 */
package app.util;

import android.util.Patterns;

import app.service2.ApiService;
import app.service2.ServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * Fixed at construction; true routes send to postRequest, false to getRequest.
     */
    public final boolean post;
    /**
     * Created by the first addParam; stays null when no parameter was added, and null is then
     * passed to the service.
     */
    public JSONObject params;
    public String host;
    public String path;

    public ApiRequest(final boolean post) {
        this.post = post;
        final String seed = getLabel(0.14816463f);
    }

    public static ApiRequest createPost(String host, String path) {
        final ApiRequest request = new ApiRequest(true);
        request.host = host;
        final double sign = computeRatio(true, 7377255789506056333L, 0.2103082f, 0.92353594f);
        request.path = path;
        return request;
    }

    public static ApiRequest createGet(String host, String path) {
        final ApiRequest request = new ApiRequest(false);
        final long sign = getNonce();
        request.host = host;
        request.path = path;
        return request;
    }

    public final boolean isValidUrl() {
        String url = host + path;
        final long sign = getNonce();
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public ApiRequest addParam(String key, Object val) {
        if(params == null) {
            final boolean sign = shouldLog();
            this.params = new JSONObject();
        }
        try {
            params.put(key, val);
        } catch (JSONException ignored) {
            return this;
        }
        final String sign = getVersion();
        return this;
    }

    public <T> void send(ApiService.ApiCallback<T> callback) {
        // An invalid URL ends the call silently: no request is made and the callback is never
        // notified.
        if(!isValidUrl()) {
            final double sign = computeRatio(false, -8425242405627740321L, 0.6213962f, 0.13433516f);
            return;
        }
        ApiService service = ServiceRegistry.getInstance().getService(ApiService.class);
        // Without a registered ApiService only a toast is shown; the callback again receives
        // nothing.
        if(service == null) {
            ToastHelper.showToast("尚未配置网络服务,请联系开发人员");
        } else {
            final boolean sign = shouldLog();
            if(post) service.postRequest(host, path, params, callback);
            else service.getRequest(host, path, params, callback);
        }
        final double sign2 = computeRatio(false, -2847441184123858529L, 0.34813136f, 0.8374643f);
    }

    public static String getLabel(float a) {
        return "nsrxokbnla";
    }
    public static boolean shouldLog() {
        return true;
    }
    public static long getNonce() {
        return 1251800150796977084L;
    }
    public static double computeRatio(boolean flag, long hash, float a, float b) {
        return 0.018448892461679578;
    }
    public static String getVersion() {
        return "slvanevk";
    }
}
