/*
 * Builds and sends the SDK's HTTP calls through one shared HttpClient created from the
 * initializer's application context. Each upload helper wraps its data in a JSONObject and hands
 * it to sendPost, while sendAppOffNotice goes through sendGet. Both send paths first pass the
 * parameters to RequestSigner.buildSignedPayload and fall back to the v1 base when no host is
 * given. sendGet flattens the parameters into an encoded query string, while sendPost serialises
 * the body and replaces it with AesCrypto output whenever isValidHost returns true. Both base URLs
 * switch to the staging address when the app config reports a test environment.
 */
package app.api;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.security.device.api.SecurityToken;

import app.adsdk.init.AdSdkInitializer;
import app.device.AesCrypto;
import app.device.DeviceUtils;
import app.device.JsonUtil;
import app.device.RequestSigner;

import app.http.HttpCallbacks;
import app.http.HttpClient;
import app.http.HttpError;
import app.http.impl.HttpClientFactory;
import app.http.impl.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.ad.data.bean.DeviceInfo;
import tracking.client.sdk.report.request.payload.SensorsEventPayload;
import tracking.client.sdk.report.request.payload.BaseJsonPayload;
import tracking.client.sdk.report.request.payload.ActionReportPayload;

public class NbApiClient {

	/**
	 * Created eagerly when the class loads, so AdSdkInitializer must already hold a context at
	 * that point, since the constructor reads it.
	 */
	public static NbApiClient instance = new NbApiClient();

	public HttpClient httpClient;

	public NbApiClient() {
		// The application context outlives any single activity, so this long-lived singleton keeps
		// no shorter-lived context.
		httpClient = HttpClientFactory.create(AdSdkInitializer.getInstance().getContext().getApplicationContext());
	}

	public static NbApiClient getInstance() {
		return instance;
	}

