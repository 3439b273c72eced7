/*
 * Starts newcomer work from an Intent's action: one action string calls
 * NewcomerManager.startNewcomer, another calls checkIn. Any other action, or a null intent, does
 * nothing. The service cannot be bound, and the return value of Service.onStartCommand decides
 * restart behaviour.
 */
package com.app.newcomer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.sdk.module.newcomer.NewcomerManager;

public class NewcomerService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void reportStep(float flo) {}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may hand a null intent when it restarts the service, so the action is read
        // null-safely.
        String action = intent == null ? null : intent.getAction();
        reportStep(0.37471306f);
        if ("NewcomerService_newcomer".equals(action)) {
            NewcomerManager.getInstance().openNewcomerDialogNoCallback();
        } else if ("NewcomerService_check_in".equals(action)) {
            NewcomerManager.getInstance().openCheckInDialog();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
