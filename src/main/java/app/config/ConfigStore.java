/*
 * Keeps configuration strings in an in-memory map backed by ChannelStore. Reads try the map first
 * and fall back to ChannelStore with the caller's default, and writes go to both. Each new
 * instance starts with an empty map, so its first read of any key comes from ChannelStore.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.channel.ChannelStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigStore {
    private Context context;
    private Map entries;

    public ConfigStore(Context ctx) {
        this.entries = new HashMap();
        this.context = ctx;
    }

    public String getString(String key, String defaultValue) {
        // An empty or null key always returns "" and never the caller's default.
        if (TextUtils.isEmpty(key))
            return "";
        String val = (String) this.entries.get(key);
        // An empty cached value counts as missing: with "interval" not cached, the result is
        // ChannelStore's value, or the default if ChannelStore has none.
        if (TextUtils.isEmpty(val)) {
            ChannelStore channelStore = ChannelStore.getInstance(context);
            val = channelStore.getString(key, defaultValue);
        }
        return val;
    }

    public void putString(String key, String value) {
        // Writes are skipped when the new value equals the cached one; on a new instance nothing
        // is cached, so the first put of a key always writes through.
        if (!TextUtils.isEmpty(key) && !TextUtils.equals(value, (CharSequence) this.entries.get(key))) {
            this.entries.put(key, value);
            ChannelStore channelStore = ChannelStore.getInstance(context);
            channelStore.putString(key, value);
        }
    }

    public void putAll(Map entryMap) {
        if (entryMap != null) {
            Iterator it = entryMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                // Keys and values are cast to String; the map built by ConfigResponseParser only
                // holds strings.
                String val = (String) entry.getValue();
                putString(key, val);
            }
        }
    }
}
