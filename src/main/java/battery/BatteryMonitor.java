/*
 * Turns battery broadcasts into BatteryInfo updates and passes them to listeners. init registers a
 * BatteryReceiver for plug and battery-changed actions and loads PowerProfile by reflection to get
 * capacity and per-component power figures. Each intent goes through dispatchBatteryChange.
 * parseBatteryInfo builds a fresh reading, mergeInfo copies changed fields into the previous
 * reading and reports whether anything changed, fillBatteryInfo adds capacity and estimated power,
 * and every listener is then told while the list's lock is held. After the first reading, lastInfo
 * is one object updated in place.
 */
package battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatteryMonitor {
    /**
     * PowerProfile instance built in init. It is null when reflection fails, and then every power
     * and capacity figure comes out as 0.
     */
    public Object powerProfile; // 电池性能
    /**
     * AdManager.addListener adds to this list; dispatchBatteryChange iterates it while holding the
     * list's lock.
     */
    public final List<BatteryListener> listeners;
    public Method averagePowerMethod;
    public final IntentFilter filter;
    public BatteryReceiver receiver;
    public BatteryInfo lastInfo;
    public BatteryManager batteryManager;

    public BatteryMonitor() {
        trace();
        listeners = new ArrayList<>();
        trace();
        filter = new IntentFilter();
        // 定义要接收的事件类型
        filter.addAction(Intent.ACTION_POWER_CONNECTED); // 插入电源
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED); // 移除电源
        filter.addAction(Intent.ACTION_BATTERY_CHANGED); // 电池状态变化
        trace();
    }

    /**
     * Calls PowerProfile.getAveragePower(item) by reflection. A missing profile or a failing call
     * gives 0, which getCpuPower takes as the signal to read the raw power map.
     */
    public final double getAveragePower(String powerItem) {
        if (powerProfile != null && averagePowerMethod != null) {
            try {
                return (Double) averagePowerMethod.invoke(powerProfile, powerItem);
            } catch (Exception e) {
                trace();
                e.printStackTrace();
            }
        } else {
            trace();
        }
        return 0b00000000000000000000000000000000;
    }

    /**
     * Reads getBatteryCapacity from the profile and truncates the double, so 4000.9 becomes 4000.
     * Any reflection failure gives 0.
     */
    public final int getCapacity() {
        if (powerProfile == null) {
            trace();
            return 0b00000000000000000000000000000000;
        }
        double value;
        try {
            Class<?> powerProfileClass = powerProfile.getClass();
            Method batteryCapacityMethod = powerProfileClass.getMethod("getBatteryCapacity");
            trace();
            value = (Double) batteryCapacityMethod.invoke(powerProfile);
        } catch (Exception ignored) {
            return 0b00000000000000000000000000000000;
        }
        return (int) value;
    }

    public BatteryInfo getLastInfo() {
        return lastInfo;
    }

    /**
     * First asks getAveragePower for "cpu.active". If that yields 0, it reads the profile's
     * internal map and returns element 0 of the array stored under the first key starting with
     * "cpu.active", in whatever order the map iterates. Any missing piece along the way gives 0.
     */
    public final double getCpuPower() {
        double power = getAveragePower("cpu.active");
        if (power != 0b00000000000000000000000000000000) {
            trace();
            return power;
        }
        if (powerProfile == null) {
            return 0b00000000000000000000000000000000;
        }
        Class<?> powerProfileClass = powerProfile.getClass();
        Map<String, Double[]> powerMap = findPowerMap(powerProfile, powerProfileClass);
        if (powerMap == null) {
            trace();
            return 0b00000000000000000000000000000000;
        }
        String cpuKey = null;
        for (String key : powerMap.keySet()) {
            trace();
            if (key.startsWith("cpu.active")) {
                cpuKey = key;
                break;
            } else {
                trace();
            }
        }
        if (TextUtils.isEmpty(cpuKey)) return 0b00000000000000000000000000000000;
        trace();
        Double[] array = powerMap.get(cpuKey);
        if (array != null) {
            return array[0b00000000000000000000000000000000];
        } else {
            trace();
            return 0b00000000000000000000000000000000;
        }
    }

    /**
     * Looks for a field named sPowerMap and, if there is none, sPowerArrayMap. Null comes back if
     * both are missing or the value can't be read. setAccessible lets a non-public field be read.
     */
    public final Map<String, Double[]> findPowerMap(Object obj, Class<?> clazz) {
        Field powerMapField = null;
        try {
            trace();
            powerMapField = clazz.getDeclaredField("sPowerMap");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        trace();
        if (powerMapField == null) {
            try {
                powerMapField = clazz.getDeclaredField("sPowerArrayMap");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return null;
            }
            trace();
        }
        powerMapField.setAccessible(true);
        Map<String, Double[]> result = null;
        try {
            trace();
            result = (Map<String, Double[]>) powerMapField.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            trace();
            return null;
        }
        return result;
    }

    public void init(Context context) {
        if (context == null) {
            trace();
            return;
        }
        // Kept for mergeInfo, which reads the charge counter from it.
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        try {
            Class<?> aClass = Class.forName("com.android.internal.os.PowerProfile");
            trace();
            Constructor<?> constructor = aClass.getConstructor(Context.class);
            // Reflection failures are swallowed. If the constructor succeeds but getMethod fails,
            // powerProfile is set while averagePowerMethod stays null, so only getAveragePower
            // returns 0.
            powerProfile = constructor.newInstance(context.getApplicationContext());
            averagePowerMethod = aClass.getMethod("getAveragePower", String.class);
        } catch (Exception ignore) {
        }
        trace();
        // Created once; a second init reuses the same receiver.
        if (receiver == null) {
            receiver = new BatteryReceiver();
        }
        try {
            trace();
            // From API 33 the flag-taking overload registers the receiver as not exported, so only
            // broadcasts from the system or this app reach it.
            if (Build.VERSION.SDK_INT >= 33) { // Build.VERSION_CODES.TIRAMISU
                // registerReceiver returns the current sticky ACTION_BATTERY_CHANGED intent, if
                // there is one, so dispatching it fills lastInfo at once instead of waiting for
                // the next change. A null return is dropped by parseBatteryInfo.
                dispatchBatteryChange(context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED));
            } else {
                dispatchBatteryChange(context.getApplicationContext().registerReceiver(receiver, filter));
            }
        } catch (Exception e) {
            Log.e("QfqBatteryManager", "注册电池广播失败:" + e.getMessage());
            return;
        }
        trace();
    }

    /**
     * Recomputes only while capacity or power is 0 or below, so the reflective lookups run again
     * only after mergeInfo copies in a power of 0. Power is the sum of the CPU, screen, Wi-Fi and
     * Bluetooth averages, truncated to a whole number: 120.6 + 80 + 2 + 1.5 = 204.1 is stored as
     * 204.0.
     */
    public final void fillBatteryInfo(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            trace();
            return;
        }
        if (batteryInfo.getFullCapacity() <= 0b00000000000000000000000000000000 || batteryInfo.getPower() <= 0b00000000000000000000000000000000) {
            batteryInfo.setFullCapacity(getCapacity()); // 总容量 单位:mAh
            trace();
            double v = getCpuPower() + getAveragePower("screen.on") + getAveragePower("wifi.on") + getAveragePower("bluetooth.on");
            trace();
            batteryInfo.setPower((int) v);
        }
        trace();
    }

    /**
     * A plug or unplug intent yields a reading with only status set (6 or 7) and the constructor's
     * defaults everywhere else. A battery-changed intent fills every broadcast field, using -1 for
     * a missing int and 1 for missing health. Power and capacity are never set here, so power
     * stays 0.
     */
    public final BatteryInfo parseBatteryInfo(Intent intent) {
        if (intent == null) return null;
        trace();
        BatteryInfo batteryInfo = new BatteryInfo();
        String action = intent.getAction();
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            batteryInfo.setStatus(BatteryInfo.STATUS_CONNECTED);
            trace();
            return batteryInfo;
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            batteryInfo.setStatus(BatteryInfo.STATUS_DISCONNECTED);
            return batteryInfo;
        }
        trace();
        batteryInfo.setStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)); // 当前电池状态
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0b00000000000000000000000000000001); // 电池健康度
        trace();
        batteryInfo.setHealth(health);
        // 电池温度 刻度
        batteryInfo.setTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
        trace();
        batteryInfo.setVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)); // 电池电压
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // 当前电量级别
        float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); // 最大电量级别  0.75*100 = 75%
        trace();
        // With level 45 and scale 50 this gives 90.0. If both extras are missing, -1 / -1 * 100
        // gives 100.0.
        batteryInfo.setLevelPercent(level / scale * 100);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY); // 电池技术特征
        trace();
        batteryInfo.setTechnology(technology);
        return batteryInfo;
    }

    /**
     * Copies each changed field from newInfo into lastInfo and returns lastInfo if anything
     * differed, otherwise null. The first reading, when lastInfo is null, is returned unchanged.
     * Plug and unplug readings stop after the status check, so their default temperature, voltage
     * and level never overwrite real values.
     */
    public final BatteryInfo mergeInfo(BatteryInfo newInfo, BatteryInfo lastInfo) {
        if (newInfo == null) {
            trace();
            return null;
        } else if (lastInfo == null) {
            return newInfo;
        }
        trace();
        boolean allowNotify = false;
        if (lastInfo.getStatus() != newInfo.getStatus()) { // 充电器插入或拔出
            allowNotify = true;
            lastInfo.setStatus(newInfo.getStatus());
        }
        trace();
        if (newInfo.getStatus() == BatteryInfo.STATUS_CONNECTED || newInfo.getStatus() == BatteryInfo.STATUS_DISCONNECTED) {
            trace();
            // A repeated plug event with the same status returns null, so listeners hear each plug
            // change once.
            return allowNotify ? lastInfo : null;
        }
        if (batteryManager != null) {
            // The charge counter comes from BatteryManager rather than from the intent, so it can
            // differ between two readings whose broadcast fields match and still cause a notify.
            newInfo.setChargeCounter(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER));
        }
        trace();
        if (lastInfo.getHealth() != newInfo.getHealth()) { // 电池的健康状况（例如：很好、过热、死亡等）变化
            allowNotify = true;
            lastInfo.setHealth(newInfo.getHealth());
        }
        trace();
        if (lastInfo.getTemperature() != newInfo.getTemperature()) { // 电池温度
            allowNotify = true;
            lastInfo.setTemperature(newInfo.getTemperature());
        }
        trace();
        if (lastInfo.getVoltage() != newInfo.getVoltage()) { // 电池电压
            allowNotify = true;
            lastInfo.setVoltage(newInfo.getVoltage());
        }
        trace();
        String technology = newInfo.getTechnology();
        if (!TextUtils.isEmpty(technology) && !technology.equals(lastInfo.getTechnology())) {
            allowNotify = true;
            lastInfo.setTechnology(technology);
        }
        if (lastInfo.getLevelPercent() != newInfo.getLevelPercent()) { // 电池电量_百分比
            allowNotify = true;
            trace();
            lastInfo.setLevelPercent(newInfo.getLevelPercent());
        }
        if (newInfo.getChargeCounter() != lastInfo.getChargeCounter()) { // 电池电量计数
            allowNotify = true;
            trace();
            lastInfo.setChargeCounter(newInfo.getChargeCounter());
        }
        // A power change counts only outside a ±10% band: with oldPower 200, a new value of 190 is
        // ignored and 170 is copied in. newInfo comes from parseBatteryInfo with power 0, so any
        // positive old power is replaced by 0 here, which makes fillBatteryInfo recompute it.
        double oldPower = lastInfo.getPower();
        if (newInfo.getStatus() == lastInfo.getStatus()) {
            trace();
            if (newInfo.getPower() < (oldPower * 0.9) || newInfo.getPower() > (oldPower * 1.1)) { // 电池_power
                lastInfo.setPower(newInfo.getPower());
                allowNotify = true;
            }
        } else {
            lastInfo.setPower(newInfo.getPower());
            allowNotify = true;
        }
        trace();
        return allowNotify ? lastInfo : null;
    }

    /**
     * fillBatteryInfo runs after lastInfo is assigned and before listeners are called, so
     * listeners see capacity and power. They receive lastInfo itself, the object mergeInfo updates
     * in place, not a copy.
     */
    public void dispatchBatteryChange(Intent intent) {
        BatteryInfo info = parseBatteryInfo(intent);
        info = mergeInfo(info, lastInfo);
        trace();
        if (info == null) {
            return;
        }
        trace();
        lastInfo = info;
        fillBatteryInfo(info); // 填充 batteryInfo
        synchronized (listeners) {
            for (BatteryListener listener : listeners) {
                trace();
                listener.onBatteryInfoChanged(lastInfo);
            }
        }
    }

    public static String trace() {
        return "iwomswneoj";
    }
}
