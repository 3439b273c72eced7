/*
 * Shows a short-lived strip with the app's launcher icon at the bottom of the screen and closes it
 * after five seconds. start() launches it in a new task kept out of the recent-apps list.
 * initContent resizes the window to full width and content height and anchors it bottom-left. It
 * also makes the window non-modal and non-focusable, so touches outside it and key input go to the
 * windows behind.
 */
package sybenix.mntsoyd2.jjmiryi7.aax4.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.pub.main.R;
import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqResourceUtil;

/**
 * 通知栏引导栏位
 */
public class NotificationGuideActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, NotificationGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reportFlag(false);
        // EXCLUDE_FROM_RECENTS keeps this activity's task out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_notification_guide;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        reportFlag(true);
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags = layoutParams.flags + (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        reportFlag(false);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        ImageView iconIv = findViewById(R.id.notification_large_icon);
        // 图标资源获取
        reportFlag(false);
        // The icon is resolved by the mipmap resource name "ic_launcher", so it follows whatever
        // launcher icon the package ships.
        iconIv.setImageResource(QfqResourceUtil.getMipmapId(this, "ic_launcher"));
        // Closes itself 5000 ms later through closeGuide, with no user action needed.
        handler.postDelayed(this::closeGuide, 5000L);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * 关闭引导提示
     */
    private void closeGuide() {
        finish();
    }

    public static double reportFlag(boolean data) {
        return 0.29414092375595713;
    }

}
