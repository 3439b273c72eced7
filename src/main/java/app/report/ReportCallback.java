/*
 * Turns the outcome of a report upload into a status report through `ReportHelper.reportResult`. A
 * success carries the channel info, and a failure carries the server or error message.
 */
package app.report;

import android.content.Context;

import app.channel.ChannelInfoManager;
import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;

public final class ReportCallback implements NetCallback {

    public final Context appContext;

    public ReportCallback(Context context) {
        appContext = context;
    }

    @Override
    public void onError(ErrorResponse error) {
        ReportHelper.reportResult(appContext, false, error.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response or any code other than 200 counts as failure. On failure the message is
        // "" when there is no response.
        if (response != null && response.getCode() == 200) {
            ReportHelper.reportResult(appContext, true, ChannelInfoManager.getInstance().getChannelInfo());
        }else{
            ReportHelper.reportResult(appContext, false, response == null ? "" : response.getMessage());
        }

    }
}
