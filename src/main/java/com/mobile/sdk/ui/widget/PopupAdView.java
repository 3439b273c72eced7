/*
 * Builds a popup express ad inside a FrameLayout, with a close button locked behind a short
 * countdown. The five-argument constructor runs in a fixed order: loadAd picks the ad and its
 * width, initView inflates the layout and wires the close button, and showAd loads the ad into the
 * container and sizes it. The timer, the shown and clicked flags, closeRequested and
 * remainingSeconds are shared state that the close button's handler reads to decide whether one
 * press removes the view or a second press is needed.
 */
package com.mobile.sdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.sdk.ExpressAd;
import app.device.AdProviderFactory;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.ScreenUtils;

import app.ads.core.R;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;

/**
 * 插屏广告
 */
public class PopupAdView extends FrameLayout {

    /**
     * context
     *
     */
    public Context ctx;

    /**
     * 布局
     *
     */
    public RelativeLayout rootLayout;

    /**
     * 广告容器
     *
     */
    public RelativeLayout adContainer;

    /**
     * 关闭布局
     *
     */
    public RelativeLayout closeLayout;

    /**
     * 关闭图标
     *
     */
    public ImageView closeImage;

    /**
     * 倒计时文字
     *
     */
    public TextView countText;

    /**
     * 请求广告参数
     *
     */
    public AdRequest adRequest;

    /**
     * 广告信息
     *
     */
    public AdParams adInfo;

    /**
     * 广告实例
     *
     */
    public ExpressAd adInstance;

    /**
     * 页面方向
     */
    public int orientation;

    /**
     * 广告宽度
     *
     */
    public int adWidth;

    /**
     * Set from AdSelector.getOriginalityStyle only when the chosen ad has a non-blank channel;
     * otherwise it stays 0, and 0 lets the first enabled close press remove the view.
     */
    public int remainingSeconds;

    /**
     * Holds the latest timer so resetCountdown can cancel it before starting another.
     */
    public CountDownTimer countDownTimer;

    /**
     * adShown comes from the ad's show callback and is read by removeIfNotShown; adClicked lets
     * any close press remove the view; closeRequested marks the first close press; translucent is
     * stored by loadAd and read by initView.
     */
    public boolean adShown;
    public boolean adClicked;
    public boolean closeRequested;
    public boolean translucent;

