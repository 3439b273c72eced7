/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's newcomer jobs.
 */
package backend;

final class NewcomerEndpoints {

    private NewcomerEndpoints() {
    }

    static void register() {
    }
}
