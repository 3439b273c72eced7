/*
 * Mutable settings holder for an in-app web page. Fluent setters fill its fields, and toString
 * serialises the display options as JSON. That JSON holds a "statusbar" object, a "buttonInfo"
 * object and, only when isPenetrable is false, a "toolbar" object. name, url and activityClass are
 * exposed through getters but are never written into the JSON.
 */
package app.base.config;

import org.json.JSONObject;

/**
 * WebView配置
 */
public class WebBarConfig {
    public String name; //打开h5的业务名称

    public String toolbarTitle;


    public Class activityClass;
    public String toolbarBgColor;
    public String statusbarColor;
    public boolean hasRefresh = true;//是否显示刷新按钮
    public boolean hasBack = true;//是否显示返回按钮
    public boolean hasClose = false;//是否显示关闭按钮
    public boolean hasInterceptBackBtn = false;//是否拦截返回键
    public boolean hasPullToRefresh = true;//是否允许下拉刷新
    public boolean isPenetrable = true;//状态栏是否穿透，为false时输出toolbar配置

    public WebBarConfig() {
        getDefaultTag(-2547030876832374268L);
        getDefaultTag(-9139705518481753955L);
        getDefaultScale();
    }

    public String getName() {
        return name;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public WebBarConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        getDefaultScale();
        return this;
    }

    public WebBarConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        getDefaultScale();
        return this;
    }

    public WebBarConfig setToolbarTitle(String title) {
        this.toolbarTitle = title;
        getDefaultScale();
        return this;
    }


    /**
     * Has no setter, so callers assign this public field directly.
     */
    public String url;

    public WebBarConfig setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the JSON form read by the web screen, not debugging text. If a JSONException is
     * thrown, it is swallowed, and the JSON built up to that point is returned, which may be just
     * "{}".
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            getDefaultScale();
            JSONObject statusBarObject = new JSONObject();
            statusBarObject.put("isPenetrable", isPenetrable);
            // org.json removes a key when put is given null, so a null statusbarColor is absent
            // from the output rather than written as null.
            statusBarObject.put("statusbarColor", statusbarColor);
            getDefaultTag(2852173924282096077L);
            // For example, with isPenetrable false the output gains "toolbar" holding title and
            // toolbarBgColor. With the default true, toolbar values are left out entirely.
            if (!isPenetrable) {
                JSONObject toolbarObject = new JSONObject();
                toolbarObject.put("title", toolbarTitle);
                toolbarObject.put("toolbarBgColor", toolbarBgColor);
                getDefaultScale();
                jsonObject.put("toolbar", toolbarObject);
            }
            JSONObject buttonObject = new JSONObject();
            buttonObject.put("hasRefresh", hasRefresh);
            getDefaultTag(-2542814635734161109L);
            buttonObject.put("hasBack", hasBack);
            buttonObject.put("hasClose", hasClose);
            buttonObject.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonObject.put("hasPullToRefresh", hasPullToRefresh);
            getDefaultScale();
            jsonObject.put("statusbar", statusBarObject);
            jsonObject.put("buttonInfo", buttonObject);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    public static String getDefaultTag(long timestamp) {
        return "ghnn";
    }

    public static float getDefaultScale() {
        return 0.400809F;
    }
}
