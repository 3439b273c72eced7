/*
 * Renders a non-express native ad from the ad SDK into a host ViewGroup using the app's own
 * layouts. bindNativeAd picks a layout and bind path from the ad's image mode, and
 * prepareContainer makes sure the container holds a tagged TTNativeAdView wrapper, reusing a
 * shared "all" view, reusing a type-specific view or inflating a default layout. bindImageAd,
 * bindVideoAd and bindGroupAd find child views by string-resource tags, hide the views that belong
 * to other formats and build a GMViewBinder from the ids they found. Each then ends in
 * bindDislikeAd, which wires the dislike dialog, registers the views with the ad and fills in the
 * text, icon and call-to-action. Every tag lookup resolves strings through
 * BaseApplication.instance, so the application instance must exist before any call.
 */
package app.ad.listener;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import app.base.BaseApplication;
import app.user.ImageLoadUtils;

import ad.cache.DisplayUtil;

import host.app.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields of its own; all state lives in the passed views, their tags and the ad object, so
 * the same container can be bound again with another ad.
 */
public class NativeAdBinder {
    /**
     * 绑定原生广告的布局和数据
     * @param activity 上下文
     * @param nativeAdTag 广告布局id
     * @param adContainerLayout 广告容器
     * @param nativeAd csj原生广告实例
     */
    public static void bindNativeAd(Activity activity, int nativeAdTag, ViewGroup adContainerLayout, GMNativeAd nativeAd) {
        // A null ad, an express ad or a null container returns at once and leaves the container as
        // it was.
        if (nativeAd == null) {
            return;
        }
        if (nativeAd.isExpressAd()) {
            return;
        }
        if (adContainerLayout == null) {
            return;
        }
        int tagId;
        Log.d("getAdImageMode", "bindingNativeAd: " + nativeAd.getAdImageMode());
        // The case sets both the layout inflated when nothing tagged is found and the bind method
        // used. For example, mode 3 uses the large-picture tag and layout and binds as a single
        // image, modes 5 and 15 share the video path, and any unlisted mode only logs and changes
        // nothing.
        switch (nativeAd.getAdImageMode()) {
            // small
            case 2:
                // The tag passed to the bind call is the value prepareContainer returns, which may
                // be the "all" tag rather than the type tag named here.
                tagId = prepareContainer(activity, adContainerLayout, R.string.qfq_tag_gm_native_type_small, R.layout.qfq_ad_small_pic);
                bindImageAd(activity, nativeAdTag, adContainerLayout, tagId, nativeAd);
                break;
            // large
            case 3:
                tagId = prepareContainer(activity, adContainerLayout, R.string.qfq_tag_gm_native_type_large, R.layout.qfq_ad_large_pic);
                bindImageAd(activity, nativeAdTag, adContainerLayout, tagId, nativeAd);
                break;
            // video
            case 5:
            case 15:
                tagId = prepareContainer(activity, adContainerLayout, R.string.qfq_tag_gm_native_type_video, R.layout.qfq_ad_large_video);
                bindVideoAd(activity, nativeAdTag, adContainerLayout, tagId, nativeAd);
                break;
            // 3 pics
            case 4:
                tagId = prepareContainer(activity, adContainerLayout, R.string.qfq_tag_gm_native_type_group, R.layout.qfq_ad_group_pic);
                bindGroupAd(activity, nativeAdTag, adContainerLayout, tagId, nativeAd);
                break;
            // vertical
            case 16:
                tagId = prepareContainer(activity, adContainerLayout, R.string.qfq_tag_gm_native_type_vertical, R.layout.qfq_ad_vertical_pic);
                bindImageAd(activity, nativeAdTag, adContainerLayout, tagId, nativeAd);
                break;
            // no process
            default:
                Log.d("loadNativeAd", "未处理广告类型");
                break;
        }
    }

