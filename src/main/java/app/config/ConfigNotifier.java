/*
 * Runs on the main thread to call every queued ConfigListener, then removes those it called so
 * each registration is notified only once.
 */
package app.config;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class ConfigNotifier implements Runnable {

    private final ConfigManager owner;

    ConfigNotifier(ConfigManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        List tempCallbacks = ConfigManager.getCallbacks(owner);
        List snapshot = Arrays.asList(tempCallbacks.toArray());
        for (Iterator it = snapshot.iterator(); it.hasNext(); ) {
            ConfigManager.ConfigListener configListener = (ConfigManager.ConfigListener) it.next();
            configListener.onConfigReady();
        }
        // Removing after the loop drops exactly the listeners just called; any added while it
        // ran stay queued.
        for (Iterator it = snapshot.iterator(); it.hasNext(); ) {
            tempCallbacks.remove(it.next());
        }
    }
}
