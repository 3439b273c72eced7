/*
 * Returns the PlatformService interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class PlatformServiceHelper {
    public static String getServiceKey(PlatformService platformService) {
        return PlatformService.class.getName();
    }
}
