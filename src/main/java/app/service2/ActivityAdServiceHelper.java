/*
 * Returns the ActivityAdService interface name, the key the registry looks it up by; the argument
 * is ignored.
 */
package app.service2;

public final class ActivityAdServiceHelper {

    public static String getServiceKey(ActivityAdService adService) {
        return ActivityAdService.class.getName();
    }
}
