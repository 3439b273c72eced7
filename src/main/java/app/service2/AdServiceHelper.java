/*
 * Returns the AdService interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class AdServiceHelper {

    public static String getServiceKey(AdService adService) {
        return AdService.class.getName();
    }
}
