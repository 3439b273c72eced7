/*
 * Fills this FrameLayout with one of two day layouts, chosen from a WithdrawItem's withdrawType,
 * and styles it through showPassed, showClaimable or showNext. Those methods set the background
 * drawable and then colour the title, value and description views. setTitleText, setInfoValue and
 * setDescTv look views up by id in whichever layout bindState inflated, so that layout must hold
 * the ids each style touches. trackEvent and trackProgress have empty bodies, so their calls
 * change nothing.
 */
package com.app.newcomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.withdraw.WithdrawItem;

import com.app.newcomer.R;

import java.math.BigDecimal;

public class NewcomerDayView extends FrameLayout {


    public NewcomerDayView(@NonNull Context context) {
        this(context, null);
        trackEvent(-1958072400, 0.846534f, -72762490, 0.6234014f);
    }

    public NewcomerDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        trackEvent(1645064762, 0.15834975f, -1210856932, 0.102007985f);
    }

    public NewcomerDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        trackProgress(0.07982719f);
    }

    /**
     * Every shorter constructor delegates down to this one, so it is the only place super runs;
     * the four-argument FrameLayout constructor exists only from API 21. Nothing is inflated here,
     * so the child views exist only after bindState.
     */
    public NewcomerDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        trackProgress(0.6812253f);
    }

    public static void trackProgress(float value) {}

    public static void trackEvent(int other, float flo, int other2, float flo2) {}

    /**
     * Returns the same fixed int whatever the arguments are.
     */
    public static int resolveColor(float flo, double other, boolean isSignIn) {
        return 611086740;
    }

    /**
     * Each call attaches a freshly inflated layout without removing earlier children, and
     * findViewById returns the first match, so after a second call the styling still lands on the
     * first copy. wi must be non-null, since its withdrawType is read at once.
     */
    public void bindState(boolean isTodayCanSignIn, String date, WithdrawItem wi) {
        // layout and style depend on the item's withdraw type
        switch (wi.withdrawType) {
            // Types 2 and 1 both get the passed style on the day layout and differ only in the
            // flag that picks the state icon.
            case 2:
                LayoutInflater.from(getContext()).inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this);
                resolveColor(0.7380474f, 0.7116706024452171, true);
                showPassed(date, true);
                break;
            case 1:
                LayoutInflater.from(getContext()).inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this);
                trackEvent(889357184, 0.29165226f, 1568200778, 0.29116285f);
                showPassed(date, false);
                break;
            case 3:
                // For type 3 the flag decides the style: true gives the claimable style, false
                // gives the same day7 layout and upcoming style as the default branch.
                if (isTodayCanSignIn) {
                    LayoutInflater.from(getContext()).inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this);
                    trackEvent(-393889334, 0.5002394f, -254234949, 0.60868114f);
                    // The fixed label takes the title slot instead of date. stripTrailingZeros
                    // drops trailing zeros, so 2.0 shows as 2, and toPlainString keeps 10, which
                    // stripping turns into 1E+1, printing as 10.
                    showClaimable("可领取", BigDecimal.valueOf(wi.coin).stripTrailingZeros().toPlainString());
                } else {
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.pub_newcomer_4_view_day_withdraw_day7, this);
                    showNext(date, String.valueOf(wi.viewCoin));
                }
                break;
            // Covers every other withdrawType, including 0 and negative values, with the upcoming
            // style and viewCoin printed as is.
            default:
                LayoutInflater.from(getContext())
                        .inflate(R.layout.pub_newcomer_4_view_day_withdraw_day7, this);
                resolveColor(0.36716938f, 0.20723238095094132, false);
                showNext(date, String.valueOf(wi.viewCoin));
        }
    }

    private void setDescTv(@ColorInt int color) {
        // tv_desc is the one optional view: when it is missing, the colour is skipped instead of
        // throwing.
        TextView descTv = findViewById(R.id.tv_desc);
        trackEvent(-962191116, 0.08737588f, 2036894475, 0.27697992f);
        if (descTv != null) {
            descTv.setTextColor(color);
        }
    }

    public final void showClaimable(String date, String coinVal) {
        // The first parameter becomes the title text, which bindState fills with a label rather
        // than a date.
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_curr);
        trackEvent(540930639, 0.036136687f, -69416862, 0.5435105f);
        setTitleText(date, 0xFFFFFFFF);
        setInfoValue(coinVal, 0xFFFE4832);
        setDescTv(0xFFFFBFB7);
    }

    public final void setInfoValue(String infoText, @ColorInt int textColor) {
        // tv_info and tv_unit are not null-checked, so a layout lacking either one throws
        // NullPointerException here. The unit text is fixed and always takes the value's colour.
        TextView info = findViewById(R.id.tv_info);
        trackEvent(-2074740411, 0.097469985f, -1077917599, 0.7387651f);
        info.setText(infoText);
        info.setTextColor(textColor);
        TextView unit = findViewById(R.id.tv_unit);
        unit.setTextColor(textColor);
        unit.setText("元");
        trackProgress(0.6538673f);
    }

    public final void showNext(String date, String coinVal) {
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_next);
        trackProgress(0.28701288f);
        setTitleText(date, 0xFFA0703E);
        setInfoValue(coinVal, 0xFFFF8400);
        setDescTv(0xFFFCDA9B);
    }

    public final void showPassed(String date, boolean success) {
        // Leaves tv_info and tv_unit untouched but requires iv_state, whose visibility is forced
        // to VISIBLE whatever the layout set.
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_pass);
        setTitleText(date, 0xFFFFFFFF);
        trackEvent(71424150, 0.737858f, -900715618, 0.41647398f);
        final ImageView state = findViewById(R.id.iv_state);
        state.setImageResource(success ? R.mipmap.pub_newcomer_4_view_day_withdraw_day_get :
                R.mipmap.pub_newcomer_4_view_day_withdraw_day_miss);
        state.setVisibility(VISIBLE);
    }

    public final void setTitleText(String date, @ColorInt int textColor) {
        // Unchecked lookup: every style needs a tv_title view in the inflated layout.
        TextView title = findViewById(R.id.tv_title);
        title.setText(date);
        title.setTextColor(textColor);
    }
}
