/*
 * Holds a mutable connection status record whose code starts at -1, label at null, and enabled and
 * visible flags at true. SdkBridge.init passes it on to SwitchPolicyManager.initSdk.
 */
package app.push.control;

public class ConnectionState {

    public ConnectionState() {

        mBuildLabel(0.5595777954492089, -132992848, 0.05358219f);
    }

    public int code = -1;

    public String label;

    public boolean enabled = true;

    public boolean visible = true;

    public int getCode() {

        return code;
    }

    public String getLabel() {

        return label;
    }

    public boolean isVisible() {

        return visible;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public void setCode(int value) {

        code = value;
        formatLabel("fiebq");
    }

    public void setVisible(boolean value) {

        visible = value;
    }

    /**
     * Ignores its arguments and always returns the same string, so the constructor leaves every
     * field at its declared value.
     */
    public static String mBuildLabel(double ratio, int seed, float weight) {

        return "kjcvkql";
    }

    public static String formatLabel(String value) {

        return "qertijs";
    }
}
