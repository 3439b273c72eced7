/*
 * Loads one feed ad from the ad SDK for a slot and shows it inside a container the caller
 * supplies. With render type 0 this class builds a native layout itself; with render type 1 the
 * SDK renders the view. show() only forwards to load(), which checks the SDK manager, creates one
 * TTAdNative and reuses it, builds a fresh report, and then branches on the render type. The
 * native path fills feedAd, inflates a layout chosen by image mode and registers click and
 * impression tracking. The express path hands off to ExpressLoadListener, which stores expressAd
 * and can use helper to delay display; destroy() releases only expressAd.
 */
package ad.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.MainScheduler;
import app.adsdk.init.AdSdkInitializer;
import app.device.ImageLoader;
import app.device.ScreenUtils;
import ad.sdk.ExpressAd;
import host.shell.client.R;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 信息流广告
 */
public class FeedAdLoader extends BaseSplashAd implements ExpressAd {

    /**
     * Scheduler that ExpressInteractionListener uses to delay adding a rendered express ad when
     * the container's tag holds a DelayConfig.
     */
    public MainScheduler helper;
    /**
     * Null until the first load creates it, then reused by every later load.
     */
    public TTAdNative adNative;
    /**
     * Holds the first ad of the latest successful native load; the layout code and
     * registerInteraction read it.
     */
    public TTFeedAd feedAd;
    /**
     * Written by ExpressLoadListener on a successful express load and released by destroy().
     */
    public TTNativeExpressAd expressAd;

    public FeedAdLoader(AdRequest adRequest, AdParams adParams, Activity activity) {
        super(adRequest, adParams, activity, false);
        helper = new MainScheduler();
    }

    /**
     * isSingle is ignored: showing is the same as loading, because each load renders straight into
     * the container.
     */
    @Override
    public void show(ViewGroup container, @NonNull ExpressAdListener listener, boolean isSingle) {
        load(container, listener);
    }

