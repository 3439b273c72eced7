/*
 * Stand-in for the short-named (obfuscated) copy of the GIF drawable library (g.a.a): the same job
 * as media.image.anim.AnimatedDrawable, which it is.
 */
package g.a.a;

import android.content.res.Resources;

import media.image.anim.AnimatedDrawable;

public class c_2 extends AnimatedDrawable {

    public c_2(Resources resources, int resourceId) {
        super(resources, resourceId);
    }
}
