/*
 * Draws a fixed-size dark rounded badge that shows a reward-video hint over a background of tiled
 * icons. The constructor loads ten icon bitmaps and builds four rows once: two shuffled rows
 * holding the icon set four times over, a row mapping each digit of the id from IdUtils to its
 * icon, and a shuffled copy of that row. onDraw lays those rows out on three lines. It then draws
 * an optional prohibit icon and the hint text, taken from the ad config template or a built-in
 * fallback, wrapped and centred vertically.
 */
package com.mobile.sdk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adsdk.init.AdSdkInitializer;
import app.device.ScreenUtils;

import app.rewards.client.R;
import app.sdk.ad.data.bean.AdConfig2;

public class RewardTipsView extends View {


    public final int cornerRadius;

    /**
     * Four icon rows, filled once in the constructor; onDraw relies on their index positions 0 to
     * 3 to decide which line each row goes on.
     */
    public final List<List<Bitmap>> rows = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Largest width and height among the loaded icons; onDraw uses the height to space the three
     * lines.
     */
    public int iconMaxWidth;
    public int iconMaxHeight;
    public final Rect iconRect = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint();
    public Bitmap prohibitBitmap;


    public RewardTipsView(Context context) {
        this(context, null);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        cornerRadius = ScreenUtils.dpToPx(context, 50);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, metrics);
        Drawable prohibitDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        // Any other drawable type leaves prohibitBitmap null, and onDraw then gives the text the
        // full view width.
        if (prohibitDrawable instanceof BitmapDrawable) {
            prohibitBitmap = ((BitmapDrawable) prohibitDrawable).getBitmap();
        }
        paint.setStyle(Paint.Style.FILL);
        Drawable[] drawables = {
                ContextCompat.getDrawable(context, R.mipmap.inject_view_0),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_1),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_2),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_3),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_4),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_5),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_6),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_7),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_8),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_9),

        };
        List<Bitmap> bitmaps = new ArrayList<>();
        // Only BitmapDrawable entries are kept, so the list can hold fewer than ten icons.
        for (int i = 0; i < 10; i++) {
            Drawable drawable = drawables[i];
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                iconMaxWidth = Math.max(iconMaxWidth, bitmap.getWidth());
                iconMaxHeight = Math.max(iconMaxHeight, bitmap.getHeight());
                bitmaps.add(bitmap);
            }
        }
        // Appending the list to itself twice turns ten icons into 40, with each icon appearing
        // four times, before the shuffle.
        bitmaps.addAll(bitmaps);
        bitmaps.addAll(bitmaps);
        Collections.shuffle(bitmaps);
        rows.add(bitmaps);
        // A fresh copy is shuffled, so row 1 gets its own order without changing row 0.
        bitmaps = new ArrayList<>(bitmaps);
        Collections.shuffle(bitmaps);
        rows.add(bitmaps);
        // When the id is empty, bitmaps still refers to row 1's list, so that same list is added
        // again as row 2.
        String id = AdSdkInitializer.getInstance().getModelId();
        if (!TextUtils.isEmpty(id)) {
            bitmaps = new ArrayList<>();
            for (int i = 0; i < id.length(); i++) {
                char c = id.charAt(i);
                try {
                    // Each digit d of the id selects drawables[d]; parseInt throws on any other
                    // character, and the catch skips it.
                    Drawable drawable = drawables[Integer.parseInt(String.valueOf(c))];
                    if (drawable instanceof BitmapDrawable) {
                        bitmaps.add(((BitmapDrawable) drawable).getBitmap());
                    }
                } catch (Exception ignored) {
                    // characters that are not digits are skipped
                }
            }
        }
        rows.add(bitmaps);
        List<Bitmap> bitmaps2 = new ArrayList<>(bitmaps);
        Collections.shuffle(bitmaps2);
        rows.add(bitmaps2);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is fixed at 246 by 67 dp, whatever the parent's measure specs request.
        setMeasuredDimension(ScreenUtils.dpToPx(getContext(), 246), ScreenUtils.dpToPx(getContext(), 67));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#CC000000"));

        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
        paint.setColor(Color.parseColor("#FF3F3F3F"));
        int padding = ScreenUtils.dpToPx(getContext(), 25);
        int ld = 0, t = 0;
        // rows 1 and 2 start a new line; rows 0 and 3 continue after the previous row
        for (int j = 0; j < rows.size(); j++) {
            List<Bitmap> row = rows.get(j);
            int pad = padding;
            // Row 0 sits on the first line at y 0, and row 3 continues on row 2's line, so only
            // rows 1 and 2 move down and restart at the left edge.
            if (j == 1 || j == 2) {
                ld = 0;
                // Worked example: with a height of 201 px and iconMaxHeight 40, (201 - 120) / 2 +
                // 40 = 80, so row 1 starts at y 80 and row 2 at y 160.
                t += (getHeight() - iconMaxHeight * 3) / 2 + iconMaxHeight;
                if (j == 1) {
                    // Row 1 is inset by 10 px instead of the 25 dp padding used by the other rows.
                    pad = 10;
                }
            }
            int l = ld + pad;
            for (Bitmap bitmap : row) {
                // Drawing stops once x passes the width minus twice the inset, and the rest of the
                // row is dropped.
                if (l > getWidth() - pad * 2) {
                    break;
                }
                iconRect.set(l, t, l + bitmap.getWidth(), t + bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, iconRect, null);
                l += bitmap.getWidth();
            }
            // ld keeps the x where this row ended, so row 3 starts after row 2's last icon plus
            // another padding gap.
            ld += l;
        }
        StaticLayout staticLayout;
        int lx = 0;
        int width = getWidth();
        // Example: a 60 px wide prohibit icon is drawn at x 30, the text starts at x 110, and the
        // layout width shrinks by 160.
        if (prohibitBitmap != null) {
            canvas.drawBitmap(prohibitBitmap, 30, (getHeight() - prohibitBitmap.getHeight()) / 2f, null);
            lx = prohibitBitmap.getWidth() + 50;
            width -= prohibitBitmap.getWidth() + 100;
        }
        // save and restore keep the translate below from shifting anything drawn later on this
        // canvas.
        canvas.save();
        String rewardVideoTips = null;
        AdConfig2.AdConfigModel adConfigModel = AdSdkInitializer.getInstance().getAdConfig();
        if (adConfigModel != null) {
            rewardVideoTips = adConfigModel.getTemplate().getRewardVideoTips();
        }
        if (TextUtils.isEmpty(rewardVideoTips)) {
            rewardVideoTips = "请不要提前跳过，播放完整视频才可获得奖励哦";
        }
        // StaticLayout wraps the hint to the given width; its height is then used to centre the
        // text block vertically.
        staticLayout = StaticLayout.Builder.obtain(rewardVideoTips, 0, rewardVideoTips.length(), textPaint, width).build();
        canvas.translate(lx, (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
