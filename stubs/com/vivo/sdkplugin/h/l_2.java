/*
 * Stand-in for the content view of the vivo plug-in service's dialogs (com.vivo.sdkplugin.h): a
 * rounded white panel with a title, a message and one or two buttons (negative, positive), built in
 * code. f() = title, i() = message, e() = negative button, j() = positive button, s() = the layout
 * params for Dialog.setContentView.
 */
package com.vivo.sdkplugin.h;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class l_2 extends LinearLayout {

    public enum a_2 {
        TYPE_ONE_BUTTON,
        TYPE_TWO_BUTTON
    }

    private final TextView title;
    private final TextView message;
    private final TextView negative;
    private final TextView positive;

    public l_2(Context context) {
        this(context, a_2.TYPE_TWO_BUTTON);
    }

    public l_2(Context context, a_2 type) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(20);
        setPadding(pad, pad, pad, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);

        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        message = new TextView(context);
        message.setTextSize(15);
        message.setTextColor(Color.DKGRAY);
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        messageParams.bottomMargin = dp(16);
        addView(message, messageParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        negative = button(context, Color.GRAY);
        positive = button(context, Color.parseColor("#F2AD1E"));
        if (type == a_2.TYPE_ONE_BUTTON) {
            negative.setVisibility(View.GONE);
        }
        buttons.addView(negative, new LayoutParams(0, dp(44), 1));
        buttons.addView(positive, new LayoutParams(0, dp(44), 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView f() {
        return title;
    }

    public TextView i() {
        return message;
    }

    public TextView e() {
        return negative;
    }

    public TextView j() {
        return positive;
    }

    public ViewGroup.LayoutParams s() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
