/*
 * Passes settings callbacks on to a FloatWindowManager: a flag becomes a setVisible call on it,
 * and text is handed back to SettingsUtil.notifyListener together with this listener.
 */
package app.floatwindow;

import app.settings.SettingsListener;
import app.settings.SettingsUtil;

public final class FloatWindowListener implements SettingsListener {
    public final FloatWindowManager manager;

    public FloatWindowListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFlag(boolean z) {
        manager.setVisible(z);
    }

    @Override
    public void onText(String str) {
        SettingsUtil.notifyListener(this, str);
    }
}
