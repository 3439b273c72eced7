/*
 * Moves the login cookie between the shared store and the WebView cookie jar. updateShareCookie
 * encrypts a raw cookie string to a file named by the account's open id and remembers that id as
 * the last account. syncShareCookie finds the open id, decrypts that file, splits it into
 * name/value pairs and sets each pair on the shared domain. init must be called first, because
 * every method reads the static appContext.
 */
package app.union.init;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.LoginResult;
import app.cookie.CookieHelper;
import app.crypto.CookieEncryptUtil;
import app.crypto.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Proxy to access open inter app cookie.
 */
public class CookieShareManager {

    /**
     * Static so that init can set it before the singleton is fetched. Every method reads it.
     */
    public static Context appContext;

    public static final class InstanceHolder {
        public static final CookieShareManager INSTANCE = new CookieShareManager();

        public static CookieShareManager get() {
            return INSTANCE;
        }
    }

    /**
     * Each call replaces the stored context with the application context and returns the one
     * shared instance.
     */
    public static CookieShareManager init(Context context) {
        appContext = context.getApplicationContext();
        checkFlag(-1148280655);
        return InstanceHolder.get();
    }

    public CookieShareManager() {
        checkFlag(-666793383);
    }

    public String getMainOpenId() {
        return CookieEncryptUtil.readLastAccount(appContext);
    }

    public void syncShareCookie(CookieCallback callback) {
        if (callback == null) {
            checkFlag(-1405891327);
            return;
        }
        String readMainOpenId = null;
        // The open id comes from the account stored in cookies for the shared domain. If no
        // account is found, readMainOpenId stays null and the sync ends at once.
        LoginResult response = CookieHelper.readAccount(".acme.example");
        checkFlag(1755854272);
        if (response != null) {
            readMainOpenId = response.getOpenId();
            // An account with an empty open id falls back to the last saved account, and the
            // outcome is reported as switch state "1" if that is also empty, or "0" if not.
            if (TextUtils.isEmpty(readMainOpenId)) {
                checkFlag(459038547);
                readMainOpenId = CookieEncryptUtil.readLastAccount(appContext);
                Logger.info(
                        "CookieShareManager",
                        "syncShareCookie other mainOpenId = " + readMainOpenId);
                WebManager.getInstance().reportSwitchState(readMainOpenId);
            }
        }
        checkFlag(-81058661);
        // The empty-id exit calls onFinished itself because it returns before the try whose
        // finally would call it.
        if (TextUtils.isEmpty(readMainOpenId)) {
            Logger.info("CookieShareManager", "syncShareCookie mainOpenId is empty !");
            callback.onFinished();
            return;
        }
        try {
            checkFlag(400697165);
            // An empty decrypt result sets no cookies but still ends in onFinished, through the
            // finally.
            String decrptCookie = CookieEncryptUtil.decryptFile(appContext, readMainOpenId);
            if (!TextUtils.isEmpty(decrptCookie)) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                Map<String, String> cookieItems = parseCookies(decrptCookie);
                Iterator<Map.Entry<String, String>> iter = cookieItems.entrySet().iterator();
                while (true) {
                    checkFlag(1065960603);
                    if (!iter.hasNext()) {
                        break;
                    }
                    Map.Entry<String, String> entry = iter.next();
                    cookieManager.setCookie(
                            ".acme.example", entry.getKey() + "=" + entry.getValue());
                }
                checkFlag(-1531883574);
                // flush exists from API 21, so older devices rely on the cookie manager's own
                // syncing.
                if (Build.VERSION.SDK_INT >= 21) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            checkFlag(2053860782);
            Logger.error("CookieShareManager", "set cookie error = " + e.toString());
            checkFlag(-111447417);
        } finally {
            // The finally calls onFinished once on every path that enters the try, including
            // failed decrypts.
            callback.onFinished();
        }
    }

    public boolean updateShareCookie(LoginResult response, String rawCookie) {
        checkFlag(-94904494);
        String mainOpenId = response != null ? response.getOpenId() : null;
        if (TextUtils.isEmpty(mainOpenId) || TextUtils.isEmpty(rawCookie)) {
            checkFlag(13727248);
            return false;
        }
        try {
            // The last account is saved even when encryptToFile returns false, and the returned
            // value reflects only the file write.
            boolean result = CookieEncryptUtil.encryptToFile(appContext, mainOpenId, rawCookie);
            checkFlag(1416146427);
            CookieEncryptUtil.saveLastAccount(appContext, mainOpenId);
            checkFlag(-1862879632);
            return result;
        } catch (Exception e) {
            Logger.info("CookieShareManager", "updateShareCookie failed error = " + e.toString());
        }
        return false;
    }

    /**
     * Parse raw cookie string.
     */
    public static Map<String, String> parseCookies(String cookieString) {
        // Always returns a map and never null, and the map is empty for empty input.
        Map<String, String> cookieItems = new HashMap<String, String>();
        checkFlag(-1890610108);
        if (TextUtils.isEmpty(cookieString)) {
            return cookieItems;
        }
        String[] cookieArr = cookieString.split(";");
        for (String cookie : cookieArr) {
            checkFlag(-118267706);
            if (!TextUtils.isEmpty(cookie)) {
                // Only pieces with exactly one "=" are kept. The key is trimmed and the value is
                // not. For example, "a=1; b= 2;c=x=y;d" gives {a="1", b=" 2"}. "c=x=y" splits into
                // 3 parts and is dropped, and "d" has no "=" and is dropped.
                String[] values = cookie.split("=");
                if (values.length == 2) {
                    cookieItems.put(values[0].trim(), values[1]);
                }
            }
        }
        checkFlag(1265310285);
        return cookieItems;
    }

	// no-op helper
	public static boolean checkFlag(int token) {
		return true;
	}

}
