/*
 * Picks a test or a production base URL for each backend. Every getter reads the SDK config flag
 * again on each call, so a change of environment applies to the next request.
 */
package app.user;

import com.client.app.manager.LoginManager;

public class ApiUrls {


    public static String getApiBaseUrl() {
        // Some test hosts use plain http while production hosts use https.
        return isTestEnv() ? "http://api.beta.test.example/api/"
                : "https://api4.service.example/api/";
    }

    public static String getWebBaseUrl() {
        return isTestEnv() ? "http://web.test.service.example/"
                : "https://web.service.example/";
    }

    public static String getV2ApiBaseUrl() {
        return isTestEnv() ? "http://ws.beta.test.example/v2/"
                : "https://web.service.example/v2/";
    }

    public static String getNbwebBaseUrl() {
        return isTestEnv() ? "https://site.test.service.example/"
                : "https://site.service.example/";
    }

    public static String getStaticSiteUrl() {
        return isTestEnv() ? "https://site3.static.test.example/"
                : "https://site3.service.example/";
    }


    public static boolean isTestEnv(){
        return LoginManager.getInstance().getConfig().isTestEnvironment();
    }
}
