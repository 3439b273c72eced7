/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's ad jobs.
 */
package backend;

final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register() {
    }
}
