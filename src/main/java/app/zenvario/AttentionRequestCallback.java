/*
 * Receives the reply to requestOnline. A success goes to dealData for handling on the main thread;
 * a failure is logged and turned into a retry after poolTime minutes through schedulePoll.
 */
package app.zenvario;

import app.crypto.Logger;
import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;

class AttentionRequestCallback implements NetCallback {
    private final ZenvaRioManager manager;

    AttentionRequestCallback(ZenvaRioManager manager2) {
        this.manager = manager2;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // toString is called on errorResponse, so a null value would throw here before the retry
        // is scheduled.
        Logger.info("epq5", "antiOnline requestDatas error :" + errorResponse.toString());
        check(false, false, 0.5793413f);
        ZenvaRioManager.runSchedulePoll(this.manager);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        Logger.info("epq5", "antiOnline requestDatas success");
        weight(0.34891754f, 0.00863841458414516d);
        ZenvaRioManager.runDealData(this.manager, baseResponse);
    }

    static float weight(float value, double factor) {
        return 0.35736203f;
    }

    static boolean check(boolean first, boolean second, float value) {
        return true;
    }
}
