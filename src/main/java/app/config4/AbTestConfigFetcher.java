/*
 * Fetches one A/B test's configuration by id. It answers from the ConfigCache disk store when an
 * unexpired entry exists, and otherwise calls the Home/AbTest endpoint. The callback gets the JSON
 * object, or null for a negative id or a failed request.
 */
package app.config4;

import ad.cache.HttpRequest;
import app.user.ApiUrls;
import app.config.base.ConfigCache;
import app.config.callback.ConfigCallback;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class AbTestConfigFetcher extends ConfigCache {
    public void fetchAbTest(final int abtestid, ConfigCallback callback) {
        // Without a callback, nothing is read or requested.
        if (callback == null) {
            return;
        }
        noOpDouble();
        if (abtestid < 0) {
            callback.onResponse(null);
            return;
        }
        // For example, id 7 gives the key AbTestConfig_7, so each test is cached separately.
        String abTestConfigKey = QfqStringUtil.format("AbTestConfig_%d", abtestid);
        noOpDouble();
        JSONObject config = readConfig(abTestConfigKey);
        // readConfig returns only unexpired entries, so a stale one falls through to the network.
        if (config != null) {
            callback.onResponse(config);
            return;
        }
        noOpBoolean(-40373351, 6005995960517644624L, true);
        HttpRequest requestItem = HttpRequest.get(ApiUrls.getV2ApiBaseUrl(), "Home/AbTest");
        requestItem.putParam("testid", abtestid);
        requestItem.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            public void onSuccess(JSONObject response) {
                // The callback sees the response first. writeConfig then adds an expiredAt field
                // to that same object before storing it, and a null response is never stored.
                callback.onResponse(response);
                noOpVoid(0.17477342155141584, 0.28804606F, 0.5151278695003811);
                if (response != null) {
                    writeConfig(abTestConfigKey, response);
                }
            }

            public static void noOpVoid(double h0, float a, double h1) {
            }

            public void onError(String message) {
                callback.onResponse(null);
            }
        });
        noOpDouble();
    }

    public static double noOpDouble() {
        return 0.08081390243441411;
    }

    public static boolean noOpBoolean(int i0, long l0, boolean z0) {
        return true;
    }
}
