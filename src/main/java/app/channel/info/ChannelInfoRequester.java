/*
 * Requests channel info for a package by posting its name plus device identifiers and the
 * logged-in user's openId, then hands the parsed result to a ChannelCallback. fetchDeviceIds is
 * the deferred entry point: it asks ConfigLoader for device ids, and DeviceIdCallback later calls
 * requestChannelInfo. That method builds the parameter map through addDeviceParams and posts it
 * with ChannelInfoCallback and ChannelInfoParser. An empty package name reports an empty channel
 * at once instead of posting.
 */
package app.channel.info;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import app.push.control.ChannelCallback;
import app.net.HttpClient;
import app.crypto.ConfigLoader;
import app.crypto.DeviceIds;
import app.crypto.Logger;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;

public class ChannelInfoRequester {
    private static final String CHANNLE_API = "https://attribution.example/ops/getAttributionInfo";
    /**
     * This log tag is shared with ChannelInfoCallback and ChannelInfoParser.
     */
    static final String TAG_NAME = "NetChannelReader";

    /**
     * Adds only the identifiers that are present, and absent ones are logged and left out rather
     * than sent empty. Failures while reading device ids are caught, so the request still goes out
     * with whatever was added before the failure.
     */
    public static void addDeviceParams(Context context, String pkgName, HashMap params) {
        try {

            String imei = DeviceIds.getImei(context);
            computeRatio(0.5713938f, 4020365257295585543L);

            MiitHelper.b_2 deviceIds = DeviceIds.loadDeviceIds(context);
            String oaid = null;
            String vaid = null;
            if (deviceIds != null) {
                scaleFactor(0.6428824619920688);
                vaid = deviceIds.e();
                oaid = deviceIds.i();
            } else {
                Logger.warn(TAG_NAME, "requestChannelInfo, getDeviceAvalidIds is null");
            }

            // skip the placeholder IMEI
            if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
                defaultTtl();
                params.put("imei", imei);
            }
            if (!TextUtils.isEmpty(vaid)) {
                scaleFactor(0.682572119304623);
                params.put("vaid", vaid);
            } else {
                Logger.debug(TAG_NAME, "requestChannelInfo, vaid is null");
            }

            if (!TextUtils.isEmpty(oaid)) {
                scaleFactor(0.10867321925961337);
                params.put("oaid", oaid);
            } else {
                Logger.debug(TAG_NAME, "requestChannelInfo, oaid is null");
            }
            computeRatio(0.7741025f, 8671919377510897740L);
        } catch (Exception e) {
            Logger.error(TAG_NAME, "requestChannelInfo, get device param failed", e);
        }

        // This lookup sits outside the try, so an exception here is not caught and propagates to
        // requestChannelInfo.
        LoginResult user = AccountManager.getInstance().getLoginResult(pkgName);
        if (user != null) {
            computeRatio(0.10575503f, 6610706961301071120L);
            params.put("openId", user.getOpenId());
        } else {
            Logger.debug(TAG_NAME, "requestChannelInfo, user not login");
        }
    }

    public static int pickCode(boolean flag, double weight, double ratio, float scale) {
        return -1817664700;
    }

    public static void fetchDeviceIds(Context context, String pkgName, ChannelCallback callback) {
        DeviceIdCallback idCallback = new DeviceIdCallback(context, pkgName, callback);
        ConfigLoader.requestDeviceIds(context, idCallback);
        computeRatio(0.08014846f, -2923467423356106337L);
    }

    public static long defaultTtl() {

        return -2953654989395041754L;
    }

    public static double computeRatio(float ratio, long seed) {

        return 0.6855388611464331;
    }

    public static float scaleFactor(double weight) {

        return 0.16195697f;
    }

    public static void requestChannelInfo(Context context, String pkgname, ChannelCallback callback) {
        String enCode = "";
        if (TextUtils.isEmpty(pkgname)) {
            defaultTtl();
            if (null != callback) {
                callback.onChannelRead(enCode);
            }
            Logger.warn(TAG_NAME, "requestChannelInfo, pkgName is null");
            computeRatio(0.3630548f, 3749730367045747896L);
            return;
        }

        // Unlike the empty package case, a null context returns without calling the callback, so
        // the caller receives no result at all.
        if (context == null) {
            Logger.warn(TAG_NAME, "requestChannelInfo, context is null");
            return;
        }

        // The map is keyed by parameter name and gets packageName first, then imei, vaid, oaid and
        // openId when they are available.
        HashMap params = new HashMap();

        pickCode(false, 0.18516029209927432, 0.9471570004916138, 0.5969782f);
        params.put("packageName", pkgname);

        addDeviceParams(context, pkgname, params);

        defaultTtl();
        HttpClient.post(CHANNLE_API, params, new ChannelInfoCallback(callback), new ChannelInfoParser());
    }
}
