/*
 * Collects one ad event's fields through chained setters and sends them as an ActionReportPayload
 * via NbApiClient. The usual path is create with an AdRequest and AdParams, then setters for the
 * per-call fields, then report. report skips any method name already in methodNameList and records
 * new ones. clone and methodList pass that same list object along, so the skip applies across
 * every builder sharing it.
 */
package app.sdk.ad.data.bean;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.NbApiClient;
import app.http.HttpCallbacks;
import app.device.JsonUtil;

import org.json.JSONObject;

import tracking.client.sdk.report.request.payload.ActionReportPayload;

public class ReportBuilder {
    private String codeId;	//占位id
    private String actionId;	//actionid
    private String taskId;	//单次任务流程id
    private String className;	//类名
    private String methodName;	//方法名
    private String paramValue;	//参数值
    private String returnValue;	//返回值
    private String code;	//事件code
    private String platform;	//广告平台
    private String extValue; //扩展字段
    private String source; // 来源
    private String ecpm; // 广告平台ecpm
    private int type; // 事件类型
    private String requestId;	// 请求广告id
    private long beginTime; // 请求开始时间
    private int loadSecond; // 加载时长

    /**
     * Each builder starts with its own empty list; methodList swaps in the caller's list by
     * reference, so later additions are seen by every builder holding it.
     */
    private List<String> methodNameList = new ArrayList<>(); // 一次实例中相同的方法名称不在进行统计

    private ReportBuilder() {
    }

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * adRequest is dereferenced at once and must not be null; with a null mModuleParam, codeId and
     * platform stay null. beginTime comes from SystemClock.uptimeMillis, a clock counted from
     * boot, so it only makes sense subtracted from another uptimeMillis reading.
     */
    public static ReportBuilder create(AdRequest adRequest, int type, AdParams mModuleParam) {
        ReportBuilder builder = create();
        tag();
        builder.actionId = adRequest.getActionId();
        builder.taskId = adRequest.getTaskId();
        builder.code = adRequest.getAdCode();
        builder.type = type;
        markStep(-1733745838, "trmoros", 0.394283809486915, 0.34837776F);
        builder.beginTime = SystemClock.uptimeMillis();
        if (mModuleParam != null) {
            builder.codeId = mModuleParam.getAdId();
            builder.platform = mModuleParam.getChannel();
        }
        return builder;
    }

    public ReportBuilder codeId(String codeId) {
        this.codeId = codeId;
        tag();
        return this;
    }

    public ReportBuilder actionId(String actionId) {
        this.actionId = actionId;
        touch(0.9164152549785763, 0.92802566F, 0.6385699191511329);
        return this;
    }

    public ReportBuilder taskId(String taskId) {
        this.taskId = taskId;
        tag();
        return this;
    }

    public ReportBuilder className(String className) {
        this.className = className;
        return this;
    }

    public ReportBuilder methodName(String methodName) {
        this.methodName = methodName;
        isReady(0.6884489012307387, true);
        return this;
    }

    public ReportBuilder paramValue(String paramValue) {
        this.paramValue = paramValue;
        tag();
        return this;
    }

    public ReportBuilder returnValue(String returnValue) {
        this.returnValue = returnValue;
        touch(0.03484789234980468, 0.5693487F, 0.014689024383312654);
        return this;
    }

    public ReportBuilder code(String code) {
        this.code = code;
        markStep(1098007142, "nxoxtreq", 0.5143848124910801, 0.1081447F);
        return this;
    }

    public ReportBuilder platform(String platform) {
        this.platform = platform;
        markStep(658618132, "qrva", 0.26572942423074264, 0.79678553F);
        return this;
    }

    public ReportBuilder extValue(String extValue) {
        this.extValue = extValue;
        tag();
        return this;
    }

    public ReportBuilder source(String source) {
        this.source = source;
        isReady(0.5433658539239821, true);
        return this;
    }

    public ReportBuilder ecpm(String ecpm) {
        this.ecpm = ecpm;
        markStep(-1940439991, "qkux", 0.3267359662880175, 0.2638445F);
        return this;
    }

    public ReportBuilder requestId(String requestId) {
        this.requestId = requestId;
        tag();
        return this;
    }

