/*
 * Implements NetworkClient on top of NbApiClient and the AdSdkInitializer singleton. isConnected
 * and getHttpClient read the current ad config. The two request methods adapt NbApiClient's
 * success and error callbacks into a single ResponseCallback. The two setters write into the SDK
 * info's ext object.
 */
package app.ads;

import app.adsdk.init.AdSdkInitializer;
import app.api.NbApiClient;
import app.device.ConfigPrefs;
import app.http.HttpCallbacks;
import app.http.HttpError;

import org.json.JSONObject;

import app.sdk.ad.data.bean.AdConfig;

public class AdRequestService implements NetworkClient {
    @Override
    public boolean isConnected() {
        // A zero or missing config turn falls back to the stored "qfq_turn" preference, and true
        // is returned only when the result is non-zero; for example, config turn 0 with a stored 3
        // gives true.
        int turn = 0;
        if (AdSdkInitializer.getInstance().getAdConfig() != null)  {
            turn = AdSdkInitializer.getInstance().getAdConfig().getTurn();
        }
        if (turn == 0) {
            turn = ConfigPrefs.getIntPref(AdSdkInitializer.getInstance().getContext(), "qfq_turn", 0);
        }
        return turn != 0;

    }

    @Override
    public AdConfig getHttpClient() {
        // Returns null when there is no config or it has no template, so callers must handle a
        // null result.
        if (AdSdkInitializer.getInstance().getAdConfig() == null || AdSdkInitializer.getInstance().getAdConfig().getTemplate() == null) {
            return null;
        }

        return AdSdkInitializer.getInstance().getAdConfig().getTemplate();
    }

    @Override
    public void postRequest(String url, String event,
                                           JSONObject data,
                                           final ResponseCallback callback) {
        // Success passes the JSON through unchanged; failure passes only the HttpError message,
        // dropping any other error detail.
        NbApiClient.getInstance().sendPost(url, event, data,
                new HttpCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                    }
                },
                new HttpCallbacks.ErrorCallback() {
                    @Override
                    public void onError(HttpError error) {
                        callback.onErrorResponse(error.getMessage());
                    }
                } );
    }

    @Override
    public void getRequest(String url, String event, JSONObject data, final ResponseCallback callback) {
        NbApiClient.getInstance().sendGet(url, event, data,
                new HttpCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                    }
                },
                new HttpCallbacks.ErrorCallback() {
                    @Override
                    public void onError(HttpError error) {
                        callback.onErrorResponse(error.getMessage());
                    }
                }
        );
    }

    @Override
    public void setRetryCount(int coin) {
        // Does nothing when the SDK info or its ext is missing, so a value set before these exist
        // is lost.
        if (AdSdkInitializer.getInstance().getSdkInfo() != null && AdSdkInitializer.getInstance().getSdkInfo().getExt() != null) {
            AdSdkInitializer.getInstance().getSdkInfo().getExt().setCoin(coin);
        }
    }

    @Override
    public void setBackoff(double bonusCash) {
        // Same null guard as setRetryCount; here the value is stored as the ext's bonus cash.
        if (AdSdkInitializer.getInstance().getSdkInfo() != null && AdSdkInitializer.getInstance().getSdkInfo().getExt() != null) {
            AdSdkInitializer.getInstance().getSdkInfo().getExt().setBonusCash(bonusCash);
        }
    }
}
