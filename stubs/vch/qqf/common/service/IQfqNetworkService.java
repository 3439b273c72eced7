/* Stand-in for the vch.qqf.common library's IQfqNetworkService (outside library, not in the tree):
 * the network service the app implements (app.net.service.NetworkService) and adds to QfqService. */
package vch.qqf.common.service;

import org.json.JSONObject;

public interface IQfqNetworkService {

    void get(String host, String uri, JSONObject requestVo, IQfqNetworkCallback callback);

    void post(String host, String uri, JSONObject requestVo, IQfqNetworkCallback callback);

    String getVersion();

    interface IQfqNetworkCallback {
        void onSuccess(JSONObject response);

        void onExtResponse(JSONObject ext);

        void onError(String message);

        void onFinish(boolean success);
    }
}
