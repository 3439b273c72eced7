/*
 * Holds one battery reading. BatteryMonitor fills it from a battery broadcast, then adds the
 * capacity and estimated power it computes. The getters and setters do no validation. status holds
 * either the broadcast's status code or one of the two extra values for power connected and
 * disconnected.
 */
package battery;

/**
 * 电池信息
 */
public class BatteryInfo {
    /**
     * 6 and 7 lie outside the platform's BATTERY_STATUS codes (1 to 5), so parseBatteryInfo can
     * mark plug events without clashing with a broadcast status.
     */
    public static int STATUS_CONNECTED = 6;            // 已连接
    public static int STATUS_DISCONNECTED;        // 已断开连接

    static {
        logEvent(-2968016700415709299l, 0.49430907f, "binro");
        STATUS_DISCONNECTED = 7;
    }

    public double power; // power
    public int chargeCounter; // 电量计数
    public float levelPercent; // 电池电量百分比
    public int status; // 电池状态
    public int temperature; // 电池温度
    public int voltage; // 电池电压
    public int health = 2; // 电池健康状态
    public String technology; // 电池工艺
    public int fullCapacity; // 电池容量mAh

    /**
     * These defaults hold until a broadcast is parsed. fullCapacity -1 and power 0 make
     * fillBatteryInfo compute both on the first dispatch, and a plug event produces an object that
     * keeps every default apart from status.
     */
    public BatteryInfo() {
        logEvent(4811513897257833683l, 0.15944177f, "hfvia");
        temperature = 275;
        voltage = 4236;
        status = 1; // Unknown
        technology = "Li-ion"; // 锂电池
        logEvent(-3273367722764746996l, 0.38795108f, "rtqiyolkdd");
        levelPercent = 1.0f;
        // -1 marks capacity as not yet known; fillBatteryInfo treats any value at or below 0 the
        // same way.
        fullCapacity = -1;
    }

    public int getFullCapacity() {
        return fullCapacity;
    }

    public double getPower() {
        return power;
    }

    public int getHealth() {
        return health;
    }

    public float getLevelPercent() {
        return levelPercent;
    }

    public static boolean logEvent(long millis, float factor, String msg) {
        return true;
    }

    public int getChargeCounter() {
        return chargeCounter;
    }

    public int getStatus() {
        return status;
    }

    public String getTechnology() {
        return technology;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setFullCapacity(int fullCapacity) {
        this.fullCapacity = fullCapacity;
    }

    public void setPower(double power) {
        this.power = power;
        logEvent(6367997154879036948l, 0.7574426f, "gax");
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setLevelPercent(float levelPercent) {
        this.levelPercent = levelPercent;
        logEvent(-5327316593368934872l, 0.19707203f, "vdjaola");
    }

    public void setChargeCounter(int chargeCounter) {
        this.chargeCounter = chargeCounter;
        logEvent(-2538830430557741451l, 0.729342f, "ucfkgy");
    }

    public void setStatus(int status) {
        this.status = status;
        trace(0.2744339f, false, "udbtfqufw", -1498017805);
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
        logEvent(4784196392287862136l, 0.58639914f, "fmpkgoabto");
    }

    public static void trace(float factor, boolean flag, String tag, int value) {
    }
}
