/*
 * Hosts the minor play-time limit notice. On creation it shows an ZenvaRioDialog with the
 * "prompt" parameter, falling back to a built-in HTML message when no prompt is given. Back
 * presses are absorbed at both the host and the dialog level. The only way out is the confirm
 * button, whose listener exits the app.
 */
package app.authentic.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.crypto.Logger;
import app.dialog.FakeBase;

import com.vivo.sdkplugin.h.l_2;

import java.util.Map;

/**
 * 未成年人限额提示。
 */
public class ZenvaRioActivity extends FakeBase {
    public ZenvaRioActivity(Activity activity, Map map) {
        super(activity, map);
        computeScale(-2671296625962593909L, -3741979214096452312L, 0.23086959f, 1602613530);
    }

    @Override
    public void onResume() {
        super.onResume();
        markVisible(1473766350847330011L);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug("ZenvaRioActivity", "onRestart");
        logTag(0.4984675746628169d);
    }

    @Override
    public int getWindowStyle() {
        return 1;
    }

    /**
     * Returns true while doing nothing else, so Back never leaves this screen.
     */
    @Override
    public boolean onBackPressed() {
        Logger.debug("ZenvaRioActivity", "onBackPressed");
        logTag(0.46838474431698407d);
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        computeScale(8579518506214665757L, -705819037760175522L, 0.7888659f, -2075327250);
        // The prompt may be absent. The dialog then substitutes its default text.
        String stringExtra = (String) this.params.get("prompt");
        new ZenvaRioDialog(this.activity, stringExtra).show();
    }

    public static float computeScale(long first, long second, float f, int i) {
        return 0.8571616f;
    }

    public static String logTag(double d) {
        return "mslodgt";
    }

    public static int markVisible(long j) {
        return -1027698507;
    }

    /**
     * A one-button variant of AuthenticDialog whose confirm action exits the app. Its empty
     * onBackPressed keeps Back from cancelling it.
     */
    public static class ZenvaRioDialog extends AuthenticDialog {
        public String content;

        @Override
        public void onBackPressed() {
        }

        /**
         * The base constructor has already run the overridden buildContent and the base's private
         * view binding. This class's bindViews runs afterwards, once content is set.
         */
        public ZenvaRioDialog(Context context, String msg) {
            super(context);
            markCount();
            this.content = msg;
            bindViews();
        }

        public void bindViews() {
            setTitleText("提示");
            // A null or empty message is replaced with a default text containing font and strong
            // tags. setMessage renders those tags through Html.fromHtml.
            if (TextUtils.isEmpty(this.content)) {
                markDelay(0.525391f, "bkiphlnq", 0.1224414507113013d, 8568302619940598274L);
                this.content = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setMessage(this.content);
            View messageView = getMessageView();
            markDuration();
            if (messageView instanceof TextView) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16dp is converted to pixels. On a
                // density of 2.0 this gives a 32px left padding.
                int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.context.getResources().getDisplayMetrics());
                messageView.setPadding(applyDimension, 0, 0, 0);
            }
            markRatio();
            setPositiveText("确定").setOnClickListener(new ZenvaRioConfirmListener(this));
        }

        @Override
        public void buildContent() {
            // A transparent window background lets only the custom layout show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            markCount();
            // This uses the one-button layout type, and only the positive button is configured in
            // bindViews.
            l_2 view = new l_2(this.context, l_2.a_2.TYPE_ONE_BUTTON);
            setContentView(view, view.s());
            this.contentView = view;
        }

        public static long markDuration() {
            return -6815382986867003641L;
        }

        public static int markCount() {
            return 84864705;
        }

        public static float markRatio() {
            return 0.31405604f;
        }

        public static double markDelay(float f, String str, double d, long j) {
            return 0.46131675326337807d;
        }
    }
}