	/**
	 * 上传设备信息
	 *
	 * @param deviceToken DeviceToken
	 */
	public void uploadDeviceToken(SecurityToken deviceToken, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// A null token still sends the request, with a body holding only what
			// buildSignedPayload adds.
			if (null != deviceToken) {
				jsonObject.put("deviceToken", deviceToken.token);
			}
		} catch (Exception ignored) {
		}
		// A null host makes sendPost use getApiV1Base.
		sendPost(null, "DefenceBrushIsRisk", jsonObject, successCallback, errorCallback);
	}

	/**
	 * 获取 App 下线通知
	 *
	 * @param successCallback
	 */
	public void sendAppOffNotice(final HttpCallbacks.SuccessCallback<JSONObject> successCallback) {
		// Failures go to an empty callback, so callers hear only of success.
		getInstance().sendGet(getApiBase(), "Home/AppOffNoticeWeb", null, successCallback, new HttpCallbacks.ErrorCallback() {
			@Override
			public void onError(HttpError error) {

			}
		});
	}

	/**
	 * 发送GET 请求
	 *
	 * @param host
	 * @param action
	 * @param param
	 * @param successCallback
	 */
	public void sendGet(String host, String action, JSONObject param, HttpCallbacks.SuccessCallback<JSONObject> successCallback, HttpCallbacks.ErrorCallback errorCallback) {
		// The action is appended with no separator, so a base must end with a slash, as both
		// built-in bases do.
		if (DeviceUtils.isBlank(host)) {
			host = getApiV1Base();
		}
		StringBuilder sb = new StringBuilder();
		if (null == param) {
			param = new JSONObject();
		}
		// The signer receives the same object that is iterated below, so any keys it adds end up
		// in the query string.
		RequestSigner.buildSignedPayload(param);
		try {
			Iterator<String> keys = param.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns non-string values such as numbers into text; if it throws, the
				// loop stops and the request goes out with the pairs gathered so far.
				String val = param.getString(key);
				// Blank keys or values are dropped rather than sent as empty parameters.
				if (DeviceUtils.isBlank(key) || DeviceUtils.isBlank(val)) {
					continue;
				}
				// Each pair gets a leading "&" that is removed afterwards; for example {a:"1",
				// b:"x y"} builds "&a=1&b=x+y" and then "a=1&b=x+y".
				sb.append("&");
				sb.append(key);
				sb.append("=");
				sb.append(URLEncoder.encode(val, "utf-8"));
			}
		} catch (JSONException e) {
			e.getStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(0);
		}
		// With no usable pairs the URL still ends in a bare "?".
		HttpRequest request = new HttpRequest(host + action + "?" + sb.toString(), null, successCallback, errorCallback);
		httpClient.execute(request);
	}

	public final String getApiV1Base() {
		String ret;
		if (AdSdkInitializer.getInstance().appConfig != null && AdSdkInitializer.getInstance().appConfig.isDebugMode()) {
			ret = "http://staging.service.example/v1/";
		} else {
			ret = "https://api.service.example/v1/";
		}
		return ret;
	}

	/**
	 * 接口的主机域名
	 *
	 * @return
	 */
	public final String getApiBase() {
		String ret;
		if (AdSdkInitializer.getInstance().appConfig != null && AdSdkInitializer.getInstance().appConfig.isDebugMode()) {
			ret = "http://staging.service.example/";
		} else {
			ret = "https://api.service.example/";
		}
		return ret;
	}

	/**
	 * 判断请求体是否需要加密：主机命中列表中的任一项时不加密
	 *
	 * @param host
	 * @return
	 */
	public boolean isValidHost(String host) {
		// false here leaves the sendPost body unencrypted, though sendPost always supplies a
		// non-blank host.
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		// Matching is by substring of the host name, so a host that merely contains one of these
		// pieces anywhere also matches.
		List<String> validHosts = Arrays.asList("nb3", "mini-game.partner.example", "nb2");
		try {
			// host must be a full URL with a scheme; a string URL cannot parse returns true, so
			// that body is encrypted.
			URL url = new URL(host);
			String domain = url.getHost();
			for (int i = 0; i < validHosts.size(); i++) {
				if (domain.contains(validHosts.get(i))) {
					return false;
				}
			}
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * 上报设备数据
	 *
	 * @param configExt
	 * @param successCallback
	 * @param errorCallback
	 */
	public void uploadConfig(DeviceInfo configExt, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The serialised config is stored as a string value, so the server receives nested
			// JSON as text; if serialisation throws, the body stays empty apart from signing.
			jsonObject.put("ext", JsonUtil.toJsonString(configExt));
		} catch (Exception ignored) {
		}
		sendPost(null, "DefenceBrushConfig", jsonObject, successCallback, errorCallback);
	}

	/**
	 * 发送POST请求
	 *
	 * @param action
	 * @param requestBodyJson
	 */
	public void sendPost(String host, String action, JSONObject requestBodyJson, final HttpCallbacks.SuccessCallback<JSONObject> successCallback,
	                     final HttpCallbacks.ErrorCallback errorCallback) {

		if (null == requestBodyJson) {
			requestBodyJson = new JSONObject();
		}
		RequestSigner.buildSignedPayload(requestBodyJson);
		if (DeviceUtils.isBlank(host)) {
			host = getApiV1Base();
		}
		int method = 1;
		// Starts as plain JSON text and is replaced only when isValidHost returns true.
		String decryptRequestBodyJson = requestBodyJson.toString();
		if (isValidHost(host)) {
			decryptRequestBodyJson = AesCrypto.encryptSafely(requestBodyJson.toString());
		}

		// Host and action are joined with no separator, so callers pass either a base ending in
		// "/" plus an action, or a full URL with an empty action.
		HttpRequest request = new HttpRequest(method, host + action, decryptRequestBodyJson, successCallback, errorCallback);
		httpClient.execute(request);
	}

	/**
	 * 发送用户数据
	 *
	 * @param json
	 * @param successCallback
	 * @param errorCallback
	 */
	public void uploadUserInfo(BaseJsonPayload json, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		// toJsonObj is called directly, so a null payload throws before any request is made.
		sendPost(getApiV1Base(), "Jbhuowa", json.toJsonObj(), successCallback, errorCallback);
	}

	/**
	 * 上报 SensorsData 事件
	 *
	 * @param json
	 * @param successCallback
	 * @param errorCallback
	 */
	public void uploadSensorsData(SensorsEventPayload json, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		// The whole path travels in the host argument with an empty action, and isValidHost then
		// judges that full URL.
		sendPost(getApiBase() + "SensorsData/Track", "", json.toJsonObj(), successCallback, errorCallback);
	}

	/**
	 * 发送SDK的事件上报
	 *
	 * @param eventName
	 * @param json
	 * @param successCallback
	 * @param errorCallback
	 */
	public void sendSdkEvent(String eventName, JSONObject json, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		//针对debug版本的应用，全面关闭上报SDK事件
		if (AdSdkInitializer.getInstance().isDebug()) {
			//不进行后续处理
		} else {
			// The event name becomes part of the path and the app id the action, giving a URL
			// ending in sdk/<eventName>/<appId>/. In debug builds no request is made and neither
			// callback runs.
			sendPost("https://event.service.example/sdk/" + eventName + "/", AdSdkInitializer.getInstance().getAppId() + "/", json, successCallback, errorCallback);
		}
	}

	/**
	 * 上传事件日志
	 *
	 * @param json
	 * @param successCallback
	 * @param errorCallback
	 */
	public void sendEventReport(ActionReportPayload json, final HttpCallbacks.SuccessCallback<JSONObject> successCallback, final HttpCallbacks.ErrorCallback errorCallback) {
		sendPost(getApiV1Base(), "eventreport", json.toJsonObj(), successCallback, errorCallback);
	}
}
