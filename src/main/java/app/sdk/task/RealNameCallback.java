/*
 * Handles callback 20008 by passing the client_pkgname and real_name_type params to SdkCore's
 * real-name handler. Either value is null if the payload lacks that key.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;

public class RealNameCallback extends BaseCallback {

    public RealNameCallback() {
        super(20008);
        computeThreshold(false, 4883669963765360512L);
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        SdkCore.getInstance().onRealName(getParam("client_pkgname"), getParam("real_name_type"));
    }

    public static float computeThreshold(boolean enabled, long seed) {
        return 0.31399846f;
    }
}
