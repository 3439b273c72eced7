/*
 * Holds the settings for an ad popup (text, reward, ad identifiers and several button sections),
 * filled from a JSON object by jsonToObject. Top-level values are copied only for keys the JSON
 * contains, so a second call merges into what the first one set. Each button or bounce section is
 * a small Serializable holder. It is built fresh whenever its key maps to a JSON object, and it
 * stays null otherwise.
 */
package app.sdk.core.ads.net.popup;

import java.io.Serializable;

import org.json.JSONObject;

public class AdPopupConfig implements Serializable {
    //弹窗 icon的URL
    public String iconUrl;
    //是否拦截
    public int noIntercept =0;
    //弹窗资源地址
    public String fromUrl;
    //弹窗标题
    public String title;
    //标示是否有奖励
    public int hasReward;
    //弹窗文案说明
    public String desc;
    //奖励单位：金币or其它
    public String rewardUnit;
    //奖励数值
    public String rewardCount;
    //广告代码位
    public String adCode;
    //渠道
    public String channel;
    //任务ID
    public String taskId;
    //广告ID
    public String actionId;
    //广告的模板类型
    public int adType;
    //弹窗文案中的奖励金币
    public String coinDesc;
    // 是否命中缓存 1:不命中
    public int noCache;
    /**
     * These section holders stay null until jsonToObject finds their key mapped to a JSON object,
     * so readers must null-check each one before use.
     */
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;


    public static class ExtraButton implements Serializable{
        //按钮文字
        public String text;
        public String data;

    }
    public static class TopCloseButton implements Serializable {
        //出现时间
        public int time;
        public String data;
    }
    public static class TopButtonInfo implements Serializable {

        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    /**
     * Unlike the other sections this is an inner class, so each instance holds a hidden reference
     * to its AdPopupConfig. jsonToObject creates it through this, and serializing it also writes
     * the enclosing config.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        //是否显示计时器
        public int hasTimer;
        //计时器时间
        public int time;
        public String text1;
        public String text2;
    }

    /**
     * Also an inner class, so like BottomButtonInfo it can only be constructed with an enclosing
     * AdPopupConfig.
     */
    public class BounceAdInfo implements Serializable {

        //是否配置默认弹窗
        public int noCode;
        public int delay;
    }

    public static class CloseButton implements Serializable{
        //是否可见
        public int visible;
        //关闭按钮icon出现时间
        public int time;
        public String data;
    }

