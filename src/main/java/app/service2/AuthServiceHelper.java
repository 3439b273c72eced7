/*
 * Returns the AuthService2 interface name, the key the registry looks it up by; the argument is
 * ignored.
 */
package app.service2;

public final class AuthServiceHelper {

    public static String getServiceKey(AuthService2 authService) {
        return AuthService2.class.getName();
    }
}
