/* Stand-in for the vch.qqf.common library's QfqConfigInterfaceLoader (outside library, not in the
 * tree): the config interface the app implements (com.obnelia.qfq.loader.ConfigLoaderImpl). */
package vch.qqf.common.loader;

import org.json.JSONObject;

public interface QfqConfigInterfaceLoader {

    void fetchWithdrawConfigData(IConfigResponseListener listener);

    void fetchFunctionConfigData(IConfigResponseListener listener);

    void fetchAbTestData(int testId, IConfigResponseListener listener);

    interface IConfigResponseListener {
        void onResponse(JSONObject response);
    }
}
