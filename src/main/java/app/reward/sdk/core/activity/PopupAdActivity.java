/*
 * Shows one express ad in a popup activity whose close button is held back by a countdown.
 * onCreate reads the ad code from the intent, sizes the ad for the current orientation and
 * resolves ad info through AdSelector. It then binds the views and asks AdProviderFactory for an
 * ExpressAd that renders into adContainer. A 4-second CountDownTimer keeps the close control
 * disabled, and when the ad reports it was shown the timer restarts with the close control
 * visible. The close handler reads adReady, adClicked, channelType and closeRequested, which the
 * ad listener and earlier taps set, to decide whether a tap finishes the activity.
 */
package app.reward.sdk.core.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ad.sdk.ExpressAd;
import app.device.AdProviderFactory;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.ScreenUtils;

import app.reward.sdk.R;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.AdParams;

public class PopupAdActivity extends AppCompatActivity {
    /**
     * Only one timer is tracked; restartCountDown cancels it before a new one replaces it.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Set to true only by onAdShow; finishIfAdNotReady finishes the activity while it is still
     * false.
     */
    public boolean adReady;
    /**
     * Stays 0 unless the ad info names a channel; 0 makes any enabled close tap finish
     * immediately.
     */
    public int channelType;
    public boolean transparent;

    public TextView countText;
    public ImageView closeImage;
    public RelativeLayout closeLayout;
    public RelativeLayout adContainer;
    public RelativeLayout rootLayout;
    public String adCode;
    public AdRequest adConfig;
    public AdParams adInfo;
    public ExpressAd ad;
    public int orientation;
    public int adWidth;
    /**
     * Set by onAdClicked; once true, a close tap finishes without the two-tap sequence.
     */
    public boolean adClicked;
    /**
     * Marks that the first close tap has been used up; the next tap finishes with a fade.
     */
    public boolean closeRequested;

    public PopupAdActivity() {
        adReady = false;
        adClicked = false;
        orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
    }

