/* Stand-in for the vch.qqf.common library's QfqModuleConfig (outside library, not in the tree):
 * one bottom-tab entry of the navigation config, read from its JSON by Gson (fields name, title,
 * url, action, normalImg, selectedImg, normalColor, selectedColor, useIconTint, protruding,
 * darkTheme, supportPreloading, ext). supportPreloading is -1 when the JSON leaves it out and
 * counts as on only when 1. */
package vch.qqf.common.dto;

import java.util.Map;

public class QfqModuleConfig {

    private String name;
    private String title;
    private String url;
    private int action;
    private String normalImg;
    private String selectedImg;
    private String normalColor;
    private String selectedColor;
    private boolean useIconTint;
    private boolean protruding;
    private boolean darkTheme;
    private int supportPreloading = -1;
    private Map<String, Object> ext;
    /** Position of the tab in the bar, set when the tabs are built. */
    private transient int tmpPos;

    public QfqModuleConfig() {
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAction() {
        return action;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
