/* Stand-in for the vivo ad SDK's (obfuscated) entry point c.p.e.i.d_2: init b(...) answers on the main looper, success, or an error for an empty media id. */
package c.p.e.i;

import android.content.Context;

import adstandin.StandInAd;
import c.p.e.k.e_2;

public class d_2 {
    static final d_2 INSTANCE = new d_2();
    e_2 config;

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(Context context, final e_2 config, final c_2 callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(config.getMediaId())) {
                    callback.b(new c.p.e.n.c.b_2(StandInAd.ERROR_NO_SLOT, "stand-in: empty media id"));
                } else {
                    d_2.this.config = config;
                    callback.a();
                }
            }
        });
    }
}
