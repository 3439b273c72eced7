/*
 * Blank check for config strings.
 */
package app.device;

public class StringUtil {

    public static boolean isBlank(String text) {
        return DeviceUtils.isBlank(text);
    }
}
