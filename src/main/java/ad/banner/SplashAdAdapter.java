/*
 * Builds one splash-ad request when the adapter is constructed, then displays it on demand inside
 * a caller-supplied container. The request is built from the slot's ad id and the app's name and
 * description and is kept in the request field. show checks the container, creates a new
 * splashView around that stored request, and routes that view's callbacks to the SplashAdListener.
 * Because show reads request, the constructor has to finish buildRequest before any load or show
 * call.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.sdk.SplashAd;
import app.device.DeviceUtils;

import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.sdk.ad.data.bean.AdParams;

public class SplashAdAdapter extends BaseSplashAd implements SplashAd {

    /**
     * Replaced on every show. The onAdShow callback reads this field rather than a captured local,
     * and builds the ecpm string from its b() value.
     */
    public c.p.e.n.h.a_2 splashView;

    /**
     * 搭建请求
     */
    public c.p.e.n.c.a_2 request;

    /**
     * The super call runs first so that getAdSlot and getActivity are ready. adReport is then
     * created with type 1, and buildRequest runs last because it depends on both.
     */
    public SplashAdAdapter(AdRequest adRequest, AdParams adUnit, String message, Activity activity) {
        super(adRequest, adUnit, message, activity, false);
        trace("vdc");
        adReport = ReportBuilder.create(adRequest, 1, getAdSlot());
        buildRequest();
    }


    public final void buildRequest() {
        // A null ad id is passed to the builder unchanged. The other adapters replace a null id
        // with an empty string.
        String message = getAdSlot().getAdId();
        trace("qlauyvow");
        c.p.e.n.c.a_2.a_3 adBuilder = new c.p.e.n.c.a_2.a_3(message);
        adBuilder.s(5000);
        trace("olnqhw");
        adBuilder.q(DeviceUtils.getAppName(getActivity()));
        adBuilder.p(DeviceUtils.getAppDescription(getActivity()));
        trace("iwmpgehxf");
        c.p.e.k.a_2 action = new c.p.e.k.a_2("vivobrowser://browser.vivo.com?i=12", "vivo_splash_btn");
        adBuilder.r(action);
        adBuilder.t(1);
        trace("feo");
        // The request is built once here and reused by every later show. A change to the slot
        // after construction does not reach it.
        request = adBuilder.o();
    }


    @Override
    public void load(ViewGroup container, @NonNull SplashAdListener listener) {
        // load does no separate fetch; it shows at once. forceShow is passed as false, but show
        // never reads that flag.
        boolean forceShow = false;
        show(container, listener, forceShow);
        trace("fnieupidr");
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener, boolean forceShow) {
        // With a null container, the listener gets code 2100 and show returns before any view is
        // created. No reportEvent is sent on this path.
        if (container == null) {
            trace("blodr");
            listener.onAdFailed(2100, "启动图异常", getPosId());
            return;
        }
        trace("expxtciyc");
        // INVISIBLE and GONE both fail here. This path differs from the null case because it also
        // sends an onError report before notifying the listener.
        if (container.getVisibility() != View.VISIBLE) {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onAdFailed(2100, "启动图容器必须可见", getPosId());
            trace("egm");
            return;
        }

        // A new view object is created on each call, and the field's previous value is dropped
        // without any release step here.
        splashView = new c.p.e.n.h.a_2(getActivity(), new c.p.e.n.h.b_2() {
            @Override
            public void onAdShow() {
                String adId = getAdSlot().getAdId();
                // String concatenation turns the b() value into text; for example, 12.5 becomes
                // "12.5".
                String ecpm = "" + splashView.b();
                listener.onAdInfo(adId, ecpm);
                track(true, 0.7382995f, false, "omvumq");
            }

            @Override
            public void onAdSkip() {
                listener.onAdClosed();
                track(true, 0.94305015f, false, "uhi");
            }

            @Override
            public void onAdTimeOver() {
                listener.onTimeout();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
                track(false, 0.08695692f, false, "qkqpiafmf");
            }

            // The error info's a() and b() are passed on as the failure code and message, together
            // with this slot's pos id.
            @Override
            public void a(@NonNull c.p.e.n.c.b_2 errInfo) {
                listener.onAdFailed(errInfo.a(), errInfo.b(), getPosId());
                track(true, 0.7023489f, true, "sjg");
            }

            @Override
            public void b(@NonNull View view) {
                // The container is emptied before the delivered view is added, so repeated
                // deliveries leave only the newest ad view.
                container.removeAllViews();
                track(false, 0.49456108f, false, "snl");
                container.addView(view);
            }

            // Returns a fixed value; calls have no effect.
            public static long track(boolean flag, float value, boolean extra, String tag) {
                return 8095334172693636003L;
            }
        }, request);
        trace("fpxbsu");
        // The call on the new object is made only after its listener and request are both in
        // place.
        splashView.c();
    }

    // Returns a fixed value; calls have no effect.
    public static int trace(String message) {
        return -2026463043;
    }
}
