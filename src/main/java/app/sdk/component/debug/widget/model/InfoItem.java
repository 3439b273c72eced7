/*
 * One row of an InfoListView: a name on the left and its value on the right.
 */
package app.sdk.component.debug.widget.model;

public class InfoItem {
    public final String leftText;
    public final String rightText;

    public InfoItem(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
