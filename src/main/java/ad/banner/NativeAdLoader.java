/*
 * Loads one template-rendered feed ad through the mediation SDK's GMUnifiedNativeAd and puts its
 * rendered view into a caller-supplied container. Both show and initialize first wait for the SDK
 * configuration, registering a one-shot config callback if it has not loaded yet, and then hand
 * this object to the AdCacheManager through enqueue or enqueueAdListener. requestAd fetches the ad
 * and renderAd binds listeners and renders it. The container field is shared state: show stores
 * it, and the render-success and dislike callbacks later fill or clear it.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.sdk.AdInitializer;
import ad.sdk.ExpressAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;
import app.device.ScreenUtils;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 信息流模板渲染广告
 */
public class NativeAdLoader extends BaseSplashAd implements ExpressAd, AdInitializer, AdCacheManager.AdDelegate<GMNativeAd, ExpressAd.ExpressAdListener> {
    /**
     * Cache manager keyed by channel, ad type 0 and ad id; a null id becomes "" so the key is
     * never null, the same normalisation AdCacheLoader.isAdReady uses when it checks type 0 for
     * express and native ads.
     */
    public AdCacheManager loader;
    /**
     * Null until show is called; the render-success and dislike callbacks write into whatever
     * container the latest show call stored.
     */
    public ViewGroup container;
    public NativeAdLoader(AdRequest record, AdParams params, Activity activity){
        super(record, params, activity, false);
        // The report uses ad type 0, matching the cache key type.
        adReport = ReportBuilder.create(record, 0, getAdSlot());
        loader = new AdCacheManager<>(getAdSlot().getChannel(), 0, getAdSlot().getAdId()==null ?"":getAdSlot().getAdId());
    }

    @Override
    public void destroy() {
    }

    /**
     * Must run before render so that the render outcome and the later show, click and dislike
     * events reach this listener.
     */
    public final void bindListener(GMNativeAd nativeAd, ExpressAdListener listener) {
        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {

            @Override
            public void onRenderFail(View view, String error, int code) {
                // For example, code 3 with error "timeout" gives "onRenderFail,3,timeout", which
                // is forwarded under code 11000.
                String desc = String.format("onRenderFail,%d,%s", code, error);
                error(11000, desc,listener);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // The container is emptied first so it holds only this ad's view; nothing changes
                // if the express view is missing.
                if(nativeAd!=null && nativeAd.getExpressView()!=null) {
                    NativeAdLoader.this.container.removeAllViews();
                    NativeAdLoader.this.container.addView(nativeAd.getExpressView());
                }
            }

            @Override
            public void onAdShow() {
                // All three values stay null when getShowEcpm returns null, and resolveRequestId
                // then receives a null platform and id.
                String platform = null, requestId = null, ecpm = null;
                GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform, code id and ext value are attached only for a non-empty platform,
                    // but eCPM is recorded whenever eCPM info exists.
                    if(!DeviceUtils.isBlank(platform)){
                        adReport.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();
                    adReport.ecpm(ecpm);
                }
                requestId = resolveRequestId(platform,requestId);
                AdRiskTracker.getInstance().recordDisplay(requestId, 5, ecpm, platform);
                reportAdEvent("QFQFeedAd", "onAdShow", "", requestId);
                if(listener!=null) listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                String platform = null, requestId = null;
                GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    requestId = showEcpm.getRequestId();
                }
                // The request id is derived the same way as on show, so click and display records
                // are keyed alike.
                requestId = resolveRequestId(platform,requestId);
                AdRiskTracker.getInstance().recordClick(requestId, 5, platform);
                reportEvent("QFQFeedAd", "onAdClicked", "");
                // Platform may be null here when no eCPM info was available.
                AdSdkInitializer.getInstance().onAdTrigger(platform, 0);
                if(listener!=null) listener.onAdClicked();
            }
        });
        // A dislike callback is set only when the ad supports dislike and an activity is
        // available; choosing any reason clears the container, removing the ad view.
        if(nativeAd.hasDislike()){
            Activity activity = getActivity();
            if(activity!=null){
                nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int i, @Nullable String s) {
                        if(NativeAdLoader.this.container!=null){
                            NativeAdLoader.this.container.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
            }
        }
    }

    @Override
    public void error(int code, String message, ExpressAdListener listener) {
        reportEvent("QFQFeedAd", "onError", message);
        if(listener!=null) listener.onError(code, message);
    }

    @Override
    public void show(GMNativeAd ad, ExpressAdListener listener) {
        // Binding precedes render so render callbacks are not missed.
        bindListener(ad, listener);
        ad.render();
    }

    @Override
    public void load(ViewGroup container, @NonNull ExpressAdListener listener) {
        // Passes allowProgress true, so the cache manager is not stopped before enqueueing.
        show(container, listener, true);
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(), getAdSlot().getAdId());
        // Style type 1, one ad, image width converted from the slot width in dp to pixels with
        // height 0, download type 0 only when the pop-confirm config is 0, otherwise 1.
        GMAdSlotNative gMAdSlotFeed = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(ScreenUtils.dpToPx(getActivity(), slotInfo.getAdWidth()), 0)
                .setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm()==0?0:1)
                .setAdCount(1)
                .setBidNotify(true)
                .build();
        mTTAdNative.loadAd(gMAdSlotFeed, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Failures are forwarded with code 11000, for example "onAdLoadedFail,20001,no
                // fill".
                String desc = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if(callback!=null) callback.onError2(11000, desc);
            }

            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // An empty result is also treated as a failure; only the first ad is passed on,
                // matching the count of 1 requested.
                if(list==null || list.size()<=0){
                    if(callback!=null) callback.onError2(11000, "没广告返回");
                } else {
                    if(callback!=null) callback.onSuccess2(getAdSlot().getAdId(), list.get(0));
                }
            }
        });
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        // The config callback unregisters itself on first delivery so the deferred enqueue happens
        // once.
        if(!GMMediationAdSdk.configLoadSuccess()){
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    NativeAdLoader.this.loader.enqueueAdListener(NativeAdLoader.this, callback);
                }
            });
            return;
        }
        this.loader.enqueueAdListener(this, callback);
    }

    @Override
    public void show(ViewGroup container, @NonNull ExpressAdListener listener, boolean allowProgress) {
        // Stored before the config check so the deferred path still has the container when
        // rendering completes.
        this.container = container;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    if(!allowProgress){
                        loader.stop();
                    }
                    loader.enqueue(NativeAdLoader.this, listener);
                }
            });
            return;
        }
        // With allowProgress false the cache manager is stopped before enqueueing; the deferred
        // branch above does the same.
        if(!allowProgress){
            loader.stop();
        }
        this.loader.enqueue(this, listener);
    }
}
