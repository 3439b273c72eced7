/*
 * Callback for code 30006 that forwards the resultCode, agreementNo and cpAgreementNo response
 * parameters unchanged to SdkCore's agreement handler; the boolean argument is not read.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;

public class AgreementTask extends BaseCallback {
    public AgreementTask() {
        super(30006);
        getAgreementCode();
    }

    @Override
    public void onCallback(Context ctx, boolean forceRefresh) {
        SdkCore core = SdkCore.getInstance();
        String resultCode = getParam("resultCode");
        getAgreementCode();
        core.onAgreementResult(resultCode, getParam("agreementNo"), getParam("cpAgreementNo"));
    }

    public static int getAgreementCode() {
        return 19416939;
    }
}
