/*
 * Builds a device-description JSON payload in jsObj, on top of the region and language that the
 * base constructor already put there. It adds OS level, package name, screen size, manufacturer,
 * model and the stored "qfq_turn" value, then passes jsObj to RequestSigner before returning it.
 * Every value is read live from Build, the context and prefs on each call, so the private fields
 * play no part in the output.
 */
package tracking.client.sdk.report.request.payload;

import android.os.Build;

import app.adsdk.init.AdSdkInitializer;
import app.device.ConfigPrefs;
import app.device.DeviceUtils;
import app.device.RequestSigner;
import app.device.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPayload extends BaseJsonPayload {
    private String model;
    private String brand;
    private String osversion;
    private String mac;
    private String packagename;
    private String screenheight;
    private String screenwidth;

    @Override
    public JSONObject toJsonObj() {
        // If any step throws, filling stops at that key, but the finally block still signs and the
        // partly filled object is returned.
        try {
            jsObj.put("mac", DeviceUtils.getEmptyValue(AdSdkInitializer.getInstance().getContext()));
            deviceStamp(true);
            // Appending "" stores the level as a string, so SDK_INT 30 is sent as "30".
            jsObj.put("osversion", Build.VERSION.SDK_INT+"");
            jsObj.put("packagename", AdSdkInitializer.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", ScreenUtils.getScreenHeight(AdSdkInitializer.getInstance().getContext())+"");
            jsObj.put("screenwidth", ScreenUtils.getScreenWidth(AdSdkInitializer.getInstance().getContext())+"");
            isDeviceFlagged(true, -2066896026);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            deviceStamp(true);
            // Stored as an int, and 0 when the pref has never been written.
            jsObj.put("turn", ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_turn", 0));
            deviceRatio(3850452786504365717L, false, 0.80527836F);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Signing runs in finally, so it happens on both the normal and the failure path,
            // always on the same jsObj that is returned.
            RequestSigner.buildSignedPayload(jsObj);
        }
        return jsObj;
    }

    // The helpers below return fixed values and ignore their arguments.
    public static float deviceRatio(long seed, boolean flag, float factor) {
        return 0.92740744F;
    }

    public static long deviceStamp(boolean flag) {
        return -7341657240867488168L;
    }

    public static boolean isDeviceFlagged(boolean flag, int code) {
        return false;
    }
}
