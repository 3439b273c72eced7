/*
 * Stand-in for the short-named (obfuscated) copy of Glide's RequestBuilder (c.e.a): hands on to the
 * served Glide 4.12 RequestBuilder. a = apply(options), p = load(url), k = into(ImageView),
 * h = into(target), s = preload().
 */
package c.e.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import c.e.a.r.e_2;

public class i_2<T> {
    private RequestBuilder<T> builder;

    i_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public i_2<T> a(e_2 options) {
        builder = builder.apply(options);
        return this;
    }

    public i_2<T> p(String url) {
        builder = builder.load(url);
        return this;
    }

    public void k(ImageView view) {
        builder.into(view);
    }

    public <Y extends Target<T>> Y h(Y target) {
        return builder.into(target);
    }

    public void s() {
        builder.preload();
    }
}
