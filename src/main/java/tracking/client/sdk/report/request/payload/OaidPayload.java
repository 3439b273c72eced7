/*
 * Builds a device-identification payload. It carries the same device fields as the plain device
 * payload, plus Android ID, the OAID given to setOaid, two stored counters and a SensorsData
 * preset-property block with version keys. setOaid must be called before toJsonObj, or the null
 * value leaves the "oaid" key out. Only JSONException is caught, so any other runtime exception
 * leaves the method after the finally block has signed jsObj. It signs through
 * buildSignedPayloadSafe rather than buildSignedPayload.
 */
package tracking.client.sdk.report.request.payload;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.adsdk.init.AdSdkInitializer;
import app.device.ConfigPrefs;
import app.device.DeviceUtils;
import app.device.JsonUtil;
import app.device.RequestSigner;
import app.device.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidPayload extends BaseJsonPayload {
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        // The helper's return value is discarded, so the call has no effect on the payload.
        oaidLabel(2088698564, 0.8609289978928463, 0.3652662574690261, 5052484141271670954L);
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceUtils.getEmptyValue(AdSdkInitializer.getInstance().getContext()));
            // The level is stored as a string, for example "30".
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            oaidTag(false, -34374809, false, 5675899318302369741L);
            jsObj.put("packagename", AdSdkInitializer.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", ScreenUtils.getScreenHeight(AdSdkInitializer.getInstance().getContext()) + "");
            jsObj.put("screenwidth", ScreenUtils.getScreenWidth(AdSdkInitializer.getInstance().getContext()) + "");
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            oaidLabel(112581346, 0.7810291773562753, 0.6382205259771626, -3151689274069005928L);
            jsObj.put("androidId", DeviceUtils.getAndroidId(AdSdkInitializer.getInstance().getContext()));
            // A null oaid makes org.json drop the key instead of writing null.
            jsObj.put("oaid", oaid);
            // Both counters fall back to 0 when their prefs are missing.
            jsObj.put("turn", ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_turn", 0));
            jsObj.put("adTurn", ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_ad_turn", 0));

            oaidCode(8080268468668682708L);
            // Unlike the event payload, no caller-supplied properties are merged into this block.
            JSONObject object = SensorsDataAPI.sharedInstance().getPresetProperties(); //神策数据
            object.put("qfq_sv", AdSdkInitializer.getInstance().getSdkVersion());       //sdkversion
            String cv = AdSdkInitializer.getInstance().appConfig.getTag();
            object.put("qfq_cv", JsonUtil.isBlank(cv) ? "" : cv);                         //cusversion
            oaidStamp("hxytkvtnp", "uaymcx", -3301185582435618531L, "seeiyypoh");
            object.put("qfq_ev", AdSdkInitializer.getInstance().getEventVersion());     //eventversion
            object.put("qfq_dv", AdSdkInitializer.getInstance().getDeviceVersion());    //deviceversion
            // Stored as a string rather than a nested object.
            jsObj.put("sensorData", object.toString());
            oaidStamp("jwdyuqg", "xyuawb", -9171504769959232996L, "dumkltkrc");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even when a JSONException cut the payload short.
            RequestSigner.buildSignedPayloadSafe(jsObj);
        }
        return jsObj;
    }

    // The helpers below return fixed values and ignore their arguments.
    public static int oaidCode(long seed) {
        return 1694921239;
    }

    public static long oaidStamp(String first, String second, long seed, String third) {
        return 2397825352612533572L;
    }

    public static String oaidTag(boolean flag, int code, boolean other, long seed) {
        return "ugmok";
    }

    public static String oaidLabel(int code, double x, double y, long seed) {
        return "utlt";
    }

    public static boolean isOaidFlagged(String value, boolean flag, boolean other) {
        return false;
    }
}
