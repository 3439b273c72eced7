/*
 * Holds the label and JSON extras for a web button, with chainable setters that return this.
 */
package app.web.button;

import org.json.JSONObject;

public class ButtonSpec {
    public JSONObject extras;
    public String label;

    public String getLabel() {
        return this.label;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    /**
     * Returns this without storing the text, so getLabel() and getExtras() are unaffected.
     * setEnabled, setTag, setTarget and setVisible behave the same way.
     */
    public ButtonSpec setAltText(String str) {
        return this;
    }

    public ButtonSpec setEnabled(boolean z) {
        code(-981972856);
        return this;
    }

    /**
     * Keeps the given reference, so later changes to that JSONObject show up through getExtras().
     */
    public ButtonSpec setExtras(JSONObject jSONObject) {
        this.extras = jSONObject;
        code(-704362875);
        return this;
    }

    public ButtonSpec setLabel(String str) {
        this.label = str;
        code(-1168764973);
        return this;
    }

    public ButtonSpec setTag(String str) {
        code(-817932321);
        return this;
    }

    public ButtonSpec setTarget(String str) {
        code(744958445);
        return this;
    }

    public ButtonSpec setVisible(boolean z) {
        return this;
    }

    /**
     * Returns a constant and ignores its argument.
     */
    public static long code(int i) {
        return 5246245826244452328L;
    }
}
