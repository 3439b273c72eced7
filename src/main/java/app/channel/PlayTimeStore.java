/*
 * Keeps the play time gathered since the last report, in milliseconds, across restarts.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayTimeStore {
    private static volatile PlayTimeStore instance;

    private final SharedPreferences prefs;

    private PlayTimeStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_play_time", Context.MODE_PRIVATE);
    }

    public static PlayTimeStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayTimeStore.class) {
                if (instance == null) {
                    instance = new PlayTimeStore(context);
                }
            }
        }
        return instance;
    }

    public long getPlayTime(long defaultValue) {
        return prefs.getLong("play_time", defaultValue);
    }

    public synchronized void addPlayTime(long duration) {
        prefs.edit().putLong("play_time", getPlayTime(0) + duration).apply();
    }

    public void clearPlayTime() {
        prefs.edit().remove("play_time").apply();
    }
}
