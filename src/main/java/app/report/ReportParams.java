/*
 * Fills a union report with the values every report carries: the package, its version code, the
 * device model and the account (open id, token) when there is one.
 */
package app.report;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

import app.crypto.Logger;

public class ReportParams {

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void addBaseParams(HashMap params, Context context) {
        params.put("pkgName", context.getPackageName());
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.MANUFACTURER);
    }

    public static void fillParams(HashMap params, Context context, int gameVersionCode, String packageName,
                                  String openid, String vivotoken, boolean useEncryption) {
        addBaseParams(params, context);
        params.put("gameVersionCode", String.valueOf(gameVersionCode));
        params.put("packageName", packageName);
        if (openid != null) {
            params.put("openid", openid);
        }
        if (vivotoken != null) {
            params.put("vivotoken", vivotoken);
        }
        Logger.debug("ReportParams", "report: " + params);
    }
}
