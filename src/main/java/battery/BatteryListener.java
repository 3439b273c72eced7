/*
 * Receives the battery state each time BatteryMonitor sees it change (null before the first one).
 */
package battery;

public interface BatteryListener {
    void onBatteryInfoChanged(BatteryInfo batteryInfo);
}