    /**
     * 检查容器的可用性
     * @param activity 上下文
     * @param container 容器
     * @param adTypeTag 广告类型（样式）
     * @param adTypeLayout 广告类型layout
     * @return 容器的tagId，可能是all，也可能等于adTypeTag
     */
    public static int prepareContainer(Activity activity, ViewGroup container, int adTypeTag, int adTypeLayout) {
        // Starts from the type tag and switches to the "all" tag only when a view with that tag is
        // found.
        int tagId = adTypeTag;
        Resources resources = BaseApplication.instance.getResources();
        // 优先使用all容器
        View adTypeContainer = container.findViewWithTag(resources.getString(R.string.qfq_tag_gm_native_type_all));
        // A view tagged "all" wins over a type-specific one, so one layout can serve every image
        // mode; later lookups must then use the "all" tag.
        if (adTypeContainer != null) {
            tagId = R.string.qfq_tag_gm_native_type_all;
        } else {
            adTypeContainer = container.findViewWithTag(BaseApplication.instance.getResources().getString(tagId)); // find by tag
        }
        // With nothing tagged in the container, all children are removed and the default layout
        // for this type is inflated. No tag is set here, so later lookups by tagId find it only if
        // the inflated layout carries that tag itself.
        if (adTypeContainer == null) {
            container.removeAllViews();
            View nativeAdContainer = LayoutInflater.from(BaseApplication.instance).inflate(adTypeLayout, container, false);
            container.addView(nativeAdContainer);
        } else if (!(adTypeContainer instanceof TTNativeAdView)) {
            // The view has to leave the container before the wrapper can take it, because a view
            // can have only one parent.
            container.removeView(adTypeContainer);
            adTypeContainer.setVisibility(View.VISIBLE);
            // The tag moves from the inner view to the wrapper, so a later findViewWithTag with
            // the same tag returns the wrapper and not the inner view.
            adTypeContainer.setTag(null);
            TTNativeAdView nativeAdContainer = new TTNativeAdView(activity);
            nativeAdContainer.addView(adTypeContainer);
            nativeAdContainer.setTag(BaseApplication.instance.getResources().getString(tagId));
            container.addView(nativeAdContainer);
        }
        // E.g. passing the large tag into a container holding a plain view tagged "all" returns
        // the "all" tag, and that view now sits inside a TTNativeAdView carrying it.
        return tagId;
    }

    /**
     * Views found by tag for one bind. Any field can be null when the layout lacks that tag, and
     * only some uses in bindDislikeAd check for null.
     */
    public static class BaseHolder {
        public TextView titleView;
        public TextView sourceView;
        public TextView descriptionView;
        public ImageView iconImage;
        public View callToActionView; // button or textView
        public ViewGroup logoLayout;
        public View dislikeView;
    }

    /**
     * The subclass type tells bindDislikeAd which media views to add as click views.
     */
    public static class SingleImageHolder extends BaseHolder {
        public ImageView mainImage;
    }

    public static class VideoHolder extends BaseHolder {
        public FrameLayout videoContainer;
    }

    public static class GroupHolder extends BaseHolder {
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;
    }

    /**
     * Last step shared by all three binds. Here nativeAdTag is the container tag from
     * prepareContainer, not the layout id given to the GMViewBinder, and parentContainer is the
     * outer host container.
     */
    public static void bindDislikeAd(Activity activity, View parentContainer, int nativeAdTag,
                                     BaseHolder holder,
                                     GMNativeAd nativeAd, GMViewBinder viewBinder) {
        Log.d("qfqDislike", "bindData dislike: " + nativeAd.hasDislike());
        // The dislike view is shown only when the ad supports dislike; otherwise it is hidden so
        // it offers no control.
        if (nativeAd.hasDislike()) {
            // 设置dislike弹窗
            if (holder.dislikeView != null) {
                // The dialog is fetched once at bind time and reused on every click; the callback
                // is set on each click, after the dialog is shown.
                GMAdDislike dislikeDialog = nativeAd.getDislikeDialog(activity);
                holder.dislikeView.setVisibility(View.VISIBLE);
                holder.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dislikeDialog != null) {
                            dislikeDialog.showDislikeDialog();
                            dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    //用户选择不喜欢原因后，移除广告展示
                                    if (parentContainer != null) {
                                        // GONE collapses the whole outer container rather than
                                        // only the ad wrapper, so the space it took is freed as
                                        // well.
                                        parentContainer.setVisibility(View.GONE);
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
                });
            }
        } else { // not has Dislike
            if (holder.dislikeView != null) holder.dislikeView.setVisibility(View.GONE);
        }
        //可点击的视图
        List<View> clickViews = new ArrayList<>();
        // The outer container itself is listed along with the individual fields, so the SDK gets
        // the whole area as well as each text and image view.
        clickViews.add(parentContainer);
        if (holder.sourceView != null) {
            clickViews.add(holder.sourceView);
        }
        clickViews.add(holder.titleView);
        clickViews.add(holder.descriptionView);
        if (holder.iconImage != null) {
            clickViews.add(holder.iconImage);
        }
        // Only the media views that match the holder type are added: the main image, the video
        // frame, or all three grid images.
        if (holder instanceof SingleImageHolder) {
            clickViews.add(((SingleImageHolder) holder).mainImage);
        } else if (holder instanceof VideoHolder) {
            clickViews.add(((VideoHolder) holder).videoContainer);
        } else if (holder instanceof GroupHolder) { // group image
            clickViews.add(((GroupHolder) holder).groupImage1);
            clickViews.add(((GroupHolder) holder).groupImage2);
            clickViews.add(((GroupHolder) holder).groupImage3);
        }

