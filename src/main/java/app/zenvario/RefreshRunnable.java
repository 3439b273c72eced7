/*
 * Posted by showAttention when no activity is logged in; it ignores the manager and only refreshes
 * DeviceSerialProvider.
 */
package app.zenvario;

import app.crypto.DeviceSerialProvider;

class RefreshRunnable implements Runnable {
    RefreshRunnable(ZenvaRioManager manager) {
    }

    @Override
    public void run() {
        DeviceSerialProvider.refresh();
    }
}
