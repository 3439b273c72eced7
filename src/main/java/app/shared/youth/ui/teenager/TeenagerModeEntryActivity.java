/*
 * Shows a notice screen that the user can leave only through one of its two buttons, because both
 * the back key and onBackPressed are swallowed. The "know" button starts ZenvaRioManager
 * listening and closes the screen. The enter button opens TeenagerPasswordSetActivity and also
 * closes this screen.
 */
package app.shared.youth.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.shared.youth.R;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

public class TeenagerModeEntryActivity extends BaseActivity {

    public TextView enterModeView;
    public TextView knowView;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_entry;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }


    @Override
    public boolean hasCustomTransition() {
        return true;
    }


    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        enterModeView = findViewById(R.id.tv_enter_teenagers_mode);
        knowView = findViewById(R.id.tv_know);
        QfqFunctionUtil.setClickEvent(knowView, this::onKnowClick);
        QfqFunctionUtil.setClickEvent(enterModeView, this::onEnterClick);
    }

    private void onKnowClick() {
        ZenvaRioManager.getInstance().startListening();
        finish();
    }


    private void onEnterClick() {
        // Passes type 1 so the password screen starts with the first entry.
        Intent intent = new Intent(activityRef.get(), TeenagerPasswordSetActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Returning true consumes the back key so it never reaches the default handling that would
        // close the screen; onBackPressed below is empty for the same reason.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }
}
