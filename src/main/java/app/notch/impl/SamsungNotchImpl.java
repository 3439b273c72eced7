/*
 * Samsung on Android 8.x: a notched screen has a non-empty built-in display cutout in the system
 * string config_mainBuiltInDisplayCutout.
 */
package app.notch.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

public class SamsungNotchImpl extends DefaultNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        Resources resources = window.getContext().getResources();
        int resId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return resId > 0 && !TextUtils.isEmpty(resources.getString(resId));
    }
}