        // 创意视图
        List<View> creativeViews = new ArrayList<>();
        // The call-to-action goes only in the creative list, apart from the plain click views.
        creativeViews.add(holder.callToActionView);

        // The wrapper found by the container tag becomes the root registered with the ad, and it
        // is made visible before registration.
        View rootAdContainer = parentContainer.findViewWithTag(BaseApplication.instance.getResources().getString(nativeAdTag));
        rootAdContainer.setVisibility(View.VISIBLE);

        // Registration comes before the text is filled; the binder's ids let the SDK locate the
        // child views under this root.
        nativeAd.registerView((ViewGroup) rootAdContainer, clickViews, creativeViews, viewBinder);


        if (holder.titleView != null) {
            holder.titleView.setText(nativeAd.getTitle());
        }
        if (holder.descriptionView != null) {
            holder.descriptionView.setText(nativeAd.getDescription());
        }
        if (holder.sourceView != null) {
            // An empty or null source falls back to a fixed label, so the source field never shows
            // blank.
            holder.sourceView.setText(TextUtils.isEmpty(nativeAd.getSource()) ? "广告来源" : nativeAd.getSource());
        }
        String iconUrl = nativeAd.getIconUrl();
        // Only a null URL skips loading; an empty string is still passed to the loader.
        if (iconUrl != null) {
            // 加载icon
            ImageLoadUtils.loadImage(activity, iconUrl, holder.iconImage);
        }
        if (holder.callToActionView != null) {
            // Interaction types 2 and 3 fall back to "查看详情" and type 4 to "立即下载" when the action
            // text is empty. Type 5 always shows "立即拨打" whatever the ad's text, and any other type
            // hides the view. Button extends TextView, so both branches set the same text, and a
            // view of neither type stays visible with its layout text.
            switch (nativeAd.getInteractionType()) {
                case 2:
                case 3:
                    holder.callToActionView.setVisibility(View.VISIBLE);
                    if (holder.callToActionView instanceof Button) {
                        ((Button) holder.callToActionView).setText(!TextUtils.isEmpty(nativeAd.getActionText()) ? nativeAd.getActionText() : "查看详情");
                    } else if (holder.callToActionView instanceof TextView) {
                        ((TextView) holder.callToActionView).setText(!TextUtils.isEmpty(nativeAd.getActionText()) ? nativeAd.getActionText() : "查看详情");
                    }
                    break;
                case 4:

                    holder.callToActionView.setVisibility(View.VISIBLE);
                    if (holder.callToActionView instanceof Button) {
                        ((Button) holder.callToActionView).setText(!TextUtils.isEmpty(nativeAd.getActionText()) ? nativeAd.getActionText() : "立即下载");
                    } else if (holder.callToActionView instanceof TextView) {
                        ((TextView) holder.callToActionView).setText(!TextUtils.isEmpty(nativeAd.getActionText()) ? nativeAd.getActionText() : "立即下载");
                    }
                    break;
                case 5:
                    holder.callToActionView.setVisibility(View.VISIBLE);
                    if (holder.callToActionView instanceof Button) {
                        ((Button) holder.callToActionView).setText("立即拨打");
                    } else if (holder.callToActionView instanceof TextView) {
                        ((TextView) holder.callToActionView).setText("立即拨打");
                    }
                    break;
                default:
                    holder.callToActionView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 组装group图片的GMViewBinder
     * @param activity 上下文
     * @param nativeAdTag 广告布局id
     * @param parentContainer group广告内容容器的父容器
     * @param groupContentTag group广告内容容器的tag
     * @param nativeAd csj原生广告实例
     */
    public static void bindGroupAd(Activity activity, int nativeAdTag,
                                   @NonNull View parentContainer, int groupContentTag, @NonNull GMNativeAd nativeAd) {
        // Unlike the other binds, the group view lookup here starts from the container returned by
        // prepareContainer, with no null check before use.
        GroupHolder holder = new GroupHolder();
        View groupContainer = parentContainer.findViewWithTag(BaseApplication.instance.getResources().getString(groupContentTag));
        // With the shared "all" layout, bindImageAd and bindVideoAd hide the group block, so it
        // must be shown again here; a group-only layout needs no such step.
        if (R.string.qfq_tag_gm_native_type_all == groupContentTag) {
            View groupContent = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            groupContent.setVisibility(View.VISIBLE);
        }
        // The single-image and video views of a shared layout are hidden, so only the
        // three-picture grid shows.
        View subMainImage = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (subMainImage != null) subMainImage.setVisibility(View.GONE);
        View video = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (video != null) video.setVisibility(View.GONE);
        holder.titleView = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconImage = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.groupImage1 = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        holder.groupImage2 = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        holder.groupImage3 = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));

        holder.dislikeView = groupContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        //构造自渲染View的binder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeAdTag);
        if (holder.titleView != null) {
            builder.titleId(holder.titleView.getId());
        }
        if (holder.sourceView != null) {
            builder.sourceId(holder.sourceView.getId());
        }
        if (holder.descriptionView != null) {
            builder.descriptionTextId(holder.descriptionView.getId());
        }
        if (holder.groupImage1 != null) {
            // The first grid image also serves as the main image id, so the binder has a main
            // image even for a group ad.
            builder.mainImageId(holder.groupImage1.getId());
        }
        if (holder.callToActionView != null) {
            builder.callToActionId(holder.callToActionView.getId());
        }
        if (holder.iconImage != null) {
            builder.iconImageId(holder.iconImage.getId());
        }
        if (holder.logoLayout != null) {
            // The logo layout is emptied and raised above its siblings before its id is handed
            // over, so nothing left from an earlier bind stays in it and what is placed there is
            // not covered.
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            builder.logoLayoutId(holder.logoLayout.getId());
        }
        if (holder.groupImage1 != null) {
            builder.groupImage1Id(holder.groupImage1.getId());
        }
        if (holder.groupImage2 != null) {
            builder.groupImage2Id(holder.groupImage2.getId());
        }
        if (holder.groupImage3 != null) {
            builder.groupImage3Id(holder.groupImage3.getId());
        }
        GMViewBinder viewBinder = builder.build();

        bindDislikeAd(activity, parentContainer, groupContentTag, holder, nativeAd, viewBinder);
        // group image
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() >= 3) {
            String imageUrl1 = nativeAd.getImageList().get(0);
            String imageUrl2 = nativeAd.getImageList().get(1);
            String imageUrl3 = nativeAd.getImageList().get(2);
            if (imageUrl1 != null) {
                ImageLoadUtils.loadImage(activity, imageUrl1, holder.groupImage1);
            }
            if (imageUrl2 != null) {
                ImageLoadUtils.loadImage(activity, imageUrl2, holder.groupImage2);
            }
            if (imageUrl3 != null) {
                ImageLoadUtils.loadImage(activity, imageUrl3, holder.groupImage3);
            }
        }
    }

    /**
     * 与上方方法类似
     * @param activity 上下文
     * @param nativeAdTag 广告布局id
     * @param imageContainerTag 图片容器的tag
     * @param nativeAd csj原生广告实例
     */
    public static void bindImageAd(Activity activity, int nativeAdTag,
                                   @NonNull View parentContainer, int imageContainerTag, @NonNull GMNativeAd nativeAd) {
        // Same flow as bindGroupAd, but with one main image.
        SingleImageHolder holder = new SingleImageHolder();
        View imageContainer = parentContainer.findViewWithTag(BaseApplication.instance.getResources().getString(imageContainerTag));
        holder.titleView = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.mainImage = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        holder.iconImage = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.dislikeView = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        // The group and video views of a shared layout are hidden so only the single-image layout
        // shows.
        View subGroupContent = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (subGroupContent != null) subGroupContent.setVisibility(View.GONE);
        View video = imageContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (video != null) video.setVisibility(View.GONE);
        //构造自渲染View的binder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeAdTag);
        if (holder.titleView != null) {
            builder.titleId(holder.titleView.getId());
        }
        if (holder.sourceView != null) {
            builder.sourceId(holder.sourceView.getId());
        }
        if (holder.descriptionView != null) {
            builder.descriptionTextId(holder.descriptionView.getId());
        }
        if (holder.mainImage != null) {
            // The main image is made visible again because the video and group binds hide it in a
            // shared layout.
            holder.mainImage.setVisibility(View.VISIBLE);
            builder.mainImageId(holder.mainImage.getId());
        }
        if (holder.callToActionView != null) {
            builder.callToActionId(holder.callToActionView.getId());
        }
        if (holder.iconImage != null) {
            builder.iconImageId(holder.iconImage.getId());
        }
        if (holder.logoLayout != null) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            builder.logoLayoutId(holder.logoLayout.getId());
        }
        GMViewBinder viewBinder = builder.build();

        bindDislikeAd(activity, parentContainer, imageContainerTag, holder, nativeAd, viewBinder);
        // The image is loaded after registration and dislike setup, into mainImage, which may be
        // null if the layout has no tagged main image.
        if (nativeAd.getImageUrl() != null) {
            ImageLoadUtils.loadImage(activity, nativeAd.getImageUrl(), holder.mainImage);
        }
    }

    // 与上方bindImage相似
    public static void bindVideoAd(Activity activity, int nativeAdTag, @NonNull View parentContainer, int videoContentTag, @NonNull GMNativeAd nativeAd) {
        // Same flow again; the ad's media goes into a video frame instead of an image.
        VideoHolder holder = new VideoHolder();
        View videoContainer = parentContainer.findViewWithTag(BaseApplication.instance.getResources().getString(videoContentTag));
        // The single-image and group views of a shared layout are hidden before the video view is
        // set up.
        View subMainImage = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (subMainImage != null) subMainImage.setVisibility(View.GONE);
        View subGroupContent = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (subGroupContent != null) subGroupContent.setVisibility(View.GONE);
        // Only a shared "all" layout with no tagged video view gets a TTMediaView made here;
        // type-specific video layouts are expected to contain one already.
        if (R.string.qfq_tag_gm_native_type_all == videoContentTag && videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video)) == null) {
            ViewGroup videoLayout = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
            // 创建一个TTMediaView对象
            TTMediaView mediaView = (TTMediaView) LayoutInflater.from(BaseApplication.instance).inflate(R.layout.qfq_ad_tt_video, videoLayout, false);
            // Sets the height of the player. E.g. on a 1080 px wide screen where 76 dp is 228 px,
            // the height is (1080 − 228) / 2 = 426 px, using integer division.
            int videoHeight = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dipToPx(activity, 76.0F)) / 2;
            ViewGroup.LayoutParams mediaViewLayoutParams = mediaView.getLayoutParams();
            // inflate with a parent and attachToRoot false gives the view layout params from that
            // parent; if none exist, the inflated size is kept.
            if (mediaViewLayoutParams != null) {
                mediaViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaViewLayoutParams.height = videoHeight;
                mediaView.setLayoutParams(mediaViewLayoutParams);
            }
            // 注意，此处需要将创建好的mediaView对象设置到自渲染视图container中上
            videoLayout.addView(mediaView);
        }
        // The lookups run after the media view is inserted, so the video tag lookup below can find
        // the new view if its layout carries that tag.
        holder.titleView = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconImage = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.videoContainer = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        holder.dislikeView = videoContainer.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        //构造自渲染View的binder

        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeAdTag);
        if (holder.titleView != null) {
            builder.titleId(holder.titleView.getId());
        }
        if (holder.sourceView != null) {
            builder.sourceId(holder.sourceView.getId());
        }
        if (holder.descriptionView != null) {
            builder.descriptionTextId(holder.descriptionView.getId());
        }
        if (holder.videoContainer != null) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            // The video view's id is passed as the media view id, and the frame is made visible
            // since the image binds hide it in a shared layout.
            builder.mediaViewIdId(holder.videoContainer.getId());
        }
        if (holder.callToActionView != null) {
            builder.callToActionId(holder.callToActionView.getId());
        }
        if (holder.iconImage != null) {
            builder.iconImageId(holder.iconImage.getId());
        }
        if (holder.logoLayout != null) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            builder.logoLayoutId(holder.logoLayout.getId());
        }
        GMViewBinder viewBinder = builder.build();

        // No image is loaded here; what the media view shows is left to the SDK through the
        // binder's media view id.
        bindDislikeAd(activity, parentContainer, videoContentTag, holder, nativeAd, viewBinder);
    }
}
