/*
 * Sets the teenager-mode password in two passes using two instances of the same activity. The
 * first instance (extra "type" 1) takes a 4-character code, starts a second instance with "type" 2
 * and the code in "firstPassWord", then finishes, so the first entry travels only inside the
 * intent. The second instance compares its input with that value and, on a match, opens teenager
 * mode through ZenvaRioManager with the password. Hardware back is swallowed, so only the
 * back arrow leaves, and it restarts ZenvaRioManager listening.
 */
package app.shared.youth.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.shared.youth.R;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;
import app.shared.youth.widget.CodeEditText;

public class TeenagerPasswordSetActivity extends BaseActivity {


    public ImageView backView;
    public TextView titleView;
    public TextView nextView;
    public CodeEditText codeEditText;

    //1 表示第一次输入  2表示第二次输入
    public int step = 1;

    /**
     * Null in the first pass. In the second pass it holds the code from the first pass, and a null
     * or empty value makes every confirmation fail.
     */
    public String firstPassword;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View getToolbarContainer() {
        return findViewById(R.id.root);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (getIntent() != null) {
            //1 表示第一次输入  2表示第二次输入
            step = getIntent().getIntExtra("type", 1);
            firstPassword = getIntent().getStringExtra("firstPassWord");
        }
        bindViews();
        bindListeners();
        refreshStepUi();
    }

    public final void refreshStepUi() {
        // Any step other than 1 or 2 keeps the layout's own texts, and onNextClick then ignores
        // the button as well.
        if (step == 1) {
            titleView.setText("设置密码");
            nextView.setText("下一步");
        } else if (step == 2) {
            titleView.setText("请再次确认密码");
            nextView.setText("确认");
        }
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backView,this::onBackClick);

        QfqFunctionUtil.setClickEvent(nextView,this::onNextClick);



        // The button takes the '#ffa4d8ee' background on every change and '#ff197ef3' when the
        // listener reports the code finished. Unlike TeenagerModeToggleActivity, this happens in
        // every step, not only in one state.
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextChanged(CharSequence text, int index) {
                nextView.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
            }

            @Override
            public void onTextFinish(CharSequence text, int index) {
                nextView.setBackgroundColor(Color.parseColor("#ff197ef3"));

            }
        });
    }

    private void onBackClick() {
        ZenvaRioManager.getInstance().startListening();
        finish();
    }

    private void onNextClick() {
        // Input that is not exactly 4 characters is ignored silently, in both passes.
        if (codeEditText.getEditableText().toString().length() == 4) {
            if (step == 1) {//跳转第二页
                Intent intent = new Intent(this, TeenagerPasswordSetActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("firstPassWord", codeEditText.getEditableText().toString());
                startActivity(intent);
                finish();
            } else if (step == 2) {
                //对比密码是否一致
                if (!StringUtils.isEmpty(firstPassword) && firstPassword.equals(codeEditText.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已开启");
                    ZenvaRioManager.getInstance().openTeenagerMode(firstPassword);
                    finish();
                } else {
                    // On a mismatch the screen stays open and nothing here clears the input, so
                    // the user retypes the confirmation rather than starting the first pass again.
                    ToastUtils.showShort("与第一次输入的密码不一致");
                }
            }
        }
    }

    public final void bindViews() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        nextView = findViewById(R.id.tv_next);
        codeEditText = findViewById(R.id.code_edit_text);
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
