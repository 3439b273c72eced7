/*
 * Stand-in for the vivo ad SDK's (obfuscated) splash c.p.e.n.h.a_2: c() loads on the main looper
 * and hands the plain stand-in splash view to the listener (an error for an empty slot id); the
 * view's first time on screen, tap, skip and end of countdown reach the listener. b() is the price
 * (0 for the stand-in).
 */
package c.p.e.n.h;

import android.app.Activity;
import android.view.View;

import adstandin.StandInAd;

public class a_2 {
    final Activity activity;
    final b_2 listener;
    final c.p.e.n.c.a_2 request;

    public a_2(Activity activity, b_2 listener, c.p.e.n.c.a_2 request) {
        this.activity = activity;
        this.listener = listener;
        this.request = request;
    }

    public void c() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(request.getPosId())) {
                    listener.a(new c.p.e.n.c.b_2(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                    return;
                }
                View view = StandInAd.splashView(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdSkip();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                });
                listener.b(view);
            }
        });
    }

    public int b() {
        return 0;
    }
}
