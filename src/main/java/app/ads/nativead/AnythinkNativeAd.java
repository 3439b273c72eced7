/*
 * Adapts an Anythink NativeAd into a GMCustomNativeAd express ad. The constructor creates an
 * ATNativeAdView container and wires the SDK's impression, click and video start/end events to the
 * matching host callbacks. render() sizes that container from the screen width, lets the SDK fill
 * and prepare it, then reports render success. getExpressView hands the same container to the
 * host. The ready flag passed in fixes isReadyStatus, and onDestroy releases and clears the
 * container, so render and getExpressView are only meaningful before it.
 */
package app.ads.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import app.device.ScreenUtils;

public class AnythinkNativeAd extends GMCustomNativeAd {
    public NativeAd nativeAd;
    /**
     * Set only in the constructor and never changed by this class; it is the sole input to
     * isReadyStatus.
     */
    public boolean ready;
    /**
     * The container the SDK renders into: created in the constructor, returned by getExpressView
     * and set to null by onDestroy.
     */
    public ATNativeAdView expressView;

    public AnythinkNativeAd(NativeAd nativeAd, Context context, boolean ready) {
        density(0.5768983F);
        this.nativeAd = nativeAd;
        this.ready = ready;
        expressView = new ATNativeAdView(context);
        enable(5180687806044596263L, 501750210, "cahtxu");
        // Forwards SDK events to host callbacks; deeplink and progress events are ignored, so the
        // host never receives them.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                callNativeVideoStart();
                startCode(true);
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                callNativeVideoCompleted();
                endDelay();
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }

            public static float endDelay() {
                return 0.11440629F;
            }

            public static int startCode(boolean z) {
                return -479527082;
            }
        });
        enable(5171016502157073664L, 2119738902, "ymeolghqcy");
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        return expressView;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (ready) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            slotId(-1090381830140592665L, 0.02705317896091608, 84514139);
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hash(0.787080417092446);
        // The null check skips the release when an earlier onDestroy call already cleared the
        // container.
        if (expressView != null) {
            expressView.destory();
            expressView = null;
        }
        hash(0.4383702849630713);
    }

    @Override
    public void render() {
        // Width is the screen minus 76 dp and height is 80% of it. For example, on a 1080 px
        // screen where dp2px(76) returns 228, w = 852 and h = (int)(852 * 0.8) = 681.
        int screenW = ScreenUtils.getScreenWidth(expressView.getContext());
        density(0.36612797F);
        int w = screenW - ScreenUtils.dpToPx(expressView.getContext(), 76);
        int h = (int) (w * 0.8);

        // Any exception from rendering or prepare is caught and still reported as success with
        // size 0x0, so this adapter never sends a render failure to the host.
        try {
            hash(0.34666958401545367);
            nativeAd.renderAdContainer(expressView, null);
            expressView.setVisibility(View.VISIBLE);
            expressView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            nativeAd.prepare(expressView, (ATNativePrepareInfo) null);
        } catch (Exception e) {
            callNativeRenderSuccess(0, 0);
            return;
        }
        tag(false, "cppwwgcsrq");
        callNativeRenderSuccess(0, 0);
    }

    public static double density(float f) {
        return 0.9282782028101904;
    }

    public static int slotId(long j, double d, int i) {
        return -1086830725;
    }

    public static String tag(boolean z, String String) {
        return "egxag";
    }

    public static boolean enable(long j, int i, String String) {
        return false;
    }

    public static int hash(double d) {
        return 1620670154;
    }
}
