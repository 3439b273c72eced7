/*
 * Returns the ApiService interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class ApiServiceHelper {
    public static String getServiceKey(ApiService service) {
        return ApiService.class.getName();
    }
}
