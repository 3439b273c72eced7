/*
 * Opens an "openjump" link (appunion://union.example/openjump or
 * acmeunion://union.acme.example/openjump) in the given package: the page host reads the link's
 * query and the extra parameters and shows the page whose j_type they name.
 */
package app.sdk.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.crypto.Logger;

public class JumpUtils {

    public static final String EXTRA_PARAMS = "openjump_params";

    public static void jump(Activity activity, String url, String packageName, Map<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        intent.putExtra(EXTRA_PARAMS, params == null ? new HashMap<String, String>() : new HashMap<String, String>(params));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error("JumpUtils", "jump error: " + e);
        }
    }
}
