/*
 * Shows a feed ad inside a white rounded card whose width is derived from the screen width. The
 * constructor reads styled attributes (radius, centering, ad code, padding, auto-load, cache and
 * backup flags), evens out padding, computes adWidth, and may call showAd at once. showAd builds a
 * VideoConfig with this view as container and hands it to AdFacade.loadFeed, relaying click, show
 * and error callbacks to the optional listener. onMeasure forces the width to adWidth,
 * dispatchDraw paints the card behind the children, and setLayoutParams centers the view in its
 * parent when centerHorizontal is set.
 */
package app.main.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.listener.BaseAdListener;
import app.ad.listener.VideoConfig;
import app.ads.AdServices;
import ad.cache.DisplayUtil;
import ad.sdk.ExpressAd;

import com.ads.sdk.R;
import host.feature.ads.facade.AdFacade;

public class QfqFeedAdView extends FrameLayout {

    
    /**
     * Width in pixels used by both onMeasure and the card drawn in dispatchDraw; it is final and
     * computed once in the constructor, so later padding changes do not alter it.
     */
    public final int adWidth;


    
    /**
     * Passed to VideoConfig.setAutoPlay each time showAd runs; loadWithCode overwrites it before
     * loading again.
     */
    public boolean autoCache;
    
    /**
     * Passed to VideoConfig.setLooping in showAd; defaults to true when the qfq_auto_backup
     * attribute is absent.
     */
    public boolean autoBackup;
    
    public final boolean centerHorizontal;
    /**
     * 广告代码
     */
    public String adCode;
    /**
     * May stay null, in which case the ad callbacks are handled only by BaseAdListener.
     */
    public ExpressAd.ExpressAdListener listener;
    /**
     * 不考虑从后台回来
     */
    public boolean ignoreAppOpen;
    /**
     * Centers the view on the three common parent LayoutParams types by mutating the passed object
     * in place; any other LayoutParams type is left unchanged.
     */
    public final void applyCenterLayout(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }

    }

    /**
     * Returns without loading when the ad API reports ads may not be shown, unless ignoreAppOpen
     * is true; it also does nothing, with no callback at all, when the context is not an Activity.
     */
    public void showAd() {
        if (!ignoreAppOpen && !AdServices.getAdApi().isConnected()) return;
        Context context = getContext();
        if (context instanceof Activity) {
            VideoConfig config = new VideoConfig();
            config.setContainer(this);
            config.setTitle(adCode);
            config.setAutoPlay(autoCache);
            config.setLooping(autoBackup);


            // Each override calls super first so BaseAdListener still runs, then reads the
            // listener field at callback time, so a listener set after loading began still
            // receives the events.
            AdFacade.loadFeed((Activity) context, config, new BaseAdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    super.onError(errorCode, error);
                    if (listener != null) {
                        listener.onError(errorCode, error);
                    }
                }
            });
        }

    }






    /**
     * White anti-aliased fill used only for the card drawn in dispatchDraw.
     */
    public final Paint paint;
    public final int cornerRadius;

    /**
     * Removes any background on the first draw so only the rounded card shows; once cleared, the
     * check fails and later draws skip it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getBackground() != null) {
            setBackground(null);
        }


    }

    /**
     * The card is painted before super so ad content draws over it. It is skipped while height
     * does not exceed vertical padding: a height of 10px with 5px top and bottom padding gives 0,
     * so an empty view shows no white strip.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        int h = getHeight();
        if (h - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0, 0, adWidth, h, cornerRadius, cornerRadius, paint);
        }


        super.dispatchDraw(canvas);
    }

    /**
     * Centering is applied before super so the parent already sees the gravity or rule when it
     * lays out this view.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        if (centerHorizontal) {
            applyCenterLayout(params);
        }

        super.setLayoutParams(params);
    }

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);


        // Attributes absent from XML fall back to the defaults given below, such as a 6dp radius,
        // 5dp padding and true for auto-load, cache and backup.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);

        // 圆角半径
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dipToPx(context, 6));

        // 是否自动适应宽度居中
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);


        // 获取广告代码
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false); // 忽略是否开屏加载广告

        // padding
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtil.dipToPx(context, 5));
        // 是否自动加载广告
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        // 是否自动缓存
        autoCache = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);

        this.autoBackup = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_backup, true);
        typedArray.recycle();

        // With the 5dp default the first branch runs; the second only when android:padding
        // resolves to 0 or less, and then copies the larger of each pair so start equals end and
        // top equals bottom.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int h = Math.max(getPaddingStart(), getPaddingEnd());
            int v = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(h, v, h, v);
        }

        // Runs after padding is final so getPaddingStart and getPaddingEnd are settled. Example:
        // if the screen is 1080px, dipToPx gives 228 for 76dp and padding is 15 per side, adWidth
        // is 1080 - 228 + 15 + 15 = 882.
        adWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 76) + getPaddingStart() + getPaddingEnd();

        // Comes last because showAd reads adCode, ignoreAppOpen, autoCache and autoBackup, which
        // are all assigned above.
        if (autoLoad) {
            showAd();
        }

    }

    /**
     * Replaces the ad code and autoCache, then starts a new load through showAd, which applies the
     * same ad-permission and Activity checks.
     */
    public void loadWithCode(String code, boolean auto) {
        this.autoCache = auto;
        adCode = code;
        showAd();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always exactly adWidth regardless of what the parent offers; height follows the
        // parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setListener(ExpressAd.ExpressAdListener listener) {
        this.listener = listener;
    }
}
