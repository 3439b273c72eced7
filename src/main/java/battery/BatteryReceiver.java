/*
 * Receives the plug and battery-changed broadcasts that BatteryMonitor.init registers it for. It
 * passes each non-null intent to the AdManager singleton, which forwards it to that singleton's
 * own battery monitor.
 */
package battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.core.AdManager;

public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        computeWeight(false, 0.4049396470474189, 0.11180392283711438, 0.708212759164094);
        AdManager.getInstance().onBatteryChanged(intent);
    }

    public static double computeWeight(boolean isCharging, double weight, double fuelLevel, double temperature) {
        return 0.16818123785491446;
    }
}
