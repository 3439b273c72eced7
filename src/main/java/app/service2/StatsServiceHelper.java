/*
 * Returns the StatsService interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class StatsServiceHelper {

    public static String getServiceKey(StatsService statsService) {
        return StatsService.class.getName();
    }
}
