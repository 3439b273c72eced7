/*
 * Reads the server's reply to the device-info upload and decides whether to go on to
 * reportCheckTimes or end the check with code 0. A missing model or a false isImplement ends it,
 * and so does a stored run count that has reached the server's checkTime cap.
 */
package app.ads2;

import com.tencent.mmkv.MMKV;

import app.http.HttpCallbacks.SuccessCallback;

import org.json.JSONObject;

final class RiskCheckResponseListener implements SuccessCallback<JSONObject> {
    private final RiskCheckTask task;
    public RiskCheckResponseListener(RiskCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject resp) {
        JSONObject result = resp.optJSONObject("model");
        boolean impl = false;
        int tag = -1;
        int newTag = -1;

        if(result!=null){
            impl = result.optBoolean("isImplement");
            tag = result.optInt("checkTime", -1);
        }
        // 是否需要重复检测
        if(impl) {
            // A checkTime of -1 (absent or negative) means no cap, so reportCheckTimes receives -1
            // and leaves the stored counter alone.
            if(tag > -1) {
                newTag = MMKV.defaultMMKV().decodeInt("checkTime", 0);
                // For example, with a cap of 3, a stored count of 3 returns 0, while a stored 2
                // goes on and reportCheckTimes then saves 3.
                if(newTag >= tag) {
                    if(task.resultCallback != null) {
                        task.resultCallback.onResult(0);
                    }
                    return;
                }
            }
            task.manager.reportCheckTimes(task.resultCallback, newTag);
        } else {
            if(task.resultCallback != null) {
                task.resultCallback.onResult(0);
            }
        }
    }
}
