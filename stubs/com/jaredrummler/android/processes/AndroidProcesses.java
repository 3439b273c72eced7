/*
 * Stand-in for the AndroidProcesses library (com.jaredrummler): lists the running app processes,
 * here as the ActivityManager of the running application reports them.
 */
package com.jaredrummler.android.processes;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

public class AndroidProcesses {

    public static List<AndroidAppProcess> getRunningAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        ActivityManager am = (ActivityManager) ActivityThread.currentApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                processes.add(new AndroidAppProcess(info.processName, info.pid, info.uid));
            }
        }
        return processes;
    }
}
