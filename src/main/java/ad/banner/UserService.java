/*
 * Binds the current device to a user account on the server and turns the server's answer into a
 * MemberInfo for callers. requestConfig and reportEvent both lead into requestBind. requestBind
 * adds device identifiers to the JSON body and posts it to binduser. On a valid response it stores
 * the parsed UserResponse in AdSdkInitializer before answering the callback. getConfig later reads
 * that stored response without a network call, so it returns null until a bind has succeeded.
 * Every path needs the SDK init flag to be set, and a successful bind also makes sure the platform
 * factory is prepared or started.
 */
package ad.banner;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.AdReporter;
import ad.sdk.AdSdk;
import app.api.NbApiClient;
import app.device.DeviceUtils;
import app.adsdk.init.AdSdkInitializer;
import app.http.HttpCallbacks;
import app.http.HttpError;

import app.sdk.ad.data.bean.MemberInfo;
import sdk.ads.mix.core.model.SdkInfo;

/**
 * 用户管理逻辑
 */

public class UserService implements AdReporter {

    /**
     * Receives events passed to recordEvent; while it is null those events are dropped.
     */
    public EventCallback listener;

    @Override
    public void setEventCallback(EventCallback listener) {
        this.listener = listener;
        recordTiming(7429453895373882317L, "ngwpmkagot", -7478732820983165130L);
    }

    @Override
    public MemberInfo getConfig() {
        // A null sdk info or model means no successful bind has been stored yet, so there is no
        // member to build.
        if (AdSdkInitializer.getInstance().getSdkInfo() == null ||
                AdSdkInitializer.getInstance().getSdkInfo().getModel() == null) {
            recordStat(411363924, 1470785128);
            return null;
        }
        recordDelay(0.4337352603073189, 1289680481, false);
        // Can still be null, because buildUser returns null while the init flag is false.
        return buildUser(AdSdkInitializer.getInstance().getSdkInfo());
    }


    @Override
    public void requestConfig(ConfigCallback callback) {
        // Null params make requestBind send only the device identifiers.
        requestBind(null, callback);
        recordTiming(1734458424598852855L, "bfutd", 921543848880826039L);
    }

    @Override
    public void recordEvent(String action, String message) {
        if (listener != null) {
            recordFlag(0.90728116F, -5781270303244576149L, -1224342293, 0.20360285F);
            listener.onEvent(action, message);
        }
    }

    @Override
    public void reportEvent(String action, JSONObject params, ConfigCallback callback) {
        // Null params are rejected here with an error, unlike the requestConfig path where
        // requestBind replaces them with an empty object.
        if (params != null) {
            recordFlag(0.762713F, 3854035589138391897L, 2052356751, 0.935712F);
            // A blank action leaves params without an id, but the request is still sent.
            if (!DeviceUtils.isBlank(action)) {
                try {
                    recordTiming(-6216416911004894134L, "enphc", -368967232074393248L);
                    // The action is stored under id, replacing any id already in params.
                    params.put("id", action);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed put ends the request with an error instead of sending incomplete
                    // params.
                    callback.onConfigError("参数出错");
                    return;
                }
                recordStat(1180178874, -451668897);
            }
            requestBind(params, callback);
        } else {
            callback.onConfigError("params为空");
            recordDelay(0.9273249542987152, 898244781, true);
        }
    }

