/*
 * The union client's persistent store (one SharedPreferences file): the channel string read from
 * the APK or the server, the channel verification state, config values, the time of the last config
 * update, and the device model list flags.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelStore {
    private static volatile ChannelStore instance;

    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_channel_store", Context.MODE_PRIVATE);
    }

    public static ChannelStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ChannelStore.class) {
                if (instance == null) {
                    instance = new ChannelStore(context);
                }
            }
        }
        return instance;
    }

    /** Whether the model list under key matched this device; flags are kept apart from the config strings. */
    public boolean contains(String key) {
        return prefs.getBoolean(key + "_matched", false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key + "_matched", value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String loadChannelInfo() {
        return prefs.getString("channel_info", null);
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString("channel_info", channelInfo).apply();
    }

    /**
     * The stored channel verification state: 1 once the server allowed the channel, else 0.
     */
    public int getCallbackState() {
        return prefs.getInt("callback_state", 0);
    }

    public void setCallbackState(int state) {
        prefs.edit().putInt("callback_state", state).apply();
    }

    public long getConfigUpdateTime() {
        return prefs.getLong("config_update_time", 0L);
    }

    public void setConfigUpdateTime(long time) {
        prefs.edit().putLong("config_update_time", time).apply();
    }
}
