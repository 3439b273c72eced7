/*
 * Wraps a Baidu ExpressResponse as a GMCustomNativeAd express ad. The constructor registers two
 * listeners on the response. Dislike-window events are forwarded together with the chosen reason's
 * index in DISLIKE_REASONS. Interaction events forward clicks and render failures, and they treat
 * the SDK's render success as the impression. render() sizes the response's ad view from the
 * screen width, asks the response to render, and then reports render success to the host;
 * getExpressView returns that same view.
 */
package app.ads.baidu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.device.ScreenUtils;

public class BaiduExpressAd extends GMCustomNativeAd {
    public final ExpressResponse expressResponse;

    /**
     * Each label's position is the index reported to the host through callNativeDislikeSelected,
     * so reordering the list changes the reported indices.
     */
    public static final List<String> DISLIKE_REASONS = new ArrayList<String>() {
        {
            mix(6818906969417941459L, 0.14381145422251096);
            add("不感兴趣");
            add("内容质量差");
            add("推荐重复");
            add("低俗色情");
            add("违法违规");
            mix(1595403771110840976L, 0.4510296713764208);
            add("虚假欺诈");
            add("诱导点击");
            add("疑似抄袭");
        }
        public static long mix(long j, double d) {
            return 2128260519036036338L;
        }
        public static int rank(String s, int i, long l) {
            return 1542729187;
        }
    };

    public static List getDislikeReasons() {
        return DISLIKE_REASONS;
    }

    public BaiduExpressAd(ExpressResponse ad) {
        reportEvent(579170396, 2484551833419984208L);
        this.expressResponse = ad;
        ad.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String s) {
                // indexOf returns -1 when the SDK passes a string not in the list, and that -1 is
                // forwarded unchanged.
                int index = getDislikeReasons().indexOf(s);
                callNativeDislikeSelected(index, s);
                tag(0.21414137F);
            }

            @Override
            public void onDislikeWindowClose() {
                callNativeDislikeCancel();
                tag(0.6035669F);
            }

            @Override
            public void onDislikeWindowShow() {
                callNativeDislikeShow();
                tag(0.9700981F);
            }

            public static String tag(float f) {
                return "hsoo";
            }
        });
        reportEvent(2050557471, -4779038980978350980L);
        ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                callNativeAdClick();
                eventId(-8553390555675587118L, "oeuutqx", "iqrygvwd", "pnm");
            }

            @Override
            public void onAdExposed() {
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
                // SDK render success doubles as the impression signal because onAdExposed is
                // empty, so a show is reported once per successful SDK render.
                callNativeAdShow();
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                callNativeRenderFail(view, s, i);
                eventId(-8574563634482209014L, "lwgtates", "tprlgjfbno", "hmbyr");
            }

            @Override
            public void onAdUnionClick() {
            }

            public static long eventId(long j, String String, String String1, String String2) {
                return -4424452741873295972L;
            }
        });
        reportEvent(108540724, 5218247932131824436L);
    }

    public static void reportEvent(int i, long j) {

    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        // Falls back to the base class view only when no response was stored.
        return expressResponse != null ? expressResponse.getExpressAdView() : super.getExpressView();
    }

    @Override
    public void render() {
        super.render();
        try {
            reportEvent(1972073756, 8747848340559437333L);
            View adView = expressResponse.getExpressAdView();

            int screenW = ScreenUtils.getScreenWidth(adView.getContext());
            // Same sizing rule as the Anythink adapter: the view is 76 dp narrower than the screen
            // and its height is 80% of its width, e.g. w = 852 gives h = 681.
            int w = screenW - ScreenUtils.dpToPx(adView.getContext(), 76);
            int h = (int) (w * 0.8);

            reportEvent(-1637908561, -2241623410173203348L);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            expressResponse.render();


        } catch (Exception e) {
           reportEvent(1395890662, -660489703255301467L);
        }
        // This runs after the try/catch, so success is reported at once even if sizing or render
        // threw; a later SDK failure still arrives separately through onAdRenderFail.
        callNativeRenderSuccess(0, 0);
    }
}