    /**
     * Copies each recognised key from jsonObject into this object, and missing keys leave the
     * current value untouched, so the method updates rather than resets. optInt coerces numeric
     * strings, so "5" becomes 5, and it yields 0 for values it cannot convert. A null jsonObject
     * throws NullPointerException at the first has call.
     */
    public void jsonToObject(JSONObject jsonObject){
        if (jsonObject.has("iconUrl")){
            this.iconUrl = jsonObject.optString("iconUrl");
        }
        if (jsonObject.has("noIntercept")){
            this.noIntercept = jsonObject.optInt("noIntercept");
        }
        if (jsonObject.has("fromUrl")){
            this.fromUrl = jsonObject.optString("fromUrl");
        }
        if (jsonObject.has("title")){
            this.title = jsonObject.optString("title");
        }
        if (jsonObject.has("hasReward")){
            this.hasReward = jsonObject.optInt("hasReward");
        }
        if (jsonObject.has("desc")){
            this.desc = jsonObject.optString("desc");
        }
        if (jsonObject.has("rewardUnit")){
            this.rewardUnit = jsonObject.optString("rewardUnit");
        }
        if (jsonObject.has("rewardCount")){
            this.rewardCount = jsonObject.optString("rewardCount");
        }
        if (jsonObject.has("adCode")){
            this.adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("channel")){
            this.channel = jsonObject.optString("channel");
        }
        if (jsonObject.has("taskId")){
            this.taskId = jsonObject.optString("taskId");
        }
        if (jsonObject.has("actionId")){
            this.actionId = jsonObject.optString("actionId");
        }
        if (jsonObject.has("adType")){
            this.adType = jsonObject.optInt("adType");
        }
        if (jsonObject.has("coinDesc")){
            this.coinDesc = jsonObject.optString("coinDesc");
        }
        if (jsonObject.has("noCache")){
            this.noCache = jsonObject.optInt("noCache");
        }
        // If the key is present but its value is not an object, such as a string, optJSONObject
        // returns null and the earlier topButtonInfo is kept.
        if (jsonObject.has("topButtonInfo")){
            JSONObject topButtonInfo = jsonObject.optJSONObject("topButtonInfo");
            if (topButtonInfo != null){
                // A new holder replaces any earlier one, so nested fields absent from this JSON go
                // back to defaults instead of merging. For example, an isVideo of 1 from a prior
                // call becomes 0 if the new topButtonInfo omits it.
                this.topButtonInfo =new TopButtonInfo();
                if (topButtonInfo.has("multipleCount")){
                    this.topButtonInfo.multipleCount = topButtonInfo.optInt("multipleCount");
                }
                if (topButtonInfo.has("text")){
                    this.topButtonInfo.text = topButtonInfo.optString("text");
                }
                if (topButtonInfo.has("data")){
                    this.topButtonInfo.data = topButtonInfo.optString("data");
                }
                if (topButtonInfo.has("isVideo")){
                    this.topButtonInfo.isVideo = topButtonInfo.optInt("isVideo");
                }
            }

        }

        if (jsonObject.has("closeButton")){
            JSONObject closeButton = jsonObject.optJSONObject("closeButton");
            if (closeButton != null){
                // For example, {"closeButton":{"visible":1}} yields visible 1, time 0 and data
                // null, whatever an earlier call had stored.
                this.closeButton =new CloseButton();
                if (closeButton.has("visible")){
                    this.closeButton.visible = closeButton.optInt("visible");
                }
                if (closeButton.has("time")){
                    this.closeButton.time = closeButton.optInt("time");
                }
                if (closeButton.has("data")){
                    this.closeButton.data = closeButton.optString("data");
                }
            }

        }

        if (jsonObject.has("topCloseButton")){
            JSONObject topCloseButton = jsonObject.optJSONObject("topCloseButton");
            if (topCloseButton != null){
                this.topCloseButton =new TopCloseButton();
                if (topCloseButton.has("time")){
                    this.topCloseButton.time = topCloseButton.optInt("time");
                }
                if (topCloseButton.has("data")){
                    this.topCloseButton.data = topCloseButton.optString("data");
                }
            }

        }

        if (jsonObject.has("extraButton")){
            JSONObject extraButton = jsonObject.optJSONObject("extraButton");
            if (extraButton != null){
                // Here data is read before text, which differs from the field order. The order has
                // no effect, since each key sets only its own field.
                this.extraButton =new ExtraButton();
                if (extraButton.has("data")){
                    this.extraButton.data = extraButton.optString("data");
                }
                if (extraButton.has("text")){
                    this.extraButton.text = extraButton.optString("text");
                }
            }

        }

        if (jsonObject.has("bottomButtonInfo")){
            JSONObject bottomButtonInfo = jsonObject.optJSONObject("bottomButtonInfo");
            if (bottomButtonInfo != null){
                // Implicitly this.new BottomButtonInfo(), which binds the holder to this config.
                this.bottomButtonInfo =new BottomButtonInfo();
                if (bottomButtonInfo.has("text")){
                    this.bottomButtonInfo.text = bottomButtonInfo.optString("text");
                }
                if (bottomButtonInfo.has("data")){
                    this.bottomButtonInfo.data = bottomButtonInfo.optString("data");
                }
                // hasTimer and time are stored separately, and nothing here links them, so a time
                // value is kept even when hasTimer is 0.
                if (bottomButtonInfo.has("hasTimer")){
                    this.bottomButtonInfo.hasTimer = bottomButtonInfo.optInt("hasTimer");
                }
                if (bottomButtonInfo.has("time")){
                    this.bottomButtonInfo.time = bottomButtonInfo.optInt("time");
                }
                if (bottomButtonInfo.has("text1")){
                    this.bottomButtonInfo.text1 = bottomButtonInfo.optString("text1");
                }
                if (bottomButtonInfo.has("text2")){
                    this.bottomButtonInfo.text2 = bottomButtonInfo.optString("text2");
                }
            }

        }
        if (jsonObject.has("bounceAdInfo")){
            JSONObject bounceAdInfo = jsonObject.optJSONObject("bounceAdInfo");
            if (bounceAdInfo != null){
                // Same replace-on-presence rule as the button sections: noCode and delay are 0
                // when the nested object lacks them.
                this.bounceAdInfo =new BounceAdInfo();
                if (bounceAdInfo.has("noCode")){
                    this.bounceAdInfo.noCode = bounceAdInfo.optInt("noCode");
                }
                if (bounceAdInfo.has("delay")){
                    this.bounceAdInfo.delay = bounceAdInfo.optInt("delay");
                }
            }

        }
    }
}
