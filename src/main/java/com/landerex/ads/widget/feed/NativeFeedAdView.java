/*
 * Hosts a native feed ad inside a layout inflated from an XML attribute, sized to match an image
 * in that layout. The constructor reads the styled attributes, inflates the layout into this view,
 * evens out padding and, by default, starts a request. requestAd checks the config gate and the
 * hosting Activity, then waits for the main image to be laid out before loadAdInto hands an AdView
 * to the ad service. Service callbacks are forwarded to the optional listener, and an error hides
 * the whole view.
 */
package com.landerex.ads.widget.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.view.AdView;
import app.ad.callback.AdCallback;
import app.ad.callback.AdListenerHelper;
import app.service2.AdService;
import app.service2.ServiceRegistry;

import com.landerex.ads.R;

import vch.qqf.common.utils.QfqDensityUtil;

public class NativeFeedAdView extends FrameLayout {
  public String adCode;
  public final boolean centerHorizontal;
  public AdCallback listener;
  public int layoutId;
  public boolean removeIfClicked;
  public boolean ignoreAppOpen;

  public NativeFeedAdView(@NonNull Context context) {
    this(context, null);
  }

  public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // -------------------------------------- 1.获取属性 --------------------------------------------
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_native_feed_ad_view);
    // Defaults to true, and is read only in setLayoutParams, so it is final and cannot change
    // after construction.
    centerHorizontal = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_center_horizontal, true);
    adCode = a.getString(R.styleable.pub_native_feed_ad_view_pub_native_ad_code);
    ignoreAppOpen = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_ignore_app_open, false);
    // Unless android:padding is set to zero or less, this 5 dp default puts the uniform branch
    // below into effect.
    int padding = a.getDimensionPixelSize(R.styleable.pub_native_feed_ad_view_android_padding, QfqDensityUtil.dip2px(context, 5.0f));
    boolean autoLoad = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_load, true);
    a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_cache, true);
    // The default of 0 is not a layout resource, so the attribute must name a layout that holds
    // the tagged main ImageView.
    layoutId = a.getResourceId(R.styleable.pub_native_feed_ad_view_pub_native_ad_layout_id, 0);
    removeIfClicked = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_remove_if_clicked, false);
    // 释放资源
    a.recycle();

    // -------------------------------------- 2.添加子View --------------------------------------------
    LayoutInflater.from(context).inflate(layoutId, this);

    // -------------------------------------- 3.padding --------------------------------------------
    if (padding > 0) {
      // A positive padding is applied equally on all four sides.
      setPadding(padding, padding, padding, padding);
    } else {
      // Otherwise each opposite pair takes the larger side, e.g. start 8 and end 4 both become 8,
      // so content stays centered.
      int horizontalPadding = Math.max(getPaddingStart(), getPaddingEnd());
      int verticalPadding = Math.max(getPaddingTop(), getPaddingBottom());
      setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    // -------------------------------------- 4.请求广告代码 --------------------------------------------
    if (autoLoad) {
      // This runs during construction, before the view is attached, which is why the load itself
      // is deferred with post.
      requestAd();
    }
  }

  public void requestAd() {
    // Unless ignoreAppOpen is set, nothing loads while the config service reports disabled, and no
    // callback fires.
    if (!ignoreAppOpen && !ServiceRegistry.getConfigService().isEnabled()) return;
    final Activity act;
    if (getContext() instanceof Activity) {
      act = (Activity) getContext();
    } else {
      act = null;
    }
    // Without a live Activity context the request is silently skipped.
    if (act != null && !act.isDestroyed() && !act.isFinishing()) {
      // A GONE view is not laid out, so it is made INVISIBLE to let the image get a size; this
      // also undoes the GONE set by onError.
      if (getVisibility() == GONE)
        setVisibility(INVISIBLE);
      // findViewWithTag returns null when no view carries this tag, and the post call below would
      // then throw.
      ImageView ad_main_image = findViewWithTag(getResources().getString(R.string.qfq_tag_gm_native_mainImage));
      // 等主图布局完成后按其尺寸加载广告
      ad_main_image.post(() -> loadAdInto(act, ad_main_image));
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The background is drawn once before onDraw runs, then cleared, so it shows at most for the
    // first frame.
    if (getBackground() != null) setBackground(null);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Centering is written into the params before they are stored, so every params object passed
    // in here is centered.
    if (centerHorizontal) centerLayoutParams(params);
    super.setLayoutParams(params);
  }

  public final void centerLayoutParams(ViewGroup.LayoutParams params) {
    // Only these three parent types are handled; any other params class passes through unchanged,
    // and the object is mutated in place.
    if (params instanceof LinearLayout.LayoutParams) {
      ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
    } else if (params instanceof RelativeLayout.LayoutParams) {
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
    } else if (params instanceof FrameLayout.LayoutParams) {
      ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
    }
  }

  private void loadAdInto(Activity act, ImageView ad_main_image) {
    final AdService adService = ServiceRegistry.getAdService();
    AdView adView = new AdView(act, NativeFeedAdView.this);
    adView.setMarginTop(layoutId);
    adView.setCloseable(this.removeIfClicked);
    // The ad takes the image's current pixel size, which is zero if the image has not yet been
    // laid out.
    adView.setSize(ad_main_image.getWidth(), ad_main_image.getHeight());
    adView.setSlotId(adCode);
    adService.showAdWithCallback(adView, new AdCallback() {
      @Override
      public void onAdClicked() {
        // Each callback forwards to listener only when one is set; with no listener, events are
        // dropped.
        if (listener != null) listener.onAdClicked();
      }

      @Override
      public void onAdShow() {
        if (listener != null)
          listener.onAdShow();
      }

      @Override
      public void onLoadResult(boolean hasAd) {
        if (listener != null) {
          listener.onLoadResult(hasAd);
        }
      }

      @Override
      public void onDismiss() {
        AdListenerHelper.notifyDismiss(this);
      }

      @Override
      public void onError(int errorCode, String error) {
        Log.d("AdError", String.format("errorCode: %d, error:%s", errorCode, error));
        // Hiding with GONE removes the view from layout; a later requestAd sets it back to
        // INVISIBLE.
        setVisibility(GONE);
        if (NativeFeedAdView.this.listener != null) {
          NativeFeedAdView.this.listener.onError(errorCode, error);
        }
      }
    });
  }

  /**
   * Can be set after construction, but callbacks from an auto-load that already finished will not
   * reach it.
   */
  public void setListener(AdCallback listener) {
    this.listener = listener;
  }
}
