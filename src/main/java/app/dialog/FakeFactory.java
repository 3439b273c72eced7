/*
 * Builds the FakeBase subclass for a FakeConfig's numeric type code, passing the activity and the
 * config's parameter map to its constructor.
 */
package app.dialog;

import android.app.Activity;

import app.authentic.ui.ZenvaRioActivity;
import app.authentic.ui.AuthenticDialogActivity;
import app.union.channel.ChannelFake;
import app.cookie.WebActivity;
import app.crypto.Logger;

import java.util.HashMap;

public class FakeFactory {
    public static FakeBase createFake(Activity activity, FakeConfig fakeConfig) {
        FakeBase fake = null;
        int fakeType = fakeConfig.getFakeType();
        HashMap config = fakeConfig.getParams();
        // Each type code maps to exactly one class; an unknown code is logged and returns null, so
        // callers have to handle a null result.
        switch (fakeType) {
            case 1000:
                fake = new DialogOwner(activity, config);
                break;
            case 1001:
                fake = new WebActivity(activity, config);
                break;
            case 1002:
                fake = new AuthenticDialogActivity(activity, config);
                break;
            case 1003:
                fake = new PermissionDialog(activity, config);
                break;
            case 1004:
                fake = new ZenvaRioActivity(activity, config);
                break;
            case 26:
                fake = new ChannelFake(activity, config);
                break;
            default:
                Logger.error("FakeFactory", "non matched fake type! fakeType = " + fakeType);
                break;
        }
        return fake;
    }
}
