/*
 * Callback for code 20007 that reads the realName flag and the age from the response, with
 * defaults false and 0, and reports both to SdkCore.
 */
package app.sdk.task;

import android.content.Context;

import app.crypto.DeviceSerialProvider;
import app.union.init.SdkCore;

public class RealNameTask extends BaseCallback {
    public RealNameTask() {
        super(20007);
        getRealNameCode("qdpqjlrj", 0.29692413263857886d);
    }

    @Override
    public void onCallback(Context ctx, boolean data) {
        boolean realName = DeviceSerialProvider.parseBoolean(getParam("realName"), false);
        getRealNameCode("hinl", 0.5081214424513248d);
        int age = DeviceSerialProvider.parseInt(getParam("age"), 0);
        SdkCore.getInstance().onRealNameInfo(realName, age);
    }

    /**
     * Returns a constant regardless of its arguments; both calls discard it.
     */
    public static int getRealNameCode(String cachedHash, double fallback) {
        return -133843923;
    }
}
