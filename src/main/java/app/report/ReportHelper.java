/*
 * Builds report parameters and sends them. `uploadDeviceInfo` posts a map to the channel report
 * URL. The reply is parsed by `ReportResponseParser` and passed to `ReportCallback`, which calls
 * back into `reportResult`. That leads to `reportStatus` and `postReport`, which fill the custom
 * fields and the common login and version fields through `ReportParams`.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import app.channel.ChannelInfoManager;
import app.channel.ServerUrls;
import app.crypto.DeviceIds;
import app.crypto.DeviceSerialProvider;
import app.device.NetworkUtil;
import app.net.HttpClient;
import app.push.control.LoginRequest;
import app.union.init.SdkCore;

import java.util.HashMap;

public class ReportHelper {

    public static void initReport(Context context) {
        ReportParams.init(context);
    }

    /**
     * Builds report "9043" with five custom values in this order: the app signature, "1" or "0",
     * `extra`, the network type and the IP address. Any exception along the way is swallowed.
     */
    public static void reportStatus(Context context, boolean success, String extra) {
        try {
            postReport(context, "9043", new String[]{
                    DeviceSerialProvider.getSignature(context, context.getPackageName()), success ? "1" : "0", extra,
                    NetworkUtil.getNetworkType(context), NetworkUtil.getIpAddress()});
        } catch (Exception e) {
            // Reporting failures are ignored.
        }

    }

    public static void uploadDeviceInfo(Context context, LoginRequest request) {
        HashMap params = new HashMap();

        ReportParams.addBaseParams(params, context);

        params.put("model", DeviceIds.getSecondaryId());
        params.put("version", "1.0.0");
        params.put("", DeviceIds.getDeviceModel());
        params.put("appid", request.getAppId());

        // The order numbers are included only when non-empty, so the server sees no key at all
        // instead of a blank value.
        if (!TextUtils.isEmpty(request.getTransNo())) {
            params.put("orderNumber", request.getTransNo());
        }
        if (!TextUtils.isEmpty(request.getCpOrderNumber())) {
            params.put("cpOrderNumber", request.getCpOrderNumber());
        }
        params.put("channelInfo", ChannelInfoManager.getInstance().getChannelInfo());
        params.put("sdkversion", "4.7.4.1");
        HttpClient.post(ServerUrls.REPORT_CHANNEL_URL, params, new ReportCallback(context), new ReportResponseParser());

    }

    /**
     * Values are numbered from 1, so the first entry is "custom1". A null or empty report id, or a
     * null context, leaves the map unbuilt.
     */
    public static void postReport(Context context, String reportId, String... extraData) {
        if (TextUtils.isEmpty(reportId) || context == null) {
            return;
        }

        HashMap params = new HashMap();
        params.put("key", reportId);
        for (int i = 1; i <= extraData.length; i++) {
            String value = extraData[i - 1];
            params.put("custom" + i, value);
        }
        fillCommonParams(params, context);
    }
    public static void reportResult(Context context,boolean isSuccess,String message){
        reportStatus(context,isSuccess,message);
    }
    /**
     * Looks up the login result for this app's package. If no one is logged in, openid and
     * vivotoken stay null and are passed on as null. Encryption is always requested.
     */
    public static void fillCommonParams(HashMap params, Context context) {
        String packageName = context.getPackageName();

        AccountManager accountManager = AccountManager.getInstance();

        LoginResult loginResult = accountManager.getLoginResult(packageName);
        String openid = null;
        String vivotoken = null;
        if (loginResult != null) {
            openid = loginResult.getOpenId();
            vivotoken = loginResult.getVivoToken();
        }
        int versionCode = SdkCore.getVersionCode(context, packageName);
        fillAllParams(params, context, versionCode, packageName, openid, vivotoken, true);
    }

    /**
     * The single token fills the openid position, and the second token is passed as null.
     */
    public static void fillParams(HashMap params, Context context, int gameVersionCode, String packageName, String token) {
        fillParamsNoExtra(params, context, gameVersionCode, packageName, token, true);
    }

    public static void fillFullParams(HashMap params, Context context, int gameVersionCode, String packageName, String openid, String vivotoken) {
        fillAllParams(params, context, gameVersionCode, packageName, openid, vivotoken, true);
    }

    public static void fillParamsNoExtra(HashMap params, Context context, int gameVersionCode, String packageName, String token, boolean useEncryption) {
        ReportParams.fillParams(params, context, gameVersionCode, packageName, token, null, useEncryption);
    }

    public static void fillAllParams(HashMap params, Context context, int gameVersionCode, String packageName, String openid, String vivotoken, boolean useEncryption) {
        ReportParams.fillParams(params, context, gameVersionCode, packageName, openid, vivotoken, useEncryption);
    }

    public static void reportEvent(Context context, String eventId) {
        // No-op.
    }
}
