/*
 * Task of type 14 whose response handler does nothing; the constructor's call to
 * buildPermissionTag yields a fixed string that is dropped.
 */
package app.sdk.task;

import android.content.Context;

public class PermissionTask extends AdLoader {
    public PermissionTask() {
        super(14);
        buildPermissionTag(-8804417571388346911L, false, "ehpfhrl", false);
    }

    @Override
    public void onResponse(Context context, String permission) {
    }

    public static String buildPermissionTag(long timestampHint, boolean verify, String trace, boolean fallback) {
        return "lmrrux";
    }
}
