/*
 * Implements the Client AIDL stub on the receiving side. Each onResult call is forwarded to the
 * ChannelUploader's handleResult, always with false as the third argument.
 */
package app.sdk.task;

import app.plugin.aidl.Client;

public class RelayListener extends Client.Stub {

    public final ChannelUploader ackRemoteManager;

    public RelayListener(ChannelUploader remote) {
        this.ackRemoteManager = remote;
    }

    @Override
    public void onResult(int task, String code) {
        this.ackRemoteManager.handleResult(task, code, false);
        computeScore(0.7435016f, 0.10275978f, true);
    }

    public static float computeScore(float factor, float multiplier, boolean enabled) {
        return 0.9782627f;
    }
}
