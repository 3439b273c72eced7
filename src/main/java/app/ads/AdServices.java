/*
 * Holds the process-wide NetworkClient and UpdateChecker defaults as public static fields, created
 * when the class loads.
 */
package app.ads;

public class AdServices {

    public static NetworkClient adApi = new AdRequestService();
    public static UpdateChecker adService = new AppUpdateChecker();

    public static NetworkClient getAdApi() {
        return adApi;
    }

    public static UpdateChecker getAdService() {
        return adService;
    }

}
