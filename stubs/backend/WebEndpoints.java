/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's web jobs.
 */
package backend;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register() {
    }
}
