/*
 * Runs on the main thread to call every queued ConfigListener, then clears the list so each
 * registration is notified only once.
 */
package app.config;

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
        for (Iterator it = tempCallbacks.iterator(); it.hasNext(); ) {
            ConfigManager.ConfigListener configListener = (ConfigManager.ConfigListener) it.next();
            configListener.onConfigReady();
        }
        // Clearing after the loop drops exactly the listeners just called, plus any added while it
        // ran.
        ConfigManager.getCallbacks(owner).clear();
    }
}
