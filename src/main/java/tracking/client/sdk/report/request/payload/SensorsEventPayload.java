/*
 * Wraps one analytics event. The caller sets eventName and optional extra properties, and
 * toJsonObj reads both at call time, so the setters must run first. It takes the SensorsData
 * preset properties, adds four version keys, merges in the extra properties and stores the result
 * as a string under "sensorData" next to "eventName". RequestSigner then processes jsObj in
 * finally.
 */
package tracking.client.sdk.report.request.payload;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import app.adsdk.init.AdSdkInitializer;
import app.device.JsonUtil;
import app.device.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventPayload extends BaseJsonPayload {
    private JSONObject sensorData;
    private String eventName;//事件名称

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
        isEventValid(-2002315705, true);
    }

    // Copies keys from other that jsonObject does not have yet.
    private JSONObject writeToJson(JSONObject jsonObject, JSONObject other) {
        if (other != null) {
            try {
                Iterator<String> keys = other.keys();
                // Leaves only through the return once the iterator is exhausted.
                while (true) {
                    isMergeActive(-22498300, "rvgb");
                    if (!keys.hasNext()) {
                        return jsonObject;
                    }
                    String key = keys.next();
                    Object value = other.opt(key);
                    // Existing keys win: {"a":1} merged with {"a":2,"b":3} gives {"a":1,"b":3}.
                    if (!jsonObject.has(key)) {
                        beforeMerge();
                        jsonObject.put(key, value);
                    }
                }
            } catch (JSONException e) {
                isEventValid(2126743821, true);
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJsonObj() {

        try {
            JSONObject object = SensorsDataAPI.sharedInstance().getPresetProperties(); //神策数据
            eventCode(1778497300, "qtonbn");
            object.put("qfq_sv", AdSdkInitializer.getInstance().getSdkVersion());       //sdkversion
            String cv = AdSdkInitializer.getInstance().appConfig.getTag();
            // A blank custom version is sent as "", so the key is always present.
            object.put("qfq_cv", JsonUtil.isBlank(cv) ? "" : cv);                         //cusversion
            object.put("qfq_ev", AdSdkInitializer.getInstance().getEventVersion());     //eventversion
            isEventValid(-1139584093, true);
            object.put("qfq_dv", AdSdkInitializer.getInstance().getDeviceVersion());    //deviceversion
            // The merge runs after the qfq_ keys are set, so extra properties cannot replace them.
            // The return value is not needed because object is changed in place.
            writeToJson(object, sensorData);        //设置扩展字段
            // Sent as a JSON string, not a nested object.
            jsObj.put("sensorData", object.toString());
            // If no event name was set, org.json treats the null value as a removal, so the key is
            // absent.
            jsObj.put("eventName", eventName);
            eventTag(-262955597);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedPayload(jsObj);
        }
        return jsObj;
    }

    // The helpers below return fixed values and ignore their arguments.
    public static void beforeMerge() {}

    public static int eventCode(int seed, String tag) {
        return 248416495;
    }

    public static boolean isEventValid(int code, boolean flag) {
        return true;
    }

    public static boolean isMergeActive(int code, String tag) {
        return true;
    }

    public static String eventTag(int code) {
        return "weiec";
    }
}
