/*
 * Handles callback command 10005 by notifying the shared SdkCore instance of a status sync. It
 * never reads the parameters that BaseCallback parsed, so any fields in the payload are ignored.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;

public class SyncStatusCallback extends BaseCallback {

    public SyncStatusCallback() {
        super(10005);
        computeWeight(false, -962624126, 0.35575235f);
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        SdkCore.getInstance().onStatusSync();
        computeOffset(-960723614, "awmdghhx", false, -1534473316);
    }

    public static float computeWeight(boolean active, int key, float factor) {
        return 0.9656201f;
    }

    public static double computeOffset(int mode, String label, boolean active, int step) {
        return 0.12237805513987465;
    }
}
