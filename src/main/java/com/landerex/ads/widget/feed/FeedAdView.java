/*
 * Shows a feed ad in a white rounded card whose width is fixed from the screen width rather than
 * from the parent. The constructor sets up the fill paint, reads the styled attributes, evens out
 * padding, computes contentWidth from the final padding, and by default calls loadAd. loadAd
 * checks the config gate and the Activity context, then passes an AdView to the ad service with a
 * callback that forwards most events to the listener. onMeasure pins the width to contentWidth,
 * and dispatchDraw paints the card behind the children.
 */
package com.landerex.ads.widget.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.view.AdView;
import app.ad.callback.AdCallback;
import app.ad.callback.AdListenerHelper;
import app.service2.AdService;
import app.service2.ServiceRegistry;
import app.util.StatusBarUtils;

import com.landerex.ads.R;

public class FeedAdView extends FrameLayout {
  public String adCode;
  public final boolean centerHorizontal;
  public final int contentWidth;
  public final int radius;
  /**
   * Shared by every dispatchDraw call; set once to white fill in the constructor.
   */
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public AdCallback listener;
  public boolean ignoreAppOpen;
  public boolean autoBackup;
  public boolean autoCache;

  public FeedAdView(@NonNull Context context) {
    this(context, null);
  }

  public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    // -------------------------------------- 0.设置背景相关 --------------------------------------------
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);


    // -------------------------------------- 1.获取属性 --------------------------------------------
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_feed_ad_view);
    // The corner radius is used for both the x and y radii, with a default of 6 dp.
    radius = a.getDimensionPixelSize(R.styleable.pub_feed_ad_view_pub_radius, StatusBarUtils.dpToPx(context, 6f));
    centerHorizontal = a.getBoolean(R.styleable.pub_feed_ad_view_pub_center_horizontal, true);
    adCode = a.getString(R.styleable.pub_feed_ad_view_pub_ad_code);
    ignoreAppOpen = a.getBoolean(R.styleable.pub_feed_ad_view_pub_ignore_app_open, false);
    int padding = a.getDimensionPixelSize(R.styleable.pub_feed_ad_view_android_padding, StatusBarUtils.dpToPx(context, 5f));
    boolean autoLoad = a.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_load, true);
    // Passed to AdView.setVisible in loadAd.
    this.autoBackup = a.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_backup, true);
    // Passed to AdView.setAutoLoad in loadAd.
    this.autoCache = a.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_cache, true);
    // 释放资源
    a.recycle();

    // -------------------------------------- 3.padding --------------------------------------------
    if (padding > 0) {
      // A positive padding is applied equally on all four sides.
      setPadding(padding, padding, padding, padding);
    } else {
      // Otherwise each opposite pair takes the larger side, e.g. top 2 and bottom 6 both become 6.
      int horizontalPadding = Math.max(getPaddingStart(), getPaddingEnd());
      int verticalPadding = Math.max(getPaddingTop(), getPaddingBottom());
      setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    // -------------------------------------- 4.请求广告代码 --------------------------------------------
    // 获取设备宽度,尽量占满,减间距,加Padding
    contentWidth = StatusBarUtils.getScreenWidth(context) - StatusBarUtils.dpToPx(context, 76f) + getPaddingStart() + getPaddingEnd();
    // contentWidth is computed above after padding is final, so it uses the applied start and end
    // padding; loading must follow, because loadAd does not read it.
    if (autoLoad) {
      loadAd();
    }
  }

  public void loadAd() {
    // Unless ignoreAppOpen is set, nothing loads while the config service reports disabled.
    if (!ignoreAppOpen && !ServiceRegistry.getConfigService().isEnabled()) return;
    Context object = this.getContext();
    // A non-Activity context skips the request with no callback; unlike the native view, a
    // finishing Activity is not checked.
    if (object instanceof Activity) {
      Activity act = (Activity) object;
      final AdService adService = ServiceRegistry.getAdService();
      AdView adView = new AdView(act, this);
      adView.setSlotId(adCode);
      adView.setAutoLoad(this.autoCache);
      adView.setVisible(this.autoBackup);
      // Every call builds a fresh AdView, so repeated calls each issue a new request.
      adService.closeAdWithCallback(adView, new AdCallback() {
        @Override
        public void onAdClicked() {
          if (listener != null) listener.onAdClicked();
        }

        @Override
        public void onAdShow() {
          if (listener != null)
            listener.onAdShow();
        }

        @Override
        public void onError(int errorCode, String error) {
          if (listener != null)
            listener.onError(errorCode, error);
        }

        @Override
        public void onLoadResult(boolean hasAd) {
        }

        @Override
        public void onDismiss() {
          AdListenerHelper.notifyDismiss(this);
        }
      });
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (getBackground() != null) setBackground(null);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    int measuredHeight = getHeight();
    // Vertical padding is subtracted only to decide whether there is content; the card itself
    // spans the full height.
    int viewHeight = measuredHeight - (getPaddingTop() + getPaddingBottom());
    // It is drawn before super.dispatchDraw so children paint on top, e.g. a 300 px tall view with
    // 882 px contentWidth gets a white 882×300 rounded rectangle.
    if (viewHeight > 0) canvas.drawRoundRect(0, 0, contentWidth, measuredHeight, radius, radius, paint);
    super.dispatchDraw(canvas);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    if (centerHorizontal) centerLayoutParams(params);
    super.setLayoutParams(params);
  }

  public final void centerLayoutParams(ViewGroup.LayoutParams params) {
    // Only these three parent types are handled; other params classes pass through unchanged, and
    // the object is mutated in place.
    if (params instanceof LinearLayout.LayoutParams) {
      ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
    } else if (params instanceof RelativeLayout.LayoutParams) {
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
    } else if (params instanceof FrameLayout.LayoutParams) {
      ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The parent's width spec is replaced with an exact contentWidth, so match_parent or
    // wrap_content for the width has no effect; height is measured normally.
    super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
  }

  public void setListener(AdCallback listener) {
    this.listener = listener;
  }

  public void setAdCode(String adCode) {
    // Unlike setListener, this starts a load immediately, so calling it on an auto-loading view
    // requests a second ad.
    this.adCode = adCode;
    loadAd();
  }
}
