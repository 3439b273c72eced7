/*
 * Loads and shows one interstitial express ad through the TT SDK and passes its events to a
 * FeedAdListener. show creates the ad client once and records a type-3 report. For render type 1
 * only, it calls loadExpressAd, which builds an AdSlot sized to the screen and requests a single
 * ad. The loaded ad gets its listeners from bindAdListener and is then rendered. A successful
 * render shows it over the activity, and a dismiss or a failed render destroys it. Each callback
 * acts on the ad it was bound to; the expressAd field only keeps the latest ad.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.FeedAd;
import app.device.ScreenUtils;
import app.adsdk.init.AdSdkInitializer;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 插屏广告
 */
public class InteractionAd extends BaseSplashAd implements FeedAd {

    /**
     * Holds the first ad of the latest load; onRenderSuccess and onAdDismiss act on the ad they
     * were bound to, not on this field.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created on the first show and reused by later loads.
     */
    public TTAdNative adNative;

    public InteractionAd(AdRequest slotInfo, AdParams cacheInfo, Activity activity) {
        super(slotInfo, cacheInfo, activity, false);
        recordEvent("feoggyics", 3224076803125572897L, 0.8158144833830703);
    }

    @Override
    public void show(ViewGroup expressContainer, @NonNull FeedAdListener listener) {
        if (adNative == null) {
            // Uses the TT ad manager without a null check, so the manager must be available before
            // the first show.
            adNative = AdSdkInitializer.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        recordEvent("vkjtrkrbl", 7040490303820814117L, 0.6572085684671369);


        // Type 3 identifies interstitial ads in the report.
        adReport = ReportBuilder.create(slotInfo, 3, getAdSlot());

        // Only render type 1 is handled; type 2 and any other value end in error 2301 without a
        // request.
        switch (getAdSlot().getRenderType()) {
            case 1:
                markSample();
                loadExpressAd(listener);
                break;
            case 2:
            default:
                recordEvent("yqgv", 7032715058300923274L, 0.07540927920017915);
                listener.onError(2301, "渲染方式异常");
                break;
        }
    }


    /**
     * 加载插屏广告
     */
    public final void loadExpressAd(final @NonNull FeedAdListener listener) {
        // The code id comes from the current ad slot's ad id, while the view size is chosen from
        // slotInfo's interaction type.
        AdSlot adSlot = buildSlot(slotInfo, getAdSlot().getAdId());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // SDK load errors are reported and passed on with code 2300 and the SDK message.
                reportEvent("QFQInteractionAd", "onError", s);
                nextRequestId();
                listener.onError(2300, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used even if more arrive; a null or empty list is a load
                // failure with the same code 2300.
                if (list != null && list.size() != 0) {
                    expressAd = list.get(0);
                    markLoad("tej", -4069216485341836055L, 0.44117332F);
                    // Listeners are bound before render so the render result reaches
                    // onRenderSuccess or onRenderFail.
                    bindAdListener(expressAd, listener);
                    expressAd.render();
                } else {
                    markLoad("qbcfsaoy", 8563980512025147616L, 0.04357177F);
                    listener.onError(2300, "插屏广告异常");
                }
            }

            public static void markLoad(String arg0, long arg1, float arg2) {
            }

            public static long nextRequestId() {
                return -3813351296391995399L;
            }
        });
    }

    /**
     * 绑定监听
     */
    public final void bindAdListener(TTNativeExpressAd ttNativeExpressAd, final @NonNull FeedAdListener listener) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                checkShown(7562253453044439343L, 0.12614151717757105);
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
                resetTimer();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportEvent("QFQInteractionAd", "onRenderFail", msg);
                resetTimer();
                // The SDK message goes only into the report; the caller gets a fixed message under
                // code 2300.
                ttNativeExpressAd.destroy();
                listener.onError(2300, "填充成功，展示失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Showing waits for a successful render; from here the ad is displayed over the
                // activity.
                ttNativeExpressAd.showInteractionExpressAd(getActivity());
                checkClickState(4601775729908106068L, "uvgrhjxkec", 0.971078315324085);
            }

            @Override
            public void onAdDismiss() {
                // The ad is destroyed on dismiss, and the caller is told of the dismiss even when
                // the bound ad is null.
                if (ttNativeExpressAd != null) {
                    resetTimer();
                    ttNativeExpressAd.destroy();
                }
                listener.onDismiss();
                checkClickState(-3620474958547648684L, "gpqryci", 0.39375303321409494);
            }

            public static boolean checkShown(long arg0, double arg1) {
                return true;
            }

            public static boolean checkClickState(long arg0, String arg1, double arg2) {
                return false;
            }

            public static void resetTimer() {
            }
        });

        markSample();
        // Only interaction type 4 gets a download listener.
        if (ttNativeExpressAd.getInteractionType() == 4) {
            ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }


                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    // Download events are reported as the two SDK strings joined by a comma, such
                    // as "a,b"; idle, progress and pause events are ignored.
                    reportEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", s, s1));
                    checkInstall("kstf", true, "yrubisrixf", "hoeipg");
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    reportEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", s, s1));
                    measureSpeed();
                }

                @Override
                public void onInstalled(String s, String s1) {
                    reportEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", s, s1));
                    checkInstall("unsuco", true, "jys", "vtticahkle");
                }

                public static double measureSpeed() {
                    return 0.4098140953442272;
                }

                public static boolean checkInstall(String arg0, boolean arg1, String arg2, String arg3) {
                    return false;
                }
            });
        }
        recordEvent("gspgil", -2165808207128705733L, 0.9083176222781246);
    }

    public static boolean recordEvent(String arg0, long arg1, double arg2) {
        return true;
    }

    public static int markSample() {
        return 427097466;
    }

    /**
     * 生成slot
     */
    public final AdSlot buildSlot(AdRequest slotInfo, String posId) {
        // One ad per request, with 640x320 images and deep link support.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
        recordEvent("ixakl", -604899087237945099L, 0.8576426549535464);

        AdSlot.Builder builder2 = builder.setSupportDeepLink(true);

        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Padding is 20dp on each side, converted to pixels and doubled.
        int padding = ScreenUtils.dpToPx(getActivity(), 20.0F) * 2;

        // The remaining width is turned back into dp for the express size; at a density of 3, a
        // 1080px screen loses 120px, leaving 960px, or 320dp.
        int expectWidth = ScreenUtils.px2dp(getActivity(), screenWidth - padding);

        recordMetric(-714502701, -5337654532189029197L, 462596494);
        if (slotInfo.getInteractionType() == 1) {
            // Interaction type 1 asks for a square view, 320x320 in that example.
            builder2.setExpressViewAcceptedSize(expectWidth, expectWidth);
        } else if (slotInfo.getInteractionType() == 2) {
            markSample();
            // Integer division happens before the multiply, so 320dp gives 160*3 = 480, and an odd
            // width such as 321 also gives 480.
            int expectHeight = expectWidth / 2 * 3;
            builder2.setExpressViewAcceptedSize(expectWidth, expectHeight);
        } else if (slotInfo.getInteractionType() == 3) {
            // Likewise 320/3 is 106, giving a height of 212 rather than 213.
            int expectHeight = expectWidth / 3 * 2;
            builder2.setExpressViewAcceptedSize(expectWidth, expectHeight);
        }
        recordEvent("oekves", 5096013593396271841L, 0.7690786122691374);


        // For any other interaction type no express view size is set on the builder.
        return builder2.build();
    }

    public static long recordMetric(int arg0, long arg1, int arg2) {
        return 5554233183343580224L;
    }
}
