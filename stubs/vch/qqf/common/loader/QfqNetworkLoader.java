/* Stand-in for the vch.qqf.common library's QfqNetworkLoader (outside library, not in the tree):
 * the network loader interface the app implements (com.obnelia.qfq.loader.NetworkLoaderImpl). */
package vch.qqf.common.loader;

import org.json.JSONObject;

public interface QfqNetworkLoader {

    void getQfqDataWithPath(String path, String pa, JSONObject params, QfqNetworkCallback callback);

    void postQfqDataWithPath(String path, String pa, JSONObject params, QfqNetworkCallback callback);

    interface QfqNetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String errorMsg);
    }
}
