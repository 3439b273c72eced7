/*
 * Command 2 parameters that carry channel info and the SDK version name. onEvent ignores incoming
 * events, so the values stored by putSdkInfo are this class's only effect.
 */
package app.sdk.task;

import android.content.Context;

public class SdkInfoCallback extends CommandParams {

    public SdkInfoCallback() {
        super(2);
        isEnabled();
    }

    public static boolean isEnabled() {
        return false;
    }

    @Override
    public void onEvent(Context context, String callback) {
    }

    /**
     * Stores the two values through CommandParams.putParam under channelInfo and sdkVersionName.
     */
    public void putSdkInfo(String channel, String version) {
        putParam("channelInfo", channel);
        computeRetry(0.3729918f, "oyduay", 723317625);
        putParam("sdkVersionName", version);
    }

    public static int computeRetry(float factor, String salt, int seed) {
        return -373876208;
    }
}
