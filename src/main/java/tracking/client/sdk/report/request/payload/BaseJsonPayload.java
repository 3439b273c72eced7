/*
 * Base for the request payloads. The constructor creates jsObj and puts region and language from
 * the default Locale into it. Subclasses add their own fields to that same object in toJsonObj and
 * return it. toGenernalJsonObj builds a separate object of common request fields: token, app id,
 * channel, app version, SDK version, "_imei2", region and language.
 */
package tracking.client.sdk.report.request.payload;

import java.util.Locale;

import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;
import app.device.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonPayload {

    /**
     * Each payload instance owns one object. It is public and mutable, so repeated toJsonObj calls
     * overwrite keys in it rather than starting fresh.
     */
    public JSONObject jsObj;

    public BaseJsonPayload() {
        baseMarker();
        jsObj = new JSONObject();
        try {
            jsObj.put("region", Locale.getDefault().getCountry()); //地区
            jsObj.put("language", Locale.getDefault().getLanguage()); //语言
        } catch (Exception e) {
            return;
        }
        baseRatio(-6797528936783675854L, true);
    }

    public abstract JSONObject toJsonObj();

    private JSONObject toGenernalJsonObj() {
        JSONObject genernalObj = new JSONObject();
        try {
            baseWeight(false, 0.81315815F, -8880551715316369104L, false);
            // Each getter is called twice, once for the blank check and once for the value. Blank
            // values become "".
            genernalObj.put("_token", JsonUtil.isBlank(AdSdkInitializer.getInstance().getToken2()) ? "" : AdSdkInitializer.getInstance().getToken2());
            genernalObj.put("_appid", JsonUtil.isBlank(AdSdkInitializer.getInstance().getAppId()) ? "" : AdSdkInitializer.getInstance().getAppId());
            //渠道
            genernalObj.put("_ch", JsonUtil.isBlank(AdSdkInitializer.getInstance().getChannel()) ? "" : AdSdkInitializer.getInstance().getChannel());
            //客户端版本号
            genernalObj.put("_av", JsonUtil.isBlank(DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext())) ? "" : DeviceUtils.getVersionName(AdSdkInitializer.getInstance().getContext()));
            //sdk版本号
            baseMarker();
            genernalObj.put("_sv", AdSdkInitializer.getInstance().getSdkVersion());
            //IMEI
            genernalObj.put("_imei2", !JsonUtil.isBlank(AdSdkInitializer.getInstance().getUserAgent()) ? AdSdkInitializer.getInstance().getUserAgent() : "");

            // Region and language are repeated so that this object stands on its own, apart from
            // jsObj.
            genernalObj.put("region", Locale.getDefault().getCountry()); //地区
            genernalObj.put("language", Locale.getDefault().getLanguage()); //语言
        } catch (JSONException e) {
            // After a JSONException, the keys written so far remain and the object is still
            // returned.
            baseRatio(-5586481624809914075L, true);
        }
        isBaseReady(0.08785954510165728);
        return genernalObj;
    }

    // The helpers below return fixed values and ignore their arguments.
    public static int baseMarker() {
        return 816191135;
    }

    public static float baseRatio(long seed, boolean flag) {
        return 0.5475631F;
    }

    public static boolean isBaseReady(double value) {
        return true;
    }

    public static float baseWeight(boolean flag, float factor, long seed, boolean other) {
        return 0.3569197F;
    }
}
