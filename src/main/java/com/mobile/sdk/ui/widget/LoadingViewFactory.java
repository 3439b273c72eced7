/*
 * Supplies a reusable loading overlay for callers of a_2.b_2: a dark rounded box with a spinner
 * and the "加载中" label, centered over a full-size background that takes touches. The factory method
 * reuses the passed view when it is already this overlay, builds a new one otherwise, then applies
 * the status, where only status 2 has an effect by hiding the view.
 */
package com.mobile.sdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.a.a.a_2;

import app.device.ScreenUtils;

/**
 * 加载视图
 */
public class LoadingViewFactory implements a_2.b_2 {
    @Override
    public View a(a_2.c_2 adCancellable, View convertView, int status) {
        // A convertView that is not this overlay, including null, is ignored and a new overlay is
        // built from the context adCancellable supplies.
        GlobalLoadingStatusView loadingView = null;
        if (convertView instanceof GlobalLoadingStatusView) {
            loadingView = (GlobalLoadingStatusView) convertView;
        }
        if (loadingView == null) {
            loadingView = new GlobalLoadingStatusView(
                    adCancellable.getContext(),
                    adCancellable.a());
        }
        // Applied to reused and new views alike.
        loadingView.setStatus(status);
        return loadingView;
    }

    /**
     * 加载布局
     *
     */
    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, final Runnable callback) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            // All content sits in the single child that createLayout builds.
            addView(createLayout(context));
        }


        public final View createLayout(Context context) {
            RelativeLayout rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Fills the parent so the click and focus settings below cover the whole area.
            rootLayout.setLayoutParams(rootParams);

            GradientDrawable radiusDrawable = new GradientDrawable();
            radiusDrawable.setCornerRadius(ScreenUtils.dpToPx(context, 6));
            // Alpha 0xC0 makes a black box at about 75 percent opacity behind the white content.
            radiusDrawable.setColor(0xC0000000);

            LinearLayout dataLayout = new LinearLayout(context);
            dataLayout.setBackground(radiusDrawable);
            dataLayout.setOrientation(LinearLayout.HORIZONTAL);
            int internalPadding = ScreenUtils.dpToPx(context, 10);
            dataLayout.setPadding(internalPadding, internalPadding, internalPadding, internalPadding);
            RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Centered both ways inside the full-size root.
            dataParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dataParams.addRule(RelativeLayout.CENTER_VERTICAL);
            dataLayout.setLayoutParams(dataParams);


            ProgressBar progress = new ProgressBar(
                    context, null, 0,
                    android.R.style.Widget_Holo_Light_ProgressBar_Inverse
            );
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPx(context, 25),
                    ScreenUtils.dpToPx(context, 25)
            );
            progressParams.gravity = Gravity.CENTER;
            // The padding variable is reused as the spinner's 5dp side margin and later as the
            // label's side padding.
            internalPadding = ScreenUtils.dpToPx(context, 5);
            progressParams.setMargins(internalPadding, 0, internalPadding, 0);
            progress.setLayoutParams(progressParams);

            TextView loadingText = new TextView(context);
            LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(context, 30)
            );
            loadingText.setTextColor(0xFFFFFFFF);
            loadingText.setText("加载中");
            loadingText.setTextSize(16f);
            loadingText.setGravity(Gravity.CENTER);
            internalPadding = ScreenUtils.dpToPx(context, 5);
            loadingText.setPadding(internalPadding, 0, internalPadding, 0);
            loadingText.setLayoutParams(loadingTextParams);

            dataLayout.addView(progress);
            dataLayout.addView(loadingText);

            rootLayout.addView(dataLayout);
            // A clickable, focusable root consumes touches meant for the views underneath while
            // loading shows.
            rootLayout.setClickable(true);
            rootLayout.setFocusableInTouchMode(true);
            rootLayout.setFocusable(true);

            return rootLayout;
        }

        public void setStatus(int status) {
            // 状态为2时隐藏加载视图
            if (status == 2) {
                setVisibility(GONE);
            }
        }

    }
}
