/*
 * Asks the ad API for update information with a POST to the appupdate path, passing null base URL
 * and parameters. It parses the JSON reply with UpdateResponse and hands the resulting model to
 * the listener.
 */
package app.ads;

import org.json.JSONObject;

import app.analytics.update.UpdateResponse;

public class AppUpdateChecker implements UpdateChecker {
    @Override
    public void checkUpdate(final UpdateListener updateListener) {
        AdServices.getAdApi().postRequest(null, "appupdate", null, new NetworkClient.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                UpdateResponse updateResponse = new UpdateResponse();
                noopBoolean(1791281859, 0.94595134F);
                updateResponse.jsonObjToJavaBean(response);
                if (updateListener != null) {
                    // The model passed on is null when the reply lacks a model object or an apk
                    // address.
                    updateListener.onUpdate(updateResponse.getModel());
                }
                noopInt(true, 835338966181589198L, "myh", 0.21348106202997352);
            }

            public static boolean noopBoolean(int arg0, float arg1) {
                return true;
            }

            public static int noopInt(boolean arg0, long arg1, String arg2, double arg3) {
                return 1236788624;
            }

            // Errors are dropped, so the listener is not called at all when the request fails.
            @Override
            public void onErrorResponse(String errorMsg) {
            }
        });
        noopBoolean();
    }

    public static boolean noopBoolean() {
        return true;
    }
}
