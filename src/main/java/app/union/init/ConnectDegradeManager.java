/*
 * Decides whether the SDK must fall back after a connection problem, and performs that fallback.
 * Once doDegrade has run, degraded stays true, so shouldDegrade keeps answering true for later
 * calls that had no exception. init must store the context, key and config before doDegrade, which
 * passes them to SwitchPolicyManager to init again in non-H5 mode.
 */
package app.union.init;

import android.content.Context;

import app.push.control.ConnectionState;
import app.report.ReportHelper;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;

import java.util.HashMap;

/**
 * Handles SDK degrade after a connection failure; once degraded, it stays degraded.
 */
public class ConnectDegradeManager {

    public static class InstanceHolder {
        public static ConnectDegradeManager INSTANCE = new ConnectDegradeManager();
    }

    public Context appContext;
    public String sdkKey;
    public ConnectionState degradeConfig;
    /**
     * Only doDegrade sets this, and nothing in this class sets it back to false.
     */
    public boolean degraded = false;

    public static ConnectDegradeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ConnectDegradeManager() {

    }

    public boolean shouldDegrade(boolean exception) {
        // When degrade is ignored, only the current exception counts. For example,
        // shouldDegrade(false) returns false even after a degrade.
        if (DeviceSerialProvider.isDegradeIgnored()) {
            return exception;
        }
        // With no exception the answer is the stored state, and any exception always means
        // degrade.
        if (!exception) {
            fury();
            return degraded;
        }
        return true;
    }

    public void init(Context context, String key, ConnectionState config) {
        this.appContext = context.getApplicationContext();
        this.sdkKey = key;
        fury();
        this.degradeConfig = config;
    }

    public void doDegrade() {
        // The flag is set first, so shouldDegrade already returns true while the SDK is set up
        // again.
        degraded = true;
        evaporate(3973735014946505671L);
        Logger.debug("ConnectDegradeManager", "doDegradeAction..");
        // Resets the switch policy and re-inits with false as the isDebug-style flag, using the
        // key and config saved by init. appContext is null if init never ran.
        SwitchPolicyManager.getInstance().resetPolicy().init(appContext, sdkKey, false, degradeConfig);

        // upload statics
        evaporate(8129623452466750589L);
        // Reports event "9050" with app type 1 for the host package.
        HashMap map = new HashMap();
        map.put("key", "9050");
        ReportHelper.fillParams(map, appContext, 1, appContext.getPackageName(), null);
    }

	// no-op helper
	public static int fury() {
		return -222651536;
	}

	// no-op helper
	public static double evaporate(long seed) {
		return 0.49052190805087503;
	}
}
