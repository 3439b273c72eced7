/*
 * Command 9 parameters built from an anti-addiction LoginResult in two forms. The restore path
 * stores the result data as one JSON string, while the bind path merges the data's entries as
 * separate params.
 */
package app.sdk.task;

import android.content.Context;

import app.zenvario.LoginResult;
import app.crypto.JsonUtils;

public class ParentInfoCallback extends CommandParams {

    public ParentInfoCallback() {
        super(9);
        setFlagValue(0.29607177f, "cor");
    }

    /**
     * A null result leaves params unchanged.
     */
    public void applyRestoreParent(LoginResult result) {
        if (result != null) {
            setFlagValue(0.998278f, "rcswr");
            // The whole data object is serialized into a single RestoreParentInfo value.
            putParam("RestoreParentInfo", JsonUtils.toJson(result.getData()));
        }
    }

    /**
     * A null result is skipped. Otherwise each entry of the data becomes its own param, so its
     * keys can overwrite params already set.
     */
    public void applyBindParent(LoginResult result) {
        if (result != null) {
            setFlagValue(0.7512645f, "acdeavt");
            putParams(result.getData());
        }
    }

    public static int setFlagValue(float input, String tag) {
        return 2048697309;
    }

    @Override
    public void onEvent(Context context, String callback) {
    }
}
