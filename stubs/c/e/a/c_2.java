/*
 * Stand-in for the short-named (obfuscated) copy of Glide's Glide class (c.e.a.c): hands on to the
 * served Glide 4.12. s(context) = Glide.with(context), t(view) = Glide.with(view).
 */
package c.e.a;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public class c_2 {

    public static j_2 s(Context context) {
        return new j_2(Glide.with(context));
    }

    public static j_2 t(View view) {
        return new j_2(Glide.with(view));
    }
}
