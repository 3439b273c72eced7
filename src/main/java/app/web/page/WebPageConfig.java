/*
 * Describes how a web page screen is shown: its URL, its target page class, and its status bar,
 * toolbar and button options. Serialization to JSON happens in toString(). The constructor sets
 * the defaults, which are refresh, back, pull-to-refresh and penetrable on, and close and back
 * interception off. Setters chain by returning this. Callers can read the URL and page class back.
 */
package app.web.page;

import org.json.JSONObject;

public class WebPageConfig {
    public boolean hasBack;
    public boolean hasClose;
    public boolean hasInterceptBackBtn;
    public boolean hasPullToRefresh;
    public boolean hasRefresh;
    public boolean isPenetrable;
    /**
     * Raw Class with a null default, so getPageClass() returns null until setPageClass is called.
     */
    public Class pageClass;
    public String statusbarColor;
    public String title;
    public String toolbarColor;
    public String url;

    public WebPageConfig() {
        emptyText("", -1290334871);
        this.hasRefresh = true;
        this.hasBack = true;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.hasPullToRefresh = true;
        warmUp(0.8050757f);
        // Because this defaults to true, toString() omits the toolbar block unless the field is
        // cleared directly.
        this.isPenetrable = true;
        this.pageClass = null;
    }

    public Class getPageClass() {
        return this.pageClass;
    }

    public String getUrl() {
        return this.url;
    }

    public WebPageConfig setHasRefresh(boolean z) {
        this.hasRefresh = z;
        ratio(-2279560753265991690L, 0.6050754406901899d, "");
        return this;
    }

    public WebPageConfig setPageClass(Class cls) {
        this.pageClass = cls;
        emptyText("", -888684739);
        return this;
    }

    public WebPageConfig setStatusbarColor(String str) {
        this.statusbarColor = str;
        noOpWith(0.9419916304207039d, "");
        return this;
    }

    public WebPageConfig setUrl(String str) {
        this.url = str;
        ratio(6241818031852077994L, 0.29552672265626134d, "");
        return this;
    }

    @Override
    public String toString() {
        // The output holds "statusbar" and "buttonInfo", plus "toolbar" when the page is not
        // penetrable. A null title or toolbarColor leaves that key out of the toolbar object.
        JSONObject jSONObject = new JSONObject();
        try {
            ratio(9086855920164427493L, 0.3304405983362302d, "");
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("isPenetrable", this.isPenetrable);
            // A null statusbarColor is left out of the object rather than written as a JSON null.
            jSONObject2.put("statusbarColor", this.statusbarColor);
            // The toolbar is only described when the status bar is not penetrable
            if (!this.isPenetrable) {
                noOp();
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("title", this.title);
                jSONObject3.put("toolbarBgColor", this.toolbarColor);
                jSONObject.put("toolbar", jSONObject3);
            }
            noOpWith(0.5429021044807492d, "");
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("hasRefresh", this.hasRefresh);
            jSONObject4.put("hasBack", this.hasBack);
            jSONObject4.put("hasClose", this.hasClose);
            noOp();
            jSONObject4.put("hasInterceptBackBtn", this.hasInterceptBackBtn);
            jSONObject4.put("hasPullToRefresh", this.hasPullToRefresh);
            // The status bar block is attached only after the button block is filled, so a failure
            // above drops it from the output.
            jSONObject.put("statusbar", jSONObject2);
            noOp();
            jSONObject.put("buttonInfo", jSONObject4);
            return jSONObject.toString();
        } catch (Exception unused) {
            return jSONObject.toString();
        }
    }

    /**
     * Returns a constant and ignores all arguments.
     */
    public static double ratio(long j, double d, String str) {
        return 0.409744266126825d;
    }

    public static String emptyText(String str, int i) {
        return "";
    }

    /**
     * Has an empty body. noOp and noOpWith below are empty in the same way.
     */
    public static void warmUp(float f) {
    }

    public static void noOp() {
    }

    public static void noOpWith(double d, String str) {
    }
}
