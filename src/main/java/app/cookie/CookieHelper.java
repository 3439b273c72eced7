/*
 * Builds and writes WebView cookies that carry device, build and account fields, and reads account
 * fields back out of the cookie store. `uploadCookieInfo` and `restoreCookies` both require
 * `DomainChecker.isTrustedDomain` to accept the URL before doing anything. `buildCookieMap`
 * gathers device fields through `addDeviceInfo`, adds tokens and a signature, and hands the map to
 * `setCookies`. Reading goes the other way: `parseCookies` splits the raw cookie header from
 * `CookieManager`, and `readAccount` and `getBindInfo` pick named entries from that map.
 */
package app.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.LoginResult;
import app.channel.ChannelInfoManager;
import app.channel.ServerUrls;
import app.crypto.DeviceIds;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;
import app.crypto.UrlUtils;
import app.pay.session.AuthInfo;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CookieHelper {

    /**
     * Returns silently for a null context or a URL the domain check rejects. If `restoreCookies`
     * succeeds, it has already written the signed device and token cookies, so the map here starts
     * empty and only gets the environment entries below. Otherwise the signed map is built without
     * tokens. Everything is written to a fixed domain rather than to `url`.
     */
    public static void uploadCookieInfo(Context context, String url) {
        if (context == null || !DomainChecker.isTrustedDomain(url)) {
            return;
        }

        Map cookieMap = new HashMap();
        if (!restoreCookies(context, url)) {
            cookieMap = buildCookieMap(context, null, null);
        }

        cookieMap.put( "", String.valueOf(Build.VERSION.SDK_INT));
        cookieMap.put( "", Build.VERSION.RELEASE);
        cookieMap.put( "", context.getPackageName());

        // The `contains` test skips query parsing for URLs that cannot hold the parameter. The
        // value is copied only when the parsed query really has that key.
        if (!TextUtils.isEmpty(url) && url.contains("packageName")) {
            Map queryParams = UrlUtils.parseQuery(url);
            if (queryParams != null && queryParams.containsKey("packageName")) {
                cookieMap.put( "", queryParams.get("packageName"));
            }
        }
        cookieMap.put( "vvc_origin", String.valueOf(0));
        cookieMap.put( "vvc_sdkversion", DeviceSerialProvider.getSdkVersion(context));

        cookieMap.put( "vvc_channel_info", ChannelInfoManager.getInstance().getChannelInfo());
        cookieMap.put( "", DeviceSerialProvider.isSupported() ? "1" : "0");
        cookieMap.put( "vvc_sdk_support", "1");

        setCookies("", cookieMap);

    }
    /**
     * Adds three device identifiers only on API 28 and above, each URL-encoded. If loading them
     * returns null, the same keys still get placeholder values, so the map has the same shape
     * either way. On older APIs no identifier keys are added.
     */
    public static void addDeviceInfo(HashMap map, Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.b_2 deviceIds = DeviceIds.loadDeviceIds(context);
            if (deviceIds != null) {
                map.put("", ServerUrls.urlEncode(deviceIds.g()));
                map.put("", ServerUrls.urlEncode(deviceIds.i()));
                map.put("", ServerUrls.urlEncode(deviceIds.e()));
            } else {
                map.put("", "");
                map.put("", "");
                map.put("", "");
            }
        }

        // The IMEI entry is added only when the default shared preferences mark the user as logged
        // in. A missing flag counts as false.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.vivo.unionsdk.IS_LOGIN", false)) {
            map.put("", ServerUrls.urlEncode(DeviceIds.getImei(context)));
        }
    }

    /**
     * Returns whatever `CookieManager` holds for `domain` as one header-style string, or null when
     * nothing is stored.
     */
    public static String getCookie2(String domain) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(domain);
    }
    /**
     * Each field is null when its cookie is absent, because `parseCookies` returns an empty map
     * rather than null.
     */
    public static LoginResult readAccount(String domain) {
        Map cookies = parseCookies(domain);
        String vivoToken = (String) cookies.get("vivo_account_cookie_iqoo_vivotoken");
        String openToken = (String) cookies.get("vvf_opentoken");
        String subOpenId = (String) cookies.get("vvf_subopenid");
        String phone = (String) cookies.get("vvf_phone");
        String iqooOpenId = (String) cookies.get("vivo_account_cookie_iqoo_openid");
        Logger.debug("CookieHelpers", "openid:" + subOpenId + "  phone:" + phone);
        LoginResult loginResult = new LoginResult();
        loginResult.setPhone(phone);
        loginResult.setSubOpenId(subOpenId);
        loginResult.setOpenToken(openToken);
        loginResult.setVivoToken(vivoToken);
        loginResult.setIqooOpenId(iqooOpenId);

        return loginResult;
    }

    /**
     * Splits on ";" and then on "=". A pair is kept only when it splits into exactly two parts, so
     * a value that contains "=" or is empty is dropped. Keys are trimmed but values are not. For
     * example, "a=1; b=x=y" yields {a:"1"}.
     */
    public static Map parseCookies(String serverUrl) {
        String cookieString = getCookie2(serverUrl);
        Map cookies = new HashMap();

        if (TextUtils.isEmpty(cookieString)) {
            return cookies;
        }

        String[] splitCookies = cookieString.split(";");
        for (String cookie : splitCookies) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] keyValue = cookie.split("=");
                if (keyValue.length == 2) {
                    cookies.put(keyValue[0].trim(), keyValue[1]);
                }
            }
        }
        return cookies;
    }

    public static AuthInfo getBindInfo(String domain) {
        Map cookies = parseCookies(domain);
        String iqooOpenId = (String) cookies.get("vivo_account_cookie_iqoo_openid");
        String subOpenId = (String) cookies.get("vvf_subopenid");
        String vivoToken = (String) cookies.get("vivo_account_cookie_iqoo_vivotoken");
        return new AuthInfo(iqooOpenId, subOpenId, vivoToken);
    }

    /**
     * Returns true only when the domain passes the check and already has cookies. It then pulls
     * the token and openid values out of those cookies and rewrites a freshly signed map built
     * from them. Either value stays "" if its cookie is missing.
     */
    public static boolean restoreCookies(Context context, String domain) {
        if (context == null || !DomainChecker.isTrustedDomain(domain)) {
            return false;
        }

        String cookieString = CookieManager.getInstance().getCookie(domain);
        if (TextUtils.isEmpty(cookieString)) {
            return false;
        }

        String[] splitCookies = cookieString.split(";");
        String vivoToken = "";
        String authToken = "";
        for (String cookie : splitCookies) {
            String[] keyValue;
            if (!TextUtils.isEmpty(cookie) && (keyValue = cookie.split("=")).length == 2) {
                if (TextUtils.equals(keyValue[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                    vivoToken = keyValue[1];
                } else if (TextUtils.equals(keyValue[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                    authToken = keyValue[1];
                }
            }
        }
        // The target domain may be swapped for a fixed one before writing, so the rewritten
        // cookies need not land on `domain`.
        if (domain.contains("")) {
            domain = "";
        }
        setCookies(domain, buildCookieMap(context, vivoToken, authToken));
        return true;
    }
    /**
     * Order matters here: the signature is computed last, over every entry added before it. A
     * field added after the signing line would not be covered by the signature.
     */
    public static HashMap buildCookieMap(Context context, String token, String authToken) {
        HashMap cookieMap = new HashMap();
        addDeviceInfo(cookieMap, context);
        cookieMap.put( "", ServerUrls.urlEncode(DeviceIds.getDeviceModel()));
        cookieMap.put( "vvc_model", ServerUrls.urlEncode(DeviceIds.getSecondaryId()));
        cookieMap.put( "vvc_openid", ServerUrls.urlEncode(authToken));
        cookieMap.put( "", ServerUrls.urlEncode(token));
        // Milliseconds since boot, so the value grows across calls until the device restarts.
        cookieMap.put( "vvc_elapsedtime", ServerUrls.urlEncode(String.valueOf(SystemClock.elapsedRealtime())));
        cookieMap.put( "", CookieSigner.signCookies(context, cookieMap));
        return cookieMap;
    }

    /**
     * Removes every cookie for every domain. On API 21 and above it uses the asynchronous call
     * with no callback, then flushes the store to persistent storage.
     */
    @TargetApi(21)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        cookieManager.flush();
    }

    /**
     * A null domain, a null map or an empty map writes nothing. Values are written as given, so
     * callers must encode them first; `buildCookieMap` does this.
     */
    public static void setCookies(String domain, Map cookies) {
        if (domain == null || cookies == null || cookies.size() <= 0) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on first so the `setCookie` calls below are not ignored.
        cookieManager.setAcceptCookie(true);

        for (Map.Entry entry : (Set<Map.Entry>) cookies.entrySet()) {
            String cookieKey = (String) entry.getKey();
            // Each entry becomes its own cookie with path "/", so it is sent for every path on the
            // domain.
            cookieManager.setCookie(domain, cookieKey + "=" + (String) entry.getValue() + ";path=/;");
        }
    }

}