    public PopupAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adShown = false;
        this.adClicked = false;
        this.orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
    }

    /**
     * loadAd must store translucent before initView reads it, and initView must create the close
     * views before showAd starts the listener and countdown that touch them.
     */
    public PopupAdView(Context context, AttributeSet attrs, String adCode,
                       boolean translucent) {
        this(context, attrs);
        this.ctx = context;
        isVertical();
        loadAd(adCode, translucent);
        this.initView();
        showAd();
    }

    public final boolean isVertical() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 调整广告展示的大小
     *
     */
    public final void adjustAdSize() {
        // Portrait leaves 38dp on each side; landscape takes half the width less 47dp, so a
        // 2000px-wide screen where 47dp is 141px gives 1000 - 141 = 859px.
        if (isVertical()) {
            adWidth = ScreenUtils.getScreenWidth(ctx)
                    - ScreenUtils.dpToPx(ctx, 38.0f * 2);
            orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = ScreenUtils.getScreenWidth(ctx) / 2
                    - ScreenUtils.dpToPx(ctx, 47.0f);
            orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    /**
     * 初始化view
     *
     */
    public final void initView() {
        View root = LayoutInflater.from(ctx).inflate(R.layout.qfq_activity_pop_ad,
                this);

        this.rootLayout = root.findViewById(R.id.qfq_pop_ad_root_rl);
        this.adContainer = root.findViewById(R.id.qfq_pop_ad_container);
        this.closeLayout = root.findViewById(R.id.qfq_pop_ad_close_rl);
        // Stays disabled until the countdown reaches zero, so earlier taps never reach the
        // listener below.
        closeLayout.setEnabled(false);
        this.closeImage = root.findViewById(R.id.qfq_pop_ad_close_iv);
        this.countText = root.findViewById(R.id.qfq_pop_ad_count_tv);

        closeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // A zero remainingSeconds or a clicked ad removes the view at once; otherwise the
                // first press sets closeRequested and removes the view only if the ad never
                // showed, and any later press removes it.
                if (remainingSeconds == 0) {
                    ((ViewGroup) getParent()).removeView(PopupAdView.this);
                } else if (adClicked) {
                    ((ViewGroup) getParent()).removeView(PopupAdView.this);
                } else if (!closeRequested) {
                    closeRequested = true;
                    removeIfNotShown();
                } else {
                    ((ViewGroup) getParent()).removeView(PopupAdView.this);
                }
            }
        });

        // Uses the field set earlier by loadAd, not a parameter of initView.
        applyTheme(translucent);
    }

    /**
     * 全屏背景
     */
    public final void applyTheme(boolean translucent) {
        if (translucent) {
            // Fully transparent background with the black close drawable; when translucent is
            // false the layout's own styling is kept.
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            ctx.setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(
                    ctx.getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }

    }

    /**
     * 创建广告并设置广告宽度
     */
    public final void showAd() {
        bindAd(adContainer);
        applyAdWidth();
    }

    /**
     * 将广告宽度应用到广告容器
     */
    public final void applyAdWidth() {
        // Only the width changes; the height stays as the inflated layout set it.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.width = adWidth;
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * 创建广告
     */
    public void bindAd(final RelativeLayout adContainer) {
        // ctx is cast to Activity, so this view must be built with an Activity context.
        adInstance = AdProviderFactory.createAd(adInfo, adRequest, (Activity) ctx);

        if (adInstance == null) {
            //清除当前视图容器
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            return;
        }

        //添加监听、加载
        adInstance.load(adContainer, new ExpressAd.ExpressAdListener() {
            @Override //错误
            public void onError(int code, String msg) {
                // The close area becomes visible on error, but stays disabled until the countdown
                // enables it.
                closeLayout.setVisibility(VISIBLE);
            }

            @Override //点击
            public void onAdClicked() {
                adClicked = true;
            }

            @Override //展示
            public void onAdShow() {
                adShown = true;
                // A shown ad restarts the lock, giving another full countdown before closing
                // works.
                resetCountdown();
            }
        });

        // Starts as soon as loading is requested, so the close button is locked even if the ad
        // never calls back.
        showCloseAndCountdown();
    }

    /**
     * 隐藏关闭按钮，并进行倒数
     */
    public final void showCloseAndCountdown() {
        // INVISIBLE keeps the close area's space in the layout; onFinish makes it visible again.
        closeLayout.setVisibility(INVISIBLE);
        createCountdown(3).start();
    }

    /**
     * 倒数秒
     *
     * 若参数秒数不大于0，则默认4秒.
     *
     * @param countdown 秒
     */
    public final CountDownTimer createCountdown(int countdown) {
        closeLayout.setEnabled(false);

        // One extra second lets the count reach zero: 3 gives 4000 ms, showing 3, 2, 1 and then
        // unlocking; zero or a negative count also gives 4000 ms.
        long total = countdown > 0 ? (countdown + 1) * 1000 : 4 * 1000;
        countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so 2999 ms shows as 2.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds > 0) {
                    countText.setText(seconds + "");
                    closeImage.setVisibility(View.GONE);
                } else {
                    // Under one second left, the close icon appears and is enabled without waiting
                    // for onFinish.
                    countText.setText("");
                    closeImage.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                    // 可关闭

                }
            }

            @Override
            public void onFinish() {
                countText.setText("");
                closeImage.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
                // Unlike the tick branch, this also makes the close area visible.
                closeLayout.setVisibility(VISIBLE);

            }
        };
        return countDownTimer;
    }

    /**
     * 未展示时删除广告视图.
     */
    public final void removeIfNotShown() {
        // A shown ad survives the first close press, which only reads the container's screen
        // location; the next press removes the view.
        if (!adShown) {
            ((ViewGroup) getParent()).removeView(this);
        } else {
            try {
                int[] xy = new int[2];
                //容器坐标
                adContainer.getLocationOnScreen(xy);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 重倒计时
     */
    public void resetCountdown() {
        // Cancelling first keeps two timers from driving the same text and close state.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Before initView runs closeLayout is null, and no countdown starts.
        if (closeLayout != null) {
            closeLayout.setVisibility(View.VISIBLE);
            createCountdown(3).start();
        }
    }

    /**
     * 加载广告
     */
    public final void loadAd(String adCode, boolean translucent) {
        // Stored before the blank check so initView still sees it when this method returns early.
        this.translucent = translucent;
        // A blank code, or later an ad without an id, makes the view remove itself when it has a
        // parent and leaves the request or ad info unset.
        if (DeviceUtils.isBlank(adCode)) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            return;
        }
        // Width and orientation are computed first because the request carries both.
        adjustAdSize();
        adRequest = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(orientation)
                .build();

        adInfo = AdSelector.loadAd(adRequest.getAdCode(), 0);
        if (adInfo == null || DeviceUtils.isBlank(adInfo.getAdId())) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            return;
        }
        if (!DeviceUtils.isBlank(adInfo.getChannel())) {
            remainingSeconds = AdSelector.getOriginalityStyle(adCode,
                    adInfo.getChannel());
        }
    }
}
