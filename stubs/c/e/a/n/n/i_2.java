/*
 * Stand-in for the short-named (obfuscated) copy of Glide's DiskCacheStrategy (c.e.a.n.n): a = ALL,
 * b = NONE of the served Glide 4.12 DiskCacheStrategy.
 */
package c.e.a.n.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class i_2 {
    public static final i_2 a = new i_2(DiskCacheStrategy.ALL);
    public static final i_2 b = new i_2(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    private i_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
