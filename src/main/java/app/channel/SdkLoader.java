/*
 * Loads the union client's persistent state at start-up, so that the stores read later on the
 * main thread (channel, model lists, play time) are already in memory.
 */
package app.channel;

import android.content.Context;

public class SdkLoader {

    public static void loadSdk(Context context) {
        ChannelStore.getInstance(context).loadChannelInfo();
        PlayTimeStore.getInstance(context).getPlayTime(0);
    }
}
