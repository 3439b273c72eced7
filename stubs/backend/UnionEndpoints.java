/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's union jobs.
 */
package backend;

final class UnionEndpoints {

    private UnionEndpoints() {
    }

    static void register() {
    }
}
