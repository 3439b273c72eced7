/*
 * Renders a native feed ad into a layout whose resource id comes from XML. The constructor reads
 * centering, ad code, padding, layout id and remove-on-click attributes, inflates layoutId into
 * this view, evens out padding and may call renderNativeAd. renderNativeAd checks that ads may
 * show and that the context is a live Activity, finds the main image by a tag string, and waits
 * for it to be laid out so its size can be passed to AdFacade.loadFeedAdInto along with this
 * container. Callbacks go to the optional listener, and an error hides the whole view.
 */
package app.main.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.cache.DisplayUtil;
import app.base.BaseApplication;
import app.ad.listener.FeedAdListenerAdapter;
import app.ads.AdServices;

import com.ads.sdk.R;
import host.feature.ads.facade.AdFacade;

/**
 * 原生广告样式 view
 */
public class QfqNativeFeedAdView extends FrameLayout {
    /**
     * 广告代码
     */
    public String adCode;
    /**
     * Read at callback time inside loadNativeAd, so it may be set after loading has started; null
     * means events are not relayed.
     */
    public FeedAdListenerAdapter listener;
    /**
     * 不考虑从后台回来
     */
    public boolean ignoreAppOpen;

    public void setListener(FeedAdListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Must name a layout holding an ImageView tagged with the qfq_tag_gm_native_mainImage string;
     * it is inflated in the constructor and passed again to loadFeedAdInto.
     */
    public int layoutId;// 填充的布局
    /**
     * Passed unchanged to AdFacade.loadFeedAdInto.
     */
    public boolean removeIfClicked;// 点击销毁
    public final boolean centerHorizontal;

    public QfqNativeFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqNativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqNativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes absent from XML fall back to the defaults given below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);

        // 是否自动适应宽度居中
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);


        // 获取广告代码
        adCode = typedArray.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false); // 忽略是否开屏加载广告
        // padding
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding, DisplayUtil.dipToPx(context, 5));
        // 是否自动加载广告
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        // 是否自动缓存
        boolean autoCache = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);

        // Defaults to 0 when the attribute is missing, and inflating resource id 0 fails, so XML
        // users must set this attribute.
        layoutId = typedArray.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, 0);
        removeIfClicked = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);
        typedArray.recycle();

        // Must precede renderNativeAd, which looks up the main image among these inflated
        // children.
        LayoutInflater.from(context).inflate(layoutId, this);


        // Same rule as the other feed view: a positive padding applies to all sides, otherwise the
        // larger value of each existing pair is mirrored.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int h = Math.max(getPaddingStart(), getPaddingEnd());
            int v = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(h, v, h, v);
        }

        // Runs last so adCode, layoutId, removeIfClicked and the inflated children are all in
        // place.
        if (autoLoad) {
            renderNativeAd();
        }

    }

    /**
     * Clears any background on the first draw; after that the check fails and nothing more
     * happens.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getBackground() != null) {
            setBackground(null);
        }


    }

    /**
     * Centering is applied before super so the parent sees the gravity or rule during layout.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        if (centerHorizontal) {
            applyNativeCenterLayout(params);
        }

        super.setLayoutParams(params);
    }

    public final void applyNativeCenterLayout(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }

    }

    /**
     * Returns silently when ads may not show (unless ignoreAppOpen is true), when the context is
     * not an Activity, or when the Activity is finishing or destroyed.
     */
    public void renderNativeAd() {
        if (!ignoreAppOpen && !AdServices.getAdApi().isConnected()) return;
        Activity activity;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else {
            activity = null;
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // A GONE view takes no part in layout, so it is switched to INVISIBLE to let the main
        // image receive a real size while still showing nothing.
        if(getVisibility() == View.GONE) setVisibility(View.INVISIBLE);
        // If no child carries this tag, mainImage is null and the post call below throws a
        // NullPointerException.
        ImageView mainImage = (ImageView) findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        Activity finalActivity = activity;
        // Posting defers the load until after the pending layout pass, so getWidth and getHeight
        // return measured sizes instead of 0.
        mainImage.post(() -> loadNativeAd(finalActivity, mainImage));
    }

    private void loadNativeAd(Activity activity, ImageView mainImage) {
        AdFacade.loadFeedAdInto(activity, layoutId, this, removeIfClicked,
                mainImage.getWidth(), mainImage.getHeight(), adCode, new FeedAdListenerAdapter() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg) {
                        // Hiding the view with GONE removes its empty space; a later
                        // renderNativeAd call turns it back to INVISIBLE before loading again.
                        Log.d("AdError", String.format("errorCode: %d, error:%s", errorCode, errorMsg));
                        QfqNativeFeedAdView.this.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAdError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
    }
}
