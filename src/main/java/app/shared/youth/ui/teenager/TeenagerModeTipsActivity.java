/*
 * Blocking screen for teenager mode that can be launched from any Context through show and cannot
 * be left with the back key. The static isVisible flag, set in onCreate and cleared in onDestroy,
 * stops show from starting a second copy while one exists. Confirming finishes the screen and asks
 * ZenvaRioManager to exit the app. The close link opens TeenagerModeToggleActivity for a
 * result and finishes this screen only when it returns RESULT_OK.
 */
package app.shared.youth.ui.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.shared.youth.R;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

public class TeenagerModeTipsActivity extends BaseActivity {


    public static boolean isVisible = false;
    public TextView confirmView;
    public TextView closeModeView;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_tips;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    public static void show(Context context) {
        // The check runs before the throttled launch, so calls made while the screen is already up
        // are dropped at once. The fixed key and the 2000 ms value are handed to
        // QfqFunctionUtil.throttle.
        if (isVisible) return;

        QfqFunctionUtil.throttle("openTeenagerModeTipsActivity", () -> {
            Intent intent = new Intent(context, TeenagerModeTipsActivity.class);
            // Starting an activity from a non-Activity Context, such as an Application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        Log.d("namefinish", "onCreateView");
        confirmView = findViewById(R.id.tv_confirm);
        closeModeView = findViewById(R.id.tv_close_teenager_mode);
        closeModeView.getPaint().setFlags(closeModeView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

        QfqFunctionUtil.setClickEvent(confirmView, this::onConfirmClick);

        QfqFunctionUtil.setClickEvent(closeModeView, this::onCloseModeClick);
    }

    private void onConfirmClick() {
        finish();

        ZenvaRioManager.getInstance().exitApp();

    }

    private void onCloseModeClick() {

        String decodeString = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
        // Without a stored password the link does nothing, since TeenagerModeToggleActivity would
        // have nothing to compare the typed code against.
        if (!StringUtils.isEmpty(decodeString)) {

            Intent intent = new Intent(activityRef.get(), TeenagerModeToggleActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("timeOut", 1);
            startActivityForResult(intent, 34);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (34 == requestCode && resultCode == RESULT_OK) {//完全关闭
            Log.d("namefinish", "finish");
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while BaseActivity runs its setup.
        isVisible = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        isVisible = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }
}
