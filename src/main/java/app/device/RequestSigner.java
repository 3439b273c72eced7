/*
 * Builds signed JSON request payloads. buildSignedPayload and buildSignedPayloadSafe take a
 * JSONObject, a JSON string or anything else, add locale defaults, app and SDK fields from the
 * AdSdkInitializer singleton, and VPN and proxy flags. packDeviceInfo then folds the sensor and
 * identifier fields into Base64 fields. Finally the values are concatenated in the order of
 * JsonUtils.toSortedMap, the app tag is appended, and the md5 hex of that string is stored as
 * _sign. The two builders differ only in which initializer getters feed _appid and _ch.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Base64;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.init.AdSdkInitializer;

public class RequestSigner {

    /**
     * 打包设备信息
     */
    public static void packDeviceInfo(JSONObject json) {
        // sensorData is replaced by _sensorData, the Base64 of its UTF-8 bytes. The put runs
        // before the remove, so if the put throws, the original field stays. trim only strips the
        // outer newline; Base64.DEFAULT still leaves a line break every 76 characters inside long
        // values.
        if (json.has("sensorData")) {
            String sensorData = json.optString("sensorData");
            try {

                String newData1 = Base64.encodeToString(sensorData.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
                json.put("_sensorData", newData1);

                json.remove("sensorData");

            } catch (Exception e) {
            }
        }


        // Only the identifier keys that are actually present go into the map. With none of them
        // present the method returns before any _pData is written.
        Map<String, String> map = new HashMap<String, String>();
        if (json.has("_imei")) {
            String imei = json.optString("_imei");
            map.put("_imei", imei);
        }
        if (json.has("androidId")) {
            String androidId = json.optString("androidId");
            map.put("androidId", androidId);
        }
        if (json.has("mac")) {
            String mac = json.optString("mac");
            map.put("mac", mac);
        }
        if (map.isEmpty()) {
            return;
        }

        String data = JsonUtil.toJsonString(map);

        // If the serialized map is empty, the plain _imei, androidId and mac fields stay in the
        // JSON and no _pData is added.
        if (!TextUtils.isEmpty(data)) {
            try {
                String newData = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
                json.put("_pData", newData);

                // The identifiers are removed only after _pData has been stored, so a failed put
                // leaves them untouched.
                json.remove("_imei");
                json.remove("androidId");
                json.remove("mac");

            } catch (Exception e) {
            }
        }
    }

    /**
     * 是否有代理
     */
    public static boolean isProxySet() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A missing port becomes -1 and counts as "no proxy"; for example host "h" with no port
        // gives false. A non-numeric port makes parseInt throw, and inside the builders that skips
        // every later signing step.
        int p = Integer.parseInt(port != null ? port : "-1");
        return !TextUtils.isEmpty(host) && p != -1;
    }

    /**
     * 是否有VPN
     */
    public static boolean isVpnActive() {
        // Both checks always run because their results are stored before the OR. The network check
        // uses the context held by the initializer.
        boolean b = hasVpnInterface();
        boolean b2 = hasVpnNetwork(AdSdkInitializer.getInstance().getContext());
        return b || b2;
    }

    public static boolean hasVpnInterface() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface ni = en.nextElement();
                // Interfaces that are down or have no addresses are skipped. Only the names tun0
                // and ppp0 count, and any error during enumeration gives false.
                if (!ni.isUp() || ni.getInterfaceAddresses().size() == 0) continue;
                if ("tun0".equals(ni.getName()) || "ppp0".equals(ni.getName())) {
                    return true;
                }
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    /**
     * Returns true on the first network that reports a VPN transport. Any exception, such as a
     * null context, ends the scan with false.
     */
    public static boolean hasVpnNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (Network n : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(n);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    public static String md5(final String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text must be encoded the
            // same way wherever the signature is checked.
            digest.update(s.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte aByteData : digest.digest()) {
                int byteVal = aByteData;
                // Turns a signed byte into 0..255 and pads it to two digits. For example -1
                // becomes 255, written "ff", and 10 becomes "0a", so the result is always 32
                // lowercase hex characters.
                if (byteVal < 0) byteVal += 256;
                if (byteVal < 16) hexString.append("0");
                hexString.append(Integer.toHexString(byteVal));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 签名
     */
    public static String buildSignedPayload(Object input) {
        // The millisecond timestamp is read once, before any other work, and is sent as the
        // decimal string _ts.
        String timestamp = System.currentTimeMillis() + "";
        JSONObject json = null;
        try {

            // A JSONObject argument is modified in place as well as returned as text. A malformed
            // string throws before json is set, so the result is "".
            if (input instanceof JSONObject) {
                json = (JSONObject) input;
            } else if (input instanceof String) {
                json = new JSONObject((String) input);
            } else {
                json = new JSONObject();
            }

            // region and language are filled only when missing, so values from the caller win.
            if (!json.has("region")) {
                json.put("region", Locale.getDefault().getCountry());
            }
            if (!json.has("language")) {
                json.put("language", Locale.getDefault().getLanguage());
            }


            // These keys are always overwritten, whatever the caller passed.
            json.put("_appid", AdSdkInitializer.getInstance().getAppId());
            json.put("_ts", timestamp);

            json.put("_ch", JsonUtil.isBlank(AdSdkInitializer.getInstance().getChannel()) ? "" : AdSdkInitializer.getInstance().getChannel());
            json.put("_av", JsonUtil.isBlank(DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext())) ? "" : DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext()));
            json.put("_sv", AdSdkInitializer.getInstance().getSdkVersion());
            json.put("_token", JsonUtil.isBlank(AdSdkInitializer.getInstance().getToken2()) ? "" : AdSdkInitializer.getInstance().getToken2());
            // _imei2 is left out only when the id field equals "open_record".
            if (!"open_record".equals(json.optString("id"))) {
                json.put("_imei2", JsonUtil.isBlank(AdSdkInitializer.getInstance().getUserAgent()) ? "" : AdSdkInitializer.getInstance().getUserAgent());
            }
            json.put("tm", isVpnActive() ? 1 : 0);
            json.put("ly", isProxySet() ? 1 : 0);


            // Packing runs before hashing, so the signature covers the Base64 fields rather than
            // the raw identifiers.
            packDeviceInfo(json);

            // Any old _sign is dropped so that it never becomes part of its own hash input.
            if (json.has("_sign")) {
                json.remove("_sign");
            }
            Map<String, String> map = JsonUtils.toSortedMap(json);
            String data = "";
            // Only the values are concatenated; keys add nothing. For example, values "1" then "2"
            // with app tag "T" are hashed as md5("12T").
            for (Map.Entry<String, String> en : map.entrySet()) {
                data += (en.getValue());
            }

            json.put("_sign", md5(data + AdSdkInitializer.getInstance().getAppTag()));


        } catch (JSONException e) {
            // After any exception the partly filled object is still returned, possibly without
            // _ts, _sign or packed fields.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json != null ? json.toString() : "";
    }

    /**
     * Follows the same steps as buildSignedPayload, except for where _appid and _ch come from.
     */
    public static String buildSignedPayloadSafe(Object input) {
        String timestamp = System.currentTimeMillis() + "";
        JSONObject json = null;
        try {

            if (input instanceof JSONObject) {
                json = (JSONObject) input;
            } else if (input instanceof String) {
                json = new JSONObject((String) input);
            } else {
                json = new JSONObject();
            }

            if (!json.has("region")) {
                json.put("region", Locale.getDefault().getCountry());
            }
            if (!json.has("language")) {
                json.put("language", Locale.getDefault().getLanguage());
            }


            // _appid comes from getAppKey here, not from getAppId.
            json.put("_appid", AdSdkInitializer.getInstance().getAppKey());
            json.put("_ts", timestamp);

            // _ch carries the getAppSecret value, or "" when that value is blank.
            json.put("_ch", JsonUtil.isBlank(AdSdkInitializer.getInstance().getAppSecret()) ? "" : AdSdkInitializer.getInstance().getAppSecret());
            json.put("_av", JsonUtil.isBlank(DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext())) ? "" : DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext()));
            json.put("_sv", AdSdkInitializer.getInstance().getSdkVersion());
            json.put("_token", JsonUtil.isBlank(AdSdkInitializer.getInstance().getToken2()) ? "" : AdSdkInitializer.getInstance().getToken2());
            if (!"open_record".equals(json.optString("id"))) {
                json.put("_imei2", JsonUtil.isBlank(AdSdkInitializer.getInstance().getUserAgent()) ? "" : AdSdkInitializer.getInstance().getUserAgent());
            }
            json.put("tm", isVpnActive() ? 1 : 0);
            json.put("ly", isProxySet() ? 1 : 0);


            packDeviceInfo(json);

            if (json.has("_sign")) {
                json.remove("_sign");
            }
            Map<String, String> map = JsonUtils.toSortedMap(json);
            String data = "";
            for (Map.Entry<String, String> en : map.entrySet()) {
                data += (en.getValue());
            }

            json.put("_sign", md5(data + AdSdkInitializer.getInstance().getAppTag()));


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json != null ? json.toString() : "";
    }

}
