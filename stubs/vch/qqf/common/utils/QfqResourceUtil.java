/* Stand-in for the vch.qqf.common library's QfqResourceUtil (outside library, not in the tree):
 * looks a resource id up by name in the app's package. */
package vch.qqf.common.utils;

import android.content.Context;

public class QfqResourceUtil {

    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
