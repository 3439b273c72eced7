/* Stand-in for the vivo ad SDK's (obfuscated) splash listener c.p.e.n.h.b_2: a(error) on failure, b(view) hands over the splash view. */
package c.p.e.n.h;

import android.view.View;

public interface b_2 {
    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();

    void onAdClick();

    void a(c.p.e.n.c.b_2 error);

    void b(View view);
}
