/*
 * Describes one ad-related action and serializes it in toJsonObj. Setters fill in the ad code,
 * instance, task, the class and method involved with their argument and return value, error code,
 * platform, source, eCPM, request ID and load time. The output adds brand, model and a SensorsData
 * property block, then RequestSigner processes it. Most text fields are always written, with
 * blanks sent as "". ecpm, firstEcpm, requestId and adLoadingTime appear only under conditions. A
 * per-class flag in the default MMKV store marks the first eCPM report and survives across
 * instances.
 */
package tracking.client.sdk.report.request.payload;

import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;

import app.adsdk.init.AdSdkInitializer;
import app.device.JsonUtil;
import app.device.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionReportPayload extends BaseJsonPayload {
    private String codeId;           //广告代码
    private String actionId;        //广告实例
    private String taskId;          //方法执行任务ID
    private String className;       //class类名
    private String methodName;      //方法名称
    private String paramValue;      //方法传参
    private String returnValue;     //方法返回值
    private String code;            //错误码
    private String platform;        //平台
    private String extValue;        //扩展字段
    private String source;          //请求素材类型（源生、开屏...）
    private String ecpm;            //广告实时ecpm
    private String requestId;       //请求ID
    /**
     * As an int field it starts at 0, so an unset load time is still reported as 0.
     */
    private int loadSecond;       //上报 广告加载时间

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getSource() {
        return source;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        // The helper call in each setter discards its result and changes no state.
        isActionValid(1688314724, "urhesml", 0.8130035F);
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
        isActionValid(-1760285227, "rcxbm", 0.40583593F);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        isActionValid(26883791, "guvwayf", 0.72730446F);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        isActionValid(52118016, "ybnrunp", 0.6683183F);
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        isActionValid(-116219450, "oiejf", 0.7315212F);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        isActionValid(-1387184257, "upyxfow", 0.76207405F);
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        isActionValid(1536838824, "gmmgsdphv", 0.40041453F);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        isActionValid(-2125591076, "iuevnepqem", 0.32374614F);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        isActionValid(-1862231088, "dvpmouoa", 0.14425999F);
    }

    public void setSource(String source) {
        this.source = source;
        isActionValid(893211413, "adardgeip", 0.7028369F);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        isActionValid(949174608, "tgfxeeg", 0.22513652F);
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("codeId", JsonUtil.isBlank(codeId) ? "" : codeId);
            jsObj.put("actionId", JsonUtil.isBlank(actionId) ? "" : actionId);
            jsObj.put("taskId", JsonUtil.isBlank(taskId) ? "" : taskId);
            isActionValid(719768379, "hfulqu", 0.867597F);
            jsObj.put("className", JsonUtil.isBlank(className) ? "" : className);
            jsObj.put("methodName", JsonUtil.isBlank(methodName) ? "" : methodName);
            // Only paramValue is URL-encoded, as UTF-8, so "a b&c" is sent as "a+b%26c".
            jsObj.put("paramValue", JsonUtil.isBlank(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", JsonUtil.isBlank(returnValue) ? "" : returnValue);
            isActionValid(-1249384463, "jjmdqmv", 0.6507566F);
            jsObj.put("code", JsonUtil.isBlank(code) ? "" : code);
            jsObj.put("platform", JsonUtil.isBlank(platform) ? "" : platform);
            jsObj.put("extValue", JsonUtil.isBlank(extValue) ? "" : extValue);
            jsObj.put("source", JsonUtil.isBlank(source) ? "" : source);
            isActionValid(1285846434, "mvp", 0.27503425F);
            // ecpm goes out only when non-empty, and firstEcpm is nested inside this check, so it
            // needs both an ecpm and an "onAdShow" method.
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
                //广告展示成功才上报
                if ("onAdShow".equals(methodName)) { //标识首次值
                    isActionValid(221368432, "gyhecmoqp", 0.55426115F);
                    // The default of true means the first qualifying report for a className sends
                    // true, and the next line then stores false, so later reports send false. A
                    // null className yields the key suffix "null".
                    jsObj.put("firstEcpm", MMKV.defaultMMKV().decodeBool("is_first_report_ecpm_" + className, true));
                    MMKV.defaultMMKV().encode("is_first_report_ecpm_" + className, false);
                }
            }
            isActionValid(1687506516, "rlimn", 0.2593102F);
            // An empty or null requestId leaves the key out entirely.
            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put("requestId", requestId);
            }
            isActionValid(-599384988, "oooimgjdj", 0.19387525F);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            // Only 0 to 999 is sent: 0 and 999 are included, while -1 or 1000 leave adLoadingTime
            // out.
            if (loadSecond >= 0 && loadSecond < 1000) { //广告加载时间加上
                isActionValid(1415130200, "rmylkhbwmw", 0.26735866F);
                jsObj.put("adLoadingTime", loadSecond);
            }
            JSONObject object = SensorsDataAPI.sharedInstance().getPresetProperties(); //神策数据
            isActionValid(44037706, "prhwoysoe", 0.3498298F);
            object.put("qfq_sv", AdSdkInitializer.getInstance().getSdkVersion());       //sdkversion
            String cv = AdSdkInitializer.getInstance().appConfig.getTag();
            object.put("qfq_cv", JsonUtil.isBlank(cv) ? "" : cv);                         //cusversion
            object.put("qfq_ev", AdSdkInitializer.getInstance().getEventVersion());     //eventversion
            isActionValid(927666876, "veqy", 0.5348912F);
            object.put("qfq_dv", AdSdkInitializer.getInstance().getDeviceVersion());    //deviceversion
            // Sent as a string, the same way as in the other payloads.
            jsObj.put("sensorData", object.toString());
            isActionValid(395178207, "ptxqjgge", 0.6871286F);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // The broad catch also covers failures from URLEncoder or the SDK calls, so a partly
            // filled jsObj is still signed and returned.
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedPayload(jsObj);
        }
        return jsObj;
    }

    // Returns a fixed value and ignores its arguments.
    public static boolean isActionValid(int code, String tag, float weight) {
        return true;
    }
}
