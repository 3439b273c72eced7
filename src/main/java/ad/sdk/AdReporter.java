package ad.sdk;

import org.json.JSONObject;

import app.sdk.ad.data.bean.MemberInfo;

/** 事件上报 */
public interface AdReporter {
    /**
     * 请求配置，结果通过回调返回
     */
    void requestConfig(ConfigCallback callback);
    // ========== 回调接口定义 ==========
    
    /**
     * 事件回调接口
     */
    interface EventCallback {
        /**
         * 事件回调方法
         * 
         * @param eventName 事件名称
         * @param eventData 事件数据
         */
        void onEvent(String eventName, String eventData);
    }
    
    /**
     * 配置回调接口
     */
    interface ConfigCallback {
        /**
         * 配置获取成功回调
         * 
         * @param config 成员信息配置对象
         * @param rewardId 奖励ID
         */
        void onConfig(MemberInfo config, String rewardId);
        
        /**
         * 配置获取失败回调
         * 
         * @param errorMsg 错误信息描述
         */
        void onConfigError(String errorMsg);
    }


    /**
     * 设置事件回调
     * 
     * @param callback 事件回调接口对象
     */
    void setEventCallback(EventCallback callback);


    void recordEvent(String event, String data);

    /**
     * 事件打点
     * 
     */
    void reportEvent(String key, JSONObject data, ConfigCallback callback);

    /**
     * 获取当前配置
     * 
     * @return 成员信息配置对象
     */
    MemberInfo getConfig();
}