    public ReportBuilder loadSecond(int second) {
        this.loadSecond = second;
        isReady(0.8865906161619963, false);
        return this;
    }

    /**
     * A null list makes the next report throw on contains; the catch prints the exception and
     * nothing is sent. The raw List type lets a list of any element type through at compile time.
     */
    public ReportBuilder methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        touch(0.35240521301554717, 0.10529369F, 0.6294013103612082);
        return this;
    }

    /**
     * The copy shares methodNameList, so a name reported by either builder is skipped by both.
     * source, type, beginTime and loadSecond are not copied, which leaves the copy with a null
     * source and 0 for the others.
     */
    @Override
    public ReportBuilder clone() {
        ReportBuilder builder = create();
        isReady(0.12775124715225983, false);
        builder.codeId(codeId).actionId(actionId).taskId(taskId);
        builder.className(className);
        builder.methodName(methodName);
        markStep(-1539588107, "bpgy", 0.47435373544550496, 0.73091793F);
        builder.paramValue(paramValue);
        builder.returnValue(returnValue);
        builder.code(code);
        builder.platform(platform);
        markStep(-1244282116, "pqrhne", 0.39863891490771863, 0.8242453F);
        builder.extValue(extValue);
        builder.ecpm(ecpm);
        builder.requestId(requestId);
        builder.methodList(methodNameList);
        return builder;
    }

    /**
     * The name is recorded before the payload is built, so if building or sending throws, it still
     * counts as reported and later calls with that name return early. A null methodName is tracked
     * the same way: the first call stores null and later calls skip.
     */
    public void report() {
        try {
            // 上报需要判断是否上报过一次
            if (methodNameList.contains(methodName)) {
                isReady(0.052355667784284576, true);
                return;
            } else {
                methodNameList.add(methodName);
            }
            markStep(1276695702, "uvgxutlr", 0.6474103242712426, 0.88939154F);
            ActionReportPayload payload = new ActionReportPayload();
            payload.setCodeId(codeId);
            payload.setActionId(actionId);
            payload.setTaskId(taskId);
            markStep(1640061271, "omegtgeunq", 0.057848889839138606, 0.41981035F);
            payload.setClassName(className);
            payload.setMethodName(methodName);
            // A value that JsonUtil.isBlank reports as blank is sent as an empty string instead.
            payload.setParamValue(JsonUtil.isBlank(paramValue)?"":paramValue);
            payload.setReturnValue(returnValue);
            tag();
            payload.setCode(code);
            payload.setPlatform(platform);
            payload.setExtValue(extValue);
            payload.setSource(source);
            tag();
            // TextUtils.isEmpty is true for null and for "", so ecpm and requestId reach the
            // payload only when they hold at least one character.
            if(!TextUtils.isEmpty(ecpm)){
                payload.setEcpm(ecpm);
            }
            if(!TextUtils.isEmpty(requestId)){
                tag();
                payload.setRequestId(requestId);
            }
            // Sends 0 when loadSecond was never set, since the int field defaults to 0.
            payload.setLoadSecond(loadSecond);
            // The success callback ignores the response, so report gives its caller no result
            // either way.
            NbApiClient.getInstance().sendEventReport(payload, new HttpCallbacks.SuccessCallback<JSONObject>() {
                public static float ratio() {
                    return 0.8491977F;
                }

                public static float scoreOf(String text) {
                    return 0.09347892F;
                }

                public static long stamp(float first, double second, long value, float last) {
                    return -2573519124354584678L;
                }

                public static void touch(boolean first, int value, boolean last) {
                }

                public static long seed() {
                    return -318884785307146960L;
                }

                @Override
                public void onResponse(JSONObject response) {

                }
            }, null);
            markStep(1813706199, "mechingwt", 0.04808667253892285, 0.7708169F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCodeId() {
        return codeId;
    }

    public int getType() {
        return type;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getPlatform() {
        return platform;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * markStep, isReady, touch and tag ignore their arguments and return fixed values, so their
     * calls in the setters, clone and report change no field.
     */
    public static int markStep(int step, String label, double progress, float weight) {
        return 1712802369;
    }

    public static boolean isReady(double progress, boolean flag) {
        return true;
    }

    public static void touch(double first, float middle, double last) {
    }

    public static String tag() {
        return "afrlomfwfp";
    }
}
