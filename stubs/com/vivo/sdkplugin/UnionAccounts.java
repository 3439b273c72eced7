/*
 * Stand-in for the vivo service app's account store: the one account signed in on the device (open
 * id and user name, kept in the service's preferences across restarts), made on the first sign-in
 * and replaced on a switch of account. Every sign-in gives a new token.
 */
package com.vivo.sdkplugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UnionAccounts {

    private final SharedPreferences prefs;

    public UnionAccounts(Context context) {
        prefs = context.getSharedPreferences("com.vivo.sdkplugin.account", Context.MODE_PRIVATE);
    }

    /** The signed-in account's open id, or "" before the first sign-in. */
    public String openId() {
        return prefs.getString("openId", "");
    }

    /** Signs in the device's account (a new one when there is none, or when switching); returns open id, token, user name. */
    public synchronized String[] signIn(boolean switchAccount) {
        String openId = prefs.getString("openId", null);
        if (openId == null || switchAccount) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openId", openId).putString("userName", "vivo_" + openId.substring(0, 8)).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("token", token).apply();
        return new String[] {openId, token, prefs.getString("userName", null)};
    }
}
