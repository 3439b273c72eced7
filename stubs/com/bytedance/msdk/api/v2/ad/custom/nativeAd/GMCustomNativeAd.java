/*
 * Stand-in for the GroMore mediation SDK's GMCustomNativeAd: the base of a custom network's native
 * ad. The adapter fills the ad's fields with the setters and renders and reports by itself; its
 * callNative* reports reach the listeners the app set on the ad (the stand-in has no video
 * listener, so video reports go nowhere).
 */
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class GMCustomNativeAd extends GMNativeAd {

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int mode) {
        this.imageMode = mode;
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    public void setInteractionType(int type) {
        this.interactionType = type;
    }

    public void setNativeAdAppInfo(GMNativeAdAppInfo info) {
        this.appInfo = info;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** The adapter renders by itself. */
    @Override
    public void render() {
    }

    /** The adapter binds its views and reports show and click by itself. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
    }

    public void onDestroy() {
    }

    public final void callNativeRenderSuccess(float width, float height) {
        if (listener instanceof GMNativeExpressAdListener) ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
    }

    public final void callNativeRenderFail(View view, String msg, int code) {
        if (listener instanceof GMNativeExpressAdListener) ((GMNativeExpressAdListener) listener).onRenderFail(view, msg, code);
    }

    public final void callNativeAdShow() {
        if (listener != null) listener.onAdShow();
    }

    public final void callNativeAdClick() {
        if (listener != null) listener.onAdClick();
    }

    public final void callNativeDislikeShow() {
        if (dislikeCallback != null) dislikeCallback.onShow();
    }

    public final void callNativeDislikeSelected(int position, String value) {
        if (dislikeCallback != null) dislikeCallback.onSelected(position, value);
    }

    public final void callNativeDislikeCancel() {
        if (dislikeCallback != null) dislikeCallback.onCancel();
    }

    public final void callNativeVideoStart() {
    }

    public final void callNativeVideoPause() {
    }

    public final void callNativeVideoResume() {
    }

    public final void callNativeVideoCompleted() {
    }

    public final void callNativeVideoError(GMCustomAdError error) {
    }
}