    @Override
    public void load(ViewGroup container, @NonNull ExpressAdListener listener) {
        // Without an SDK manager no request can be made, so the listener gets code 2000 and no
        // report is built.
        if (AdSdkInitializer.getInstance().getTtAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkInitializer.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        // Rebuilt on every call, before either request path runs, so each load starts with its own
        // report object.
        adReport = ReportBuilder.create(slotInfo, 0, this.getAdSlot());
        // Render type 0 builds the layout in this class and 1 uses SDK-rendered views; any other
        // value sends no request and calls no listener method.
        if (getAdSlot().getRenderType() == 0) {
            loadFeedAd(container, listener);
        } else if (getAdSlot().getRenderType() == 1) {
            loadExpressAd(container, listener);
        }
    }

    /**
     * Express path: the load result and every later render, click, dislike and download callback
     * go through ExpressLoadListener, which places the ad in container.
     */
    public final void loadExpressAd(ViewGroup container, ExpressAdListener listener) {
        AdSlot adSlot = buildAdSlot(slotInfo, getAdSlot().getAdId());
        adNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this, listener, container));
    }

    public final void loadFeedAd(ViewGroup container, ExpressAdListener listener) {
        AdSlot adSlot = buildAdSlot(slotInfo, getAdSlot().getAdId());
        /*单布局广告监听*/ {
            // Only the first returned ad is used, which matches the count of 1 that buildAdSlot
            // requests.
            adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    reportEvent("QFQFeedAd", "onError", message);
                    listener.onError(code, message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // A null or empty list is reported as a parse error, and nothing is added to
                    // the container.
                    if (ads != null && ads.size() > 0) {
                        feedAd = ads.get(0);
                    } else {
                        reportEvent("QFQFeedAd", "onError", "解析错误");
                        listener.onError(2000, "解析错误");
                        return;
                    }

                    // The image mode picks the layout: 2 and 3 a single large picture, 4 a row of
                    // three pictures, and 5 a video frame. Any other mode adds no view and
                    // registers no interaction.
                    int imageMode = feedAd.getImageMode();

                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    View convertView = null;
                    if (imageMode == 2 || imageMode == 3) {
                        // The layout is inflated with a null root and added to container by hand
                        // below; its child views still get layout params from the XML, and
                        // applyAspectRatio edits those params.
                        convertView = inflater.inflate(R.layout.qfq_listitem_ad_large_pic, null);

                        TextView tvTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = convertView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivImage = convertView.findViewById(R.id.iv_listitem_image);
                        ImageView ivIcon = convertView.findViewById(R.id.adDefaultIcon);

                        applyAspectRatio(ivImage);

                        container.addView(convertView);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivIcon.setImageBitmap(feedAd.getAdLogo());
                        //显示大图
                        List<TTImage> imageList = feedAd.getImageList();
                        // Only the first image is shown. A missing, null or invalid entry leaves
                        // the picture empty, while the title, description and logo still appear.
                        if (imageList != null && !imageList.isEmpty()) {
                            TTImage image = imageList.get(0);
                            if (image != null && image.isValid()) {
                                ImageLoader.loadImage(getActivity(), ivImage, image.getImageUrl());
                            }
                        }
                    } else if (imageMode == 4) {
                        convertView = inflater.inflate(R.layout.qfq_listitem_ad_group_pic, null);

                        container.addView(convertView);

                        TextView tvTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = convertView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivImage1 = convertView.findViewById(R.id.iv_listitem_image1);
                        ImageView ivImage2 = convertView.findViewById(R.id.iv_listitem_image2);
                        ImageView ivImage3 = convertView.findViewById(R.id.iv_listitem_image3);
                        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.adDefaultIcon);
                        LinearLayout llImageGroup = convertView.findViewById(R.id.layout_image_group);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivIcon.setImageBitmap(feedAd.getAdLogo());
                        //显示三张图
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            // Reached only when there are at least three images; with fewer, all
                            // three loads are skipped even if one or two images exist. Each image
                            // is then checked on its own.
                            TTImage image1 = feedAd.getImageList().get(0);
                            TTImage image2 = feedAd.getImageList().get(1);
                            TTImage image3 = feedAd.getImageList().get(2);

                            if (image1 != null && image1.isValid()) {
                                ImageLoader.loadImage(getActivity(), ivImage1, image1.getImageUrl());
                            }
                            if (image2 != null && image2.isValid()) {
                                ImageLoader.loadImage(getActivity(), ivImage2, image2.getImageUrl());
                            }
                            if (image3 != null && image3.isValid()) {
                                ImageLoader.loadImage(getActivity(), ivImage3, image3.getImageUrl());
                            }
                        }
                        // Applied to the whole image row, so the three pictures share one box
                        // whose height is the slot width divided by 1.78.
                        applyAspectRatio(llImageGroup);
                    } else if (imageMode == 5) {
                        convertView = inflater.inflate(R.layout.qfq_listitem_ad_large_video, null);

                        TextView tvTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = convertView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivIcon = convertView.findViewById(R.id.adDefaultIcon);
                        FrameLayout flVideo = convertView.findViewById(R.id.iv_listitem_video);

                        // The video frame is sized before the SDK's video view is put into it.
                        applyAspectRatio(flVideo);
                        container.addView(convertView);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivIcon.setImageBitmap(feedAd.getAdLogo());
                        // Video events only go to the report; a video error is reported here but
                        // is not passed to listener.onError.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoLoad", "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {

                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                            }
                        });

                        // The SDK's video view is attached only if it has no parent, because
                        // Android refuses to add a View that already has one. removeAllViews
                        // clears whatever the frame held before.
                        if (convertView != null) {
                            View videoView = feedAd.getAdView();
                            if (videoView != null && videoView.getParent() == null) {
                                flVideo.removeAllViews();
                                flVideo.addView(videoView);
                            }
                        }
                    }
                    // 其他图片模式不展示
                    if (convertView != null) {
                        // Reached only when a layout was built, that is for image modes 2 to 5.
                        registerInteraction(convertView, feedAd, listener);
                    }
                }
            });
        }
    }

    /**
     * convertView serves as both the click view and the creative view, so a tap anywhere on the
     * layout counts. It must be a ViewGroup, because it is cast to one.
     */
    public final void registerInteraction(View convertView, TTNativeAd feedAd, ExpressAdListener listener) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);

        /*注册 事件监听*/ {
            feedAd.registerViewForInteraction((ViewGroup) convertView, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    // Clicks reach the caller only when the SDK supplies the ad object.
                    if (ad != null) {
                        // 点击上报
                        reportEvent("QFQFeedAd", "onAdClicked", "");
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Creative clicks are only reported; they are not passed to the listener.
                    reportEvent("QFQFeedAd", "onAdCreativeClick", "");
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    // 显示上报
                    reportEvent("QFQFeedAd", "onAdShow", "");
                    listener.onAdShow();
                    // applyMode runs after the caller hears of the show, with the slot's channel
                    // and 0, the same as on the express path.
                    applyMode(getAdSlot().getChannel(), 0);
                }
            });
        }

        /* 下载监听*/ {
            // For interaction type 4 the SDK gets the activity for its download-app flow; other
            // types skip this.
            if (feedAd.getInteractionType() == 4) {
                feedAd.setActivityForDownloadApp(getActivity());
            }
        }
    }

    /**
     * 设置广告尺寸
     */
    public final AdSlot buildAdSlot(AdRequest adRequest, String adId) {
        AdSlot.Builder imgBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
        imgBuilder.setSupportDeepLink(true);

        // Only express rendering sets a view size. The slot width is converted from pixels with
        // ScreenUtils.px2dp, and 0 is passed as the height.
        if (getAdSlot().getRenderType() == 1) {
            int width = ScreenUtils.px2dp(getActivity(), adRequest.getAdWidth());
            imgBuilder.setExpressViewAcceptedSize(width, 0);
        }
        return imgBuilder.build();
    }

    /**
     * Sets the view to the slot width and a truncated height of width / 1.78; for example, a width
     * of 1080 gives 606.7, so 606. The view must already have layout params, which children of an
     * inflated layout do.
     */
    public final void applyAspectRatio(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = slotInfo.getAdWidth();
        layoutParams.height = (int) (layoutParams.width / 1.78);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void destroy() {
        // Only the express ad is destroyed; feedAd is left as it is.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
