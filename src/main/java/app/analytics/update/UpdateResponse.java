/*
 * Parses an update-check reply. The shared ApiResponse fields are read first, then the nested
 * model object is copied field by field into an UpdateModel, which is kept only when it names an
 * apk.
 */
package app.analytics.update;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.sdk.ad.data.bean.ApiResponse;

/**
 * 升级检测应答
 */
public class UpdateResponse extends ApiResponse implements Serializable {
    //版本是否需要更新信息
    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject response_obj) {
        // The inherited parsing of common response fields runs for every reply, before the model
        // is looked at.
        commonJsonObjToJavaBean(response_obj);
        noopDouble(-1461383487, false, 0.37722919343900785);
        UpdateModel model = new UpdateModel();
        // optJSONObject yields null both when model is missing and when it is not an object, and
        // either case leaves the model null.
        JSONObject obj_model = response_obj.optJSONObject("model");
        if (obj_model != null) {
            model.setMust(obj_model.optInt("must"));
            noopDouble(0.19687039F);
            model.setVersion(obj_model.optString("version"));
            model.setContent(obj_model.optString("content"));
            model.setApk(obj_model.optString("apk"));
            model.setIgnore(obj_model.optInt("ignore"));
            // An empty apk drops the parsed model; for example
            // {"model":{"version":"2.0","apk":""}} leaves getModel() null.
            if (TextUtils.isEmpty(model.getApk())) {
                this.model = null;
            } else {
                this.model = model;
            }
        } else {
            noopDouble(0.26615953F);
            this.model = null;
        }
        return this;
    }

    /**
     * Assigns directly, without the apk check that parsing applies.
     */
    public void setModel(UpdateModel model) {
        this.model = model;
        noopDouble(1915146120, true, 0.42668437060021613);
    }

    public static double noopDouble(float arg0) {
        return 0.07138042735546801;
    }

    public static long noopInt(float arg0) {
        return 6328317676343197085L;
    }

    public static float noopFloat(boolean arg0, long arg1) {
        return 0.81099087F;
    }

    public static float noopDouble(int arg0, boolean arg1, double arg2) {
        return 0.31454372F;
    }
}
