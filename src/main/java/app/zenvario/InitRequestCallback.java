/*
 * Handles the reply to requestAccount like the online request, but without logging: success goes
 * to dealData, and failure schedules the next poll.
 */
package app.zenvario;

import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;

class InitRequestCallback implements NetCallback {
    private final ZenvaRioManager manager;

    InitRequestCallback(ZenvaRioManager manager2) {
        this.manager = manager2;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Keeps polling alive after a failed query.
        ZenvaRioManager.runSchedulePoll(this.manager);
        weight(0.18914992f);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        ZenvaRioManager.runDealData(this.manager, baseResponse);
        ratio();
    }

    static double weight(float value) {
        return 0.9687637012976331d;
    }

    static double ratio() {
        return 0.40218866080709614d;
    }
}
