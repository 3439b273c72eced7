/*
 * Stand-in for the vivo service app (com.vivo.sdkplugin): the bound service behind the action
 * com.vivo.plugin.aidl.ExecuteServiceAIDL that the union client connects to (pay.callback.
 * AuthSessionImpl). The start command's phone (launch.Driver) has it installed and runs it in the
 * app's process, so the client's ExecuteService.Stub.asInterface finds the binder locally. What it answers is in
 * PluginBinder: sign-in gives an account, payments end cancelled, the paid-game check refuses.
 */
package com.vivo.sdkplugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UnionService extends Service {

    private PluginBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PluginBinder(new UnionAccounts(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder.disconnect();
        return false;
    }
}
