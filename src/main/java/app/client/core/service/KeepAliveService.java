/*
 * Started by the play-time alarm that ZenvaRioManager sets: each start runs the manager's check,
 * which shows the timeout screen once the day's limit is reached or sets the next alarm.
 */
package app.client.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

public class KeepAliveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZenvaRioManager.getInstance().scheduleRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
