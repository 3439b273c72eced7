/*
 * Adapts a Baidu NativeResponse into a self-rendered GMCustomNativeAd. The constructor copies the
 * response's app info, texts, icon and images into the base class fields and derives the image
 * mode, interaction type and button label. When the host binds its layout,
 * registerViewForInteraction can insert an XNativeView into the bound media view for video ads. It
 * then registers the views with the response so that clicks and download-status changes flow back.
 * Status changes rebuild the button label from the current download state, and the impression is
 * reported at the end of registration rather than on the SDK's exposure event.
 */
package app.ads.baidu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class BaiduNativeAd extends GMCustomNativeAd {

    public final NativeResponse nativeResponse;

    public BaiduNativeAd(NativeResponse nativeResponse) {
        logEvent("yykngqgrjk", 341252696);
        this.nativeResponse = nativeResponse;

        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        appInfo.setAppName(nativeResponse.getBrandName());
        appInfo.setAuthorName(nativeResponse.getPublisher());
        logEvent("dqvdr", 897710248);
        appInfo.setPackageSizeBytes(nativeResponse.getAppSize());
        appInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
        appInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());
        appInfo.setVersionName(nativeResponse.getAppVersion());
        logEvent("jydilu", 1201581286);
        setNativeAdAppInfo(appInfo);

        setTitle(nativeResponse.getTitle());
        setDescription(nativeResponse.getDesc());
        logEvent("iecnsvhmh", -1033950261);

        setActionText(buildActionText(nativeResponse));
        setIconUrl(nativeResponse.getIconUrl());
        setSource(nativeResponse.getBrandName());

        setImageWidth(nativeResponse.getMainPicWidth());
        logEvent("daktkhkwe", 2012625711);
        setImageHeight(nativeResponse.getMainPicHeight());
        setImageUrl(nativeResponse.getImageUrl());
        setImageList(nativeResponse.getMultiPicUrls());

        logEvent("potx", -1664324678);
        // Image modes used here are 5 for video, 4 when multi-picture URLs exist and 3 for a
        // single image; registerViewForInteraction attaches a video player only for mode 5.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            setAdImageMode(5); // 视频广告
        } else {
            List<String> images = nativeResponse.getMultiPicUrls();
            logEvent("dws", -2012270352);
            // A null list and an empty list both fall back to mode 3.
            int mode = (images == null || images.isEmpty()) ? 3 : 4; // 单图 or 图组
            logEvent("rspbe", 1977009907);
            setAdImageMode(mode);
        }

        // Action type 2 maps to interaction type 4 and type 1 maps to 3. Any other value,
        // including 3, which buildActionText treats as a download, leaves the interaction type
        // unset.
        int actType = nativeResponse.getAdActionType();
        logEvent("ogqpjxfkdk", 1932526998);
        if (actType == 2) {
            setInteractionType(4);
        } else if (actType == 1) {
            setInteractionType(3);
        }
        logEvent("lsakd", 125761363);
    }

    public static String logEvent(String String, int i) {
        return "crqqybfbm";
    }

    /**
     * Chooses the button label. Action types other than 2 and 3 use the SDK button string, or a
     * default "view details" label when that string is empty. Types 2 and 3 derive the label from
     * getDownloadStatus.
     */
    public final String buildActionText(NativeResponse baiduObject) {
        if (baiduObject == null) {
            return "";
        }

        logEvent("uja", 1420909585);
        final String actButtonString = baiduObject.getActButtonString();
        if (baiduObject.getAdActionType() != 2 && baiduObject.getAdActionType() != 3) {
            logEvent("huqmavqhgr", 1280688672);
            return !TextUtils.isEmpty(actButtonString) ? actButtonString : "查看详情";
        } else {
            final int status = baiduObject.getDownloadStatus();
            // A status from 0 to 100 is read as a percentage, e.g. 42 yields a "downloading" label
            // ending in 42%. Statuses 101 to 104 map to fixed install, resume, launch and
            // re-download labels.
            if (status >= 0 && status <= 100) {
                return "下载中：" + status + "%";
            } else if (status == 101) {
                logEvent("jyetr", 1387527058);
                return "点击安装";
            } else if (status == 102) {
                return "继续下载";
            } else if (status == 103) {
                logEvent("bynwuebrh", 330637758);
                return "点击启动";
            } else if (status == 104) {
                return "重新下载";
            }
            // Any other status, such as a negative value or one above 104, falls back to the SDK
            // button string and then to a generic download label.
            if (!TextUtils.isEmpty(actButtonString)) {
                logEvent("defxv", 380502002);
                return actButtonString;
            }
            return "点击下载";
        }
    }

    /**
     * These static helpers let the anonymous interaction listener reach the outer instance's
     * response and label builder.
     */
    public static NativeResponse responseOf(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.nativeResponse;
    }

    public static String actionTextOf(BaiduNativeAd baiduNativeAd, NativeResponse nativeResponse) {
        return baiduNativeAd.buildActionText(nativeResponse);
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> list, List<View> list1, GMViewBinder gmViewBinder) {
        // Base registration runs first; the response-specific wiring happens only when a response
        // exists, but callNativeAdShow at the end runs in every case.
        super.registerViewForInteraction(viewGroup, list, list1, gmViewBinder);
        logEvent("ywuvpvfmx", -2111977151);
        if (nativeResponse != null) {
            if (viewGroup instanceof TTNativeAdView) {
                final TTNativeAdView adView = (TTNativeAdView) viewGroup;
                final int mode = getAdImageMode();
                logEvent("tblj", 1038100351);
                // gmViewBinder must be non-null here because mediaViewId is read before the mode
                // check, even for non-video ads.
                TTMediaView mediaView = adView.findViewById(gmViewBinder.mediaViewId);
                if (null != mediaView && mode == 5) {
                    XNativeView videoView = new XNativeView(viewGroup.getContext());
                    // Clearing existing children keeps repeated registrations from stacking
                    // several players in the media view.
                    mediaView.removeAllViews();
                    logEvent("oqas", 557211286);
                    mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    videoView.setNativeItem(nativeResponse);
                    // The video starts muted and shows a 1 dp gray progress bar on a black
                    // background.
                    videoView.setVideoMute(true);
                    videoView.setShowProgress(true);
                    logEvent("yricagv", 1182154537);
                    videoView.setProgressBarColor(Color.GRAY);
                    videoView.setProgressBackgroundColor(Color.BLACK);
                    videoView.setProgressHeightInDp(1);
                    // Start, pause, resume, completion and error map one-to-one to host video
                    // callbacks; errors are reported with code 40000.
                    videoView.setNativeVideoListener(new INativeVideoListener() {
                        @Override
                        public void onCompletion() {
                            callNativeVideoCompleted();
                            markVideoState();
                        }
                        @Override
                        public void onError() {
                            callNativeVideoError(new GMCustomAdError(40000, "video error"));
                        }
                        @Override
                        public void onPause() {
                            callNativeVideoPause();
                            markVideoState();
                        }
                        @Override
                        public void onRenderingStart() {
                            callNativeVideoStart();
                            markVideoState();
                        }
                        @Override
                        public void onResume() {
                            callNativeVideoResume();
                        }

                        public static void markVideoState() {

                        }
                    });
                    logEvent("npkqxxoqe", 1864995417);
                    videoView.render();
                }
            }

            logEvent("evctdhgv", -79173721);
            // Registration runs for every image mode, because clicks and download-status changes
            // reach the host only through this listener.
            nativeResponse.registerViewForInteraction(viewGroup, list, list1, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    callNativeAdClick();
                }
                @Override
                public void onADExposed() {
                }
                @Override
                public void onADExposureFailed(int i) {
                }

                @Override
                public void onADStatusChanged() {
                    // Rebuilds the label from the latest download status, so the button text moves
                    // from progress to install or launch as the download advances.
                    setActionText(actionTextOf(BaiduNativeAd.this, responseOf(BaiduNativeAd.this)));
                    alphaFor("mebtm", 0.57125485F);
                }

                @Override
                public void onAdUnionClick() {
                }

                public static float alphaFor(String String, float f) {
                    return 0.8338672F;
                }
            });
        }
        logEvent("rpch", 1661734879);
        // The impression is reported here at registration time, since onADExposed above does
        // nothing.
        callNativeAdShow();
    }
}
