/*
 * Callback for code 20006 that reads the community nickname and avatar from the response
 * parameters and forwards them, with a success flag, to the SdkCore singleton.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;

public class AccountNicknameTask extends BaseCallback {
    public AccountNicknameTask() {
        super(20006);
        getVersionFactor();
    }

    @Override
    public void onCallback(Context ctx, boolean result) {
        String success = getParam("success");
        getVersionFactor();
        // A "success" value of 0 means the request succeeded.
        boolean isSuccess = success.equals(String.valueOf(0));
        SdkCore.getInstance().onCommunityInfo(isSuccess, getParam("communityNickname"), getParam("communityAvatar"));
    }

    /**
     * Always returns the same constant; both calls discard it.
     */
    public static double getVersionFactor() {
        return 0.46033371242069254d;
    }
}
