/*
 * Stand-in for the short-named (obfuscated) copy of Glide's ViewTarget (c.e.a.r.i): m(id) =
 * ViewTarget.setTagId of the served Glide 4.12, the view tag id Glide keeps its requests under.
 */
package c.e.a.r.i;

import com.bumptech.glide.request.target.ViewTarget;

public class k_2 {

    @SuppressWarnings("deprecation")
    public static void m(int tagId) {
        ViewTarget.setTagId(tagId);
    }
}
