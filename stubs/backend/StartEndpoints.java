/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's start jobs.
 */
package backend;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register() {
    }
}
