/*
 * Shows a tooltip bubble with a downward arrow in a PopupWindow placed just above an anchor view.
 * The content is inflated once in the constructor. setText changes the message, and show2 measures
 * the bubble, positions it and shows it. The showing flag blocks a second show until dismiss
 * clears it. The window neither takes focus nor reacts to outside touches.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.main.R;

public class PopupTip {
    public Context context;


    public PopupWindow popupWindow;
    public TextView tipText;
    public View contentView;
    public ImageView arrowView;

    public final String tag = PopupTip.class.getSimpleName();

    // 气泡样式 true半透明背景，false红色背景
    public boolean arrowDown;

    /**
     * Set by show2 and cleared by dismiss; isShowing reads this flag rather than asking the
     * window.
     */
    public boolean showing;

    public PopupTip(Context context, boolean down) {
        this.context = context;
        this.arrowDown=down;
        initView();

    }

    /**
     * 隐藏
     */
    public void dismiss() {
        popupWindow.dismiss();
        showing = false;
    }

    /**
     * 初始化View
     */
    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        tipText = (TextView) contentView.findViewById(R.id.tv_tips);
        arrowView = (ImageView) contentView.findViewById(R.id.iv_arrow);

        if (arrowDown) {
            tipText.setBackgroundResource(R.drawable.shape_translucent_bg);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down);
        } else {
            tipText.setBackgroundResource(R.drawable.shape_ff5833_radius_2);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down_red);
        }

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the bubble's own drawable is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 设置提示语
     */
    public PopupTip setText(String text) {
        if (tipText != null) {
            tipText.setText(text);
        }
        return this;
    }


    public void show2(View anchorView) {
        if (isShowing()) {
            return;
        }
        //1、获取锚点的View在屏幕的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // An anchor that is not attached to a window has not been placed on screen yet, and
        // nothing is shown.
        if (anchorView.getWindowToken() == null) {
            Log.i(tag, " show()>> 无法获取锚点view在屏幕的位置");
            return;
        }

        //2、获取气泡View的宽高
        contentView.measure(0, 0);
        // The measure(0, 0) call above passes unspecified specs, so the bubble and its arrow
        // report their natural sizes before the window exists.
        int tipsW = contentView.getMeasuredWidth();
        int tipsH = contentView.getMeasuredHeight();

        //3、获取锚点View的宽度
        int anchorW = anchorView.getMeasuredWidth();

        //4、获取气泡View箭头的宽度
        int arrowW = arrowView.getMeasuredWidth();

        //5、动态设置气泡View箭头的margin值
        RelativeLayout.LayoutParams arrowViewLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // For an anchor narrower than the bubble, the bubble keeps the anchor's left edge and the
        // arrow sits under the anchor's center. For example, anchorW 80 and arrowW 20 give a
        // margin of 30.
        arrowViewLayoutParams.leftMargin = (anchorW - arrowW) / 2;


        //6、设置气泡的显示位置
        int tipsX = location[0];
        // The bubble's bottom edge meets the anchor's top edge.
        int tipsY = location[1] - tipsH;


        // For a wide anchor, the bubble is centered on it instead, with the arrow centered in the
        // bubble. For example, anchorW 200, tipsW 120 and arrowW 20 shift the bubble right by 40
        // and set the margin to 50.
        if (anchorW > tipsW) {
            tipsX = tipsX + (anchorW - tipsW) / 2;
            arrowViewLayoutParams.leftMargin = (tipsW - arrowW) / 2;
        }

        arrowView.setLayoutParams(arrowViewLayoutParams);
        Log.i(tag, " show()>> 锚点View位置：" + location[0] + " " + location[1] + " " + anchorW);
        Log.i(tag, " show()>> 气泡View大小：" + tipsW + " " + tipsH);
        Log.i(tag, " show()>> 气泡View箭头宽度：" + arrowW);
        Log.i(tag, " show()>> 气泡位置：" + tipsX + " " + tipsY);

        // NO_GRAVITY makes tipsX and tipsY the screen position of the window's top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tipsX, tipsY);
        showing = true;

    }

}