    /**
     * Needs adContainer from initViews and the width computed by updateAdSize.
     */
    public final void updateAdWidth() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.width = adWidth;
        adContainer.setLayoutParams(layoutParams);
    }

    public final void layoutAd() {
        loadAd(adContainer);
        updateAdWidth();
    }

    /**
     * Duration is (i + 1) seconds, so 3 gives 4000 ms, and an i of zero or less also falls back to
     * 4000 ms. The close layout stays disabled until a tick reaches zero or the timer finishes.
     */
    public final CountDownTimer createCountDownTimer(int i) {
        this.closeLayout.setEnabled(false);
        CountDownTimer countDownTimerC = new CountDownTimer(i > 0 ? (i + 1) * 1000 : 4000L, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                PopupAdActivity.this.countText.setText("");
                PopupAdActivity.this.closeImage.setVisibility(View.VISIBLE);
                PopupAdActivity.this.closeLayout.setEnabled(true);
                PopupAdActivity.this.closeLayout.setVisibility(View.VISIBLE);
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                // The cast applies to j before the division, so 2999 ms remaining shows "2" and
                // anything under 1000 ms gives 0.
                int  s = (int) j / 1000;
                if( s > 0) {
                    PopupAdActivity.this.countText.setText(s + "");
                    PopupAdActivity.this.closeImage.setVisibility(View.GONE);
                } else {
                    PopupAdActivity.this.countText.setText("");
                    PopupAdActivity.this.closeImage.setVisibility(View.VISIBLE);
                    PopupAdActivity.this.closeLayout.setEnabled(true);
                }
            }
        };
        this.mCountDownTimer = countDownTimerC;
        return countDownTimerC;
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Used on the first close tap when channelType is non-zero and the ad was not clicked: if the
     * ad never showed, the popup closes at once.
     */
    public final void finishIfAdNotReady() {
        if (!this.adReady) {
            finish();
            return;
        }
        try {
            int[] iArr = new int[2];
            this.adContainer.getLocationOnScreen(iArr);
        } catch (Exception e) {
        }
    }

    public final void updateAdSize() {
        if (isPortrait()) {
            // Portrait uses the full screen width minus the pixel value of 76 dp; landscape uses
            // half the screen width minus 47 dp. The matching orientation is stored for the ad
            // request.
            this.adWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76.0f);
            this.orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            this.adWidth = (ScreenUtils.getScreenWidth(this) / 2) - ScreenUtils.dpToPx(this, 47.0f);
            this.orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    /**
     * Called from onAdShow: it discards the timer started before the ad showed and starts a fresh
     * 4-second one, with the close layout visible but disabled until it runs out.
     */
    public void restartCountDown() {
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.closeLayout.setVisibility(View.VISIBLE);
        createCountDownTimer(3).start();
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        // The intent must carry extras; a blank ad code closes the activity.
        this.adCode = intent.getExtras().getString("ad_code");
        transparent = intent.getBooleanExtra("is_transparent", false);
        if (DeviceUtils.isBlank(this.adCode)) {
            finish();
            return;
        }
        updateAdSize();
        // The request carries the ad code, the computed width with a height of 0, and the
        // orientation chosen by updateAdSize.
        AdRequest adRequestBuild = new AdRequest.Builder().adCode(this.adCode).adViewAcceptedSize(this.adWidth, 0).orientation(orientation).build();
        this.adConfig = adRequestBuild;
        adInfo = AdSelector.loadAd(adRequestBuild.getAdCode(), 0);
        // Without ad info or an ad id there is nothing to render, so the activity closes.
        if (adInfo == null || DeviceUtils.isBlank(this.adInfo.getAdId())) {
            finish();
            return;
        }
        if (!DeviceUtils.isBlank(this.adInfo.getChannel())) {
            this.channelType = AdSelector.getOriginalityStyle(this.adCode, this.adInfo.getChannel());
        }
    }

    public final void initViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.qfq_pop_ad_root_rl);
        this.adContainer = (RelativeLayout) findViewById(R.id.qfq_pop_ad_container);
        this.closeLayout = (RelativeLayout) findViewById(R.id.qfq_pop_ad_close_rl);
        this.closeLayout.setEnabled(false);
        this.closeImage = (ImageView) findViewById(R.id.qfq_pop_ad_close_iv);
        this.countText = (TextView) findViewById(R.id.qfq_pop_ad_count_tv);
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Close decision: channelType 0 or a clicked ad finishes immediately. Otherwise
                // the first tap closes only if the ad never showed, and a second tap finishes with
                // a fade.
                if (PopupAdActivity.this.channelType == 0) {
                    PopupAdActivity.this.finish();
                } else if (PopupAdActivity.this.adClicked) {
                    PopupAdActivity.this.finish();
                } else {
                    if (!PopupAdActivity.this.closeRequested) {
                        PopupAdActivity.this.closeRequested = true;
                        PopupAdActivity.this.finishIfAdNotReady();
                        return;
                    }
                    PopupAdActivity.this.finish();
                    PopupAdActivity.this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
                }
            }
        });
        // Reads transparent, so loadIntentData must run before this.
        applyTranslucentTheme(transparent);
    }

    /**
     * Acts only when the is_transparent extra was true: it clears the root background, switches
     * the theme and uses the dark close drawable.
     */
    public final void applyTranslucentTheme(boolean transparent) {
        if (transparent) {
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }

    public void loadAd(RelativeLayout relativeLayout) {
        // A null ad from the factory closes the activity instead of showing an empty popup.
        ExpressAd expressAdCreateAd = AdProviderFactory.createAd(this.adInfo, this.adConfig, this);
        this.ad = expressAdCreateAd;
        if (expressAdCreateAd == null) {
            finish();
        } else {
            expressAdCreateAd.load(relativeLayout, new ExpressAd.ExpressAdListener() {
                @Override
                public void onAdShow() {
                    PopupAdActivity.this.adReady = true;
                    PopupAdActivity.this.restartCountDown();
                }

                @Override
                public void onError(int i, String str) {
                    // On a load error the close layout is shown; it becomes tappable once the
                    // running countdown reaches zero.
                    PopupAdActivity.this.closeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    PopupAdActivity.this.adClicked = true;
                }
            });
            // Runs after load is started: it hides the close layout and starts the first 4-second
            // countdown.
            hideCloseAndCount();
        }
    }

    public final void hideCloseAndCount() {
        this.closeLayout.setVisibility(View.INVISIBLE);
        createCountDownTimer(3).start();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(bundle);
        setContentView(R.layout.qfq_activity_pop_ad);
        isPortrait();
        // Order matters: loadIntentData fills adCode, adWidth, adConfig, adInfo and transparent;
        // initViews needs transparent; layoutAd needs both the views and the ad data.
        loadIntentData();
        initViews();
        layoutAd();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
