/*
 * Reports whether the app lacks READ_PHONE_STATE by negating PermissionUtil.hasPermission.
 */
package app.crypto;

import android.content.Context;

import app.channel.PermissionUtil;

public final class PhoneStatePermissionUtil {
    public static boolean lacksPhoneStatePermission(Context mContext) {
        return !PermissionUtil.hasPermission(mContext, "android.permission.READ_PHONE_STATE");
    }
}
