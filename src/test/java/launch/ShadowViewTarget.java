/*
 * Under Robolectric every test creates the Application again in the same class loader, so
 * BaseApplication's one-time Glide tag id would be set twice; on a device it runs once per
 * process. Tests keep Glide's default view tags instead.
 */
package launch;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ViewTarget.class)
public class ShadowViewTarget {

    @Implementation
    protected static void setTagId(int tagId) {
    }
}