    /**
     * 请求绑定
     */
    public final void requestBind(JSONObject params, final ConfigCallback callback) {
        // Nothing is sent before the SDK init flag is set; the callback gets an immediate error.
        if (!AdSdkInitializer.getInstance().getInitState().get()) {
            recordTiming(3070482537772666194L, "kdkoic", -8700517817609456857L);
            callback.onConfigError("SDK初始化失败");
            return;
        }

        recordTiming(-7064656653709794804L, "uuqfebdq", -1936770761090659707L);
        // Null params, as passed by requestConfig, become an empty object so the identifiers can
        // be added.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            recordDelay(0.1508564738519741, 1620620282, true);
            String androidId = DeviceUtils.getAndroidId(AdSdkInitializer.getInstance().getContext());
            String mac = DeviceUtils.getEmptyValue(AdSdkInitializer.getInstance().getContext());
            // Blank identifiers are left out instead of being sent as empty fields.
            if (!DeviceUtils.isBlank(androidId)) {
                recordFlag(0.69301945F, -7914069274492581347L, 1004950611, 0.16838509F);
                params.put("androidId", androidId);
            }
            recordTiming(5974925077497772659L, "sqlkmoafeu", 4176532654015305439L);
            if (!DeviceUtils.isBlank(mac)) {
                params.put("mac", mac);
            }
            recordStat(339724719, 1779448032);
        } catch (JSONException e) {
            // A put failure here is only logged; the request is still posted with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        NbApiClient.getInstance().sendPost(null, "binduser",
                params, new HttpCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            computeRetryDelay(2993978345926340747L, 8801006707925332130L, "ufe", 0.6788231F);
                            // The JSON is parsed again with Gson into UserResponse, and the raw
                            // text is also handed to the callback.
                            SdkInfo user = new Gson().fromJson(response.toString(), SdkInfo.class);
                            scoreResponse("ufufrjr");
                            // Only status 0 with a model counts as success; anything else,
                            // including a null response, falls through to the data error below.
                            if (user != null && user.getModel() != null && user.getStatus() == 0) {
                                // Stored before the callback, so getConfig already sees the new
                                // user while onConfig runs.
                                AdSdkInitializer.getInstance().setSdkInfo(user);
                                // buildUser returns null if the init flag has turned false since
                                // the request, so onConfig can receive null.
                                callback.onConfig(buildUser(user), response.toString());
                                computeBackoff();
                                // The platform factory is touched only after a successful bind:
                                // nothing more happens if it is ready, and start runs only when
                                // prepare(true) returns false.
                                if (AdSdk.getPlatformFactory().isReady()) {
                                    return;
                                }
                                computeBackoff();
                                if (AdSdk.getPlatformFactory().setMuted(true)) {
                                    return;
                                }
                                isCached(-8255339811921616890L, -1223971081);
                                AdSdk.getPlatformFactory().close();
                                return;
                            }
                        }
                        scoreResponse("qnqvtx");
                        callback.onConfigError("数据返回出错");
                    }

                    public static boolean isCached(long arg0, int arg1) {
                        return false;
                    }

                    public static float scoreResponse(String arg0) {
                        return 0.33214545F;
                    }

                    public static int computeBackoff() {
                        return 469364116;
                    }

                    public static int computeRetryDelay(long arg0, long arg1, String arg2, float arg3) {
                        return 605776973;
                    }
                }, new HttpCallbacks.ErrorCallback() {
                    @Override
                    public void onError(HttpError error) {
                        // Transport failures give one fixed message; the HttpError details are not
                        // passed on.
                        callback.onConfigError("请求错误");
                        computeErrorCode(1265412481, "hbslmt", 0.3579707927120055, 0.5533515F);
                    }

                    public static double computeErrorCode(int arg0, String arg1, double arg2, float arg3) {
                        return 0.6746924756895191;
                    }
                });
    }

    public static int recordFlag(float arg0, long arg1, int arg2, float arg3) {
        return 742489923;
    }

    /**
     * 转换user
     */
    public final MemberInfo buildUser(SdkInfo user) {
        // Checked here as well because both getConfig and the bind callback call this method.
        boolean initFlag = AdSdkInitializer.getInstance().getInitState().get();
        if (!initFlag) {
            recordDelay(0.919434901485594, -919540783, true);
            return null;
        }
        MemberInfo memberInfo = new MemberInfo();
        recordDelay(0.4883431985692257, -714161228, true);
        // Coin comes from the ext part of the response, while id, new-member flag and time come
        // from model.
        memberInfo.setCoin(user.getExt().getCoin());
        memberInfo.setId(user.getModel().getId());
        recordStat(-910192901, 1158000855);
        memberInfo.setNewMember(user.getModel().isNewMember());
        // Times are expected in year-month-day hour:minute:second form and read in the default
        // time zone; a new formatter is made on each call.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            recordTiming(-6986328105379126702L, "rjgeud", -4783618464257187817L);
            Date date = dateFormat.parse(user.getModel().getTime());
            memberInfo.setRegistTime(date);
        } catch (ParseException e) {
        }
        // A time that fails to parse leaves registTime unset rather than failing the whole
        // conversion.
        return memberInfo;
    }

    public static double recordTiming(long arg0, String arg1, long arg2) {
        return 0.6945875071320743;
    }

    public static long recordStat(int arg0, int arg1) {
        return -3646318665674362167L;
    }

    public static double recordDelay(double arg0, int arg1, boolean arg2) {
        return 0.7168407064956465;
    }
}
