/*
 * Shows whether teenager mode is on, based on the integer extra "status" (1 on, 0 off), and lets
 * the user change it. initContent reads the extra, then calls bindViews, bindListeners and
 * refreshModeUi in that order, because the last two use the views that bindViews finds. When the
 * mode is off, the next button hands off to TeenagerPasswordSetActivity. When it is on, the user
 * types a 4-character code that is compared with the MMKV value under TEENAGER_PASSWORD; a match
 * closes the mode through ZenvaRioManager and returns RESULT_OK to the caller.
 */
package app.shared.youth.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.shared.youth.R;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;
import app.shared.youth.widget.CodeEditText;

public class TeenagerModeToggleActivity extends BaseActivity {

    /**
     * Holds the extra "status": 1 means on and 0 means off. Any other value leaves refreshModeUi
     * without changes and makes the next button do nothing.
     */
    public int status = 0;//1  已开启  0未开启
    public ImageView backView;
    public TextView titleView;
    public TextView nextView;
    public CodeEditText codeEditText;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        if (getIntent() != null) {
            status = getIntent().getIntExtra("status", 0);
        }

        bindViews();
        bindListeners();
        refreshModeUi();
    }

    /**
     * Chooses the texts, the input visibility and the button background from status. With status 1
     * the input is visible, and the button starts on the '#ffa4d8ee' background until the listener
     * reports a finished code.
     */
    public final void refreshModeUi() {
        if (status == 1) {
            nextView.setText("关闭青少年模式");
            titleView.setText("已开启");
            codeEditText.setVisibility(View.VISIBLE);
            nextView.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
        } else if (status == 0) {
            nextView.setText("开启青少年模式");
            titleView.setText("未开启");
            codeEditText.setVisibility(View.GONE);
            nextView.setBackgroundColor(Color.parseColor("#ff197ef3"));
        }
    }

    /**
     * 绑定点击事件
     */
    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backView, this::cancelAndFinish);

        QfqFunctionUtil.setClickEvent(nextView, this::onNextClick);

        // 密码输入框监听
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence charSequence, int i) {
                // Only recolors the button while status is 1, since with status 0 the input is
                // hidden and the button keeps its fixed background.
                if (status == 1) {
                    nextView.setBackgroundColor(Color.parseColor("#ff197ef3"));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i) {
                if (status == 1) {
                    nextView.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
                }
            }
        });
    }

    /**
     * 点击下一步按钮
     */
    private void onNextClick() {
        if (status == 0) {//跳转到设置密码
            Intent intent = new Intent(this, TeenagerPasswordSetActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            // Finishes without setResult, so a caller waiting for a result sees RESULT_CANCELED.
            finish();
        } else if (status == 1) {
            //关闭青少年模式
            if (codeEditText.getEditableText().toString().length() == 4) {
                // Reached only with exactly 4 characters: shorter input is ignored with no
                // message, while 4 wrong characters show the error toast.
                String decodeString = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
                if (!StringUtils.isEmpty(decodeString) && decodeString.equals(codeEditText.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已关闭");
                    ZenvaRioManager.getInstance().closeTeenagerMode();
                    // RESULT_OK is what TeenagerModeTipsActivity checks in onActivityResult before
                    // finishing itself.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort("密码错误");
                }
            }

        }

    }

    /**
     * 点击返回箭头
     */
    private void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 绑定view
     */
    public final void bindViews() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        nextView = findViewById(R.id.tv_next);
        codeEditText = findViewById(R.id.code_edit_text);
    }

}
