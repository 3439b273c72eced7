/*
 * Carries the settings for one ad slot. The slot id, channel and render type are set by the
 * constructor, while module, module name, source and description stay null until their setters
 * run. ReportBuilder.create reads getAdId and getChannel from it to fill the report's codeId and
 * platform. The setters store each value as given; the static isValid, defaultCode and ratio
 * helpers they call return fixed values and change nothing.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;

/**
 * 广告参数相关
 */
public class AdParams implements Serializable {


    /**
     * 广告位ID
     */
    private String adId;

    private String adModule;

    private String adModuleName;
    /**
     * 设置当前渲染类型
     */
    private int renderType;

    /**
     * 广告平台
     */
    private String channel;

    /**
     * 广告来源
     */
    private String source;

    /**
     * 广告信息描述
     */
    private String desc;

    /**
     * No argument is checked, so a null adId or channel is stored and later reported as null by
     * ReportBuilder. renderType accepts any int; no range is enforced here.
     */
    public AdParams(String adId,
                    String channel,
                    int renderType) {
        this.adId = adId;
        defaultCode();
        this.channel = channel;
        this.renderType = renderType;
    }


    public String getAdId() {
        return adId;
    }


    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getSource() {
        return source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        isValid("ecqxmu", 4793947915266103479L, true, -6306739495678830553L);
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        isValid("ouvihnr", -6317103748760256909L, true, -7422016117793598094L);
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        defaultCode();
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setSource(String source) {
        this.source = source;
        ratio(false, 0.15522057F, true, true);
    }

    public static boolean isValid(String text, long first, boolean flag, long last) {
        return false;
    }

    public static int defaultCode() {
        return 151423090;
    }

    public static double ratio(boolean first, float factor, boolean second, boolean third) {
        return 0.09013138277516197;
    }
}
