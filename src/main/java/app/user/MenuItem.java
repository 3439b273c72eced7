/*
 * One menu row: the title and icon to show, an action string that picks the click behaviour, and
 * optional extra text that replaces the arrow.
 */
package app.user;

public class MenuItem {
    public String title;
    public String action;
    public int iconRes;
    public String moreText;

    public MenuItem(String title, String action, int iconRes, String moreText) {
        this.title = title;
        this.action = action;
        this.iconRes = iconRes;
        this.moreText = moreText;
    }
}
