/*
 * Logs the init code and swaps the SwitchPolicyManager's policy for a fresh GameSdkCallback
 * through resetPolicy, whatever useH5Model says.
 */
package app.union.init;

import app.crypto.Logger;

public class ReinitTask implements Runnable {

    public final SdkCore manager;
    public final int initCode;

    public ReinitTask(SdkCore manager, int initCode) {
        this.manager = manager;
        this.initCode = initCode;
    }

    @Override
    public void run() {
        Logger.error("UnionManager", "checkSdkInit, reinit, initCode = " + initCode);
        SdkCore.getPolicyManager(manager).resetPolicy();
    }
}
