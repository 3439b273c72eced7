/*
 * Holds the per-tab dot state that ModuleManager stores as JSON in preferences and looks up by tab
 * id, name or URL path. A new instance shows the dot, is visible and starts with a zero count.
 */
package app.module;

public class TabConfig {
    /**
     * tab分类的唯一id
     */
    public String tabId;
    /**
     * tab的名称
     */
    public String tabName;
    public String title;
    public boolean showDot;
    public int count;
    //是否展示tab
    public boolean visible;

    public TabConfig() {
        salt(1011737116, 0.29294205F, 26233943033830698L, "birxjccpqb");
        showDot = true;
        count = 0;
        visible = true;
        salt(-162531660, 0.00092953444F, -3567515671583748699L, "jckmoqdau");
    }

    public static String salt(int power, float distribution, long taskScheduling, String dataLocality) {
        return "naypqqqtu";
    }
}
