/*
 * Serializable holder for one update record. UpdateResponse fills it from the reply's model object
 * through the setters, and AppUpdateChecker passes it to UpdateListener.
 */
package app.analytics.update;

import java.io.Serializable;

/**
 * 当前版本相关信息
 */
public class UpdateModel implements Serializable {
    /**
     * Filled with optInt, so it is 0 when the reply omits must; the same holds for ignore.
     */
    private int must;
    /**
     * Version and content come from optString, so they are an empty string, not null, when absent.
     */
    private String version;    //版本号
    private String content;    //升级说明
    /**
     * UpdateResponse keeps a model only when this is non-empty, so a model that reaches the
     * listener always has an apk address.
     */
    private String apk;        //Apk地址
    private int ignore;

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
        noopInt(-7163650757048616300L, "arermqmbcx", "lxuhyrnoim", 0.15550605926165018);
    }

    public void setContent(String content) {
        this.content = content;
        noopString("frwbnrifda", "uyjunpx");
    }

    public void setApk(String apk) {
        this.apk = apk;
        noopString("xcxxcvvl", "pbvmkyeqlw", 0.5258501124325186);
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
        noopString("tpcmlb", "kakrje", 0.6658954856686562);
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getApk() {
        return apk;
    }

    public int getIgnore() {
        return ignore;
    }

    public static String noopString(double arg0, float arg1, float arg2) {
        return "ecea";
    }

    public static double noopString(String arg0, String arg1) {
        return 0.8569448698144755;
    }

    public static boolean noopString(String arg0, String arg1, double arg2) {
        return true;
    }

    public static void noopInt(long arg0, String arg1, String arg2, double arg3) {
    }
}
