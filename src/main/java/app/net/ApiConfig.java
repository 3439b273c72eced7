/*
 * Picks the server base URL from the SDK config's debug flag: the beta test host when debugging,
 * production otherwise.
 */
package app.net;

import app.user.ApiUrls;

import com.client.app.manager.LoginManager;

public class ApiConfig extends ApiUrls {

    public static String getBaseUrl() {
        return LoginManager.getInstance().getConfig().isDebug() ? "http://beta.test-server.example/"
                : "https://api.prod-server.example/";
    }
}
