package sdk.ads.mix.core.model;

import org.json.JSONObject;

import app.sdk.ad.data.bean.ApiResponse;

/**
 * "binduser" 的应答：status 为 0 时 model 是用户（id、是否新用户、注册时间），ext 带金币、现金与 token。
 */
public class SdkInfo extends ApiResponse {
    private Model model;

    public Model getModel() {
        return model;
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject jsonObj) {
        commonJsonObjToJavaBean(jsonObj);
        return this;
    }

    public static class Model {
        private String id;
        private boolean newMember;
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        public String getTime() {
            return time;
        }
    }
}
