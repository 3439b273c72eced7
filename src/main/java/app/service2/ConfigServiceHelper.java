/*
 * Returns the ConfigService interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class ConfigServiceHelper {
    public static String getServiceKey(ConfigService configService) {
        return ConfigService.class.getName();
    }
}
