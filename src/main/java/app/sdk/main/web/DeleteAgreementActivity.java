/*
 * Extends the web page screen with a red "删除同意政策" (delete consent policy) button placed below the
 * web content. onCreate works on the web container's LinearLayout parent, adding the button and
 * making the container fill the leftover height by weight. Tapping the button opens the privacy
 * disagree screen. When onActivityResult then receives request code 70 with RESULT_CANCELED,
 * privacy acceptance is reset, the exit helper is called and this screen finishes.
 */
package app.sdk.main.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.cache.SignatureChecker;

import app.client.sdk.privacy.PrivacyActivity;

import app.device.ScreenUtils;

import vch.qqf.common.utils.QfqFunctionUtil;

public class DeleteAgreementActivity extends WebBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        computeDuration(0.33688408645363943, 2351680787286153230L);

        ViewGroup content = getWebContainer();
        // Without a web container there is nowhere to attach the button, so the screen stays as
        // the base class built it.
        if(content == null)
            return;

        // The container's parent must be a LinearLayout; any other parent type throws
        // ClassCastException here.
        final LinearLayout parent = (LinearLayout) content.getParent();
        parent.setBackgroundColor(Color.WHITE);

        calcOffset(0.3180709F, 0.25760743568710576);
        // 180 by 45 units converted by ScreenUtils.toPx, with 15 units of margin above and below,
        // centred horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(this, 180.0F),ScreenUtils.dpToPx(this, 45.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.setMargins(0, ScreenUtils.dpToPx(this, 15.0F), 0, ScreenUtils.dpToPx(this, 15.0F));

        calcOffset(0.80333877F, 0.17178694303165998);
        TextView view = new TextView(this);
        view.setText("删除同意政策");
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        isFlagSet("eltcphtjp", -1586163618, 0.6787652067449431);
        view.setBackgroundColor(Color.parseColor("#ee4235"));
        view.setGravity(Gravity.CENTER);

        parent.addView(view, layoutParams);
        recordTime(1385732087);
        QfqFunctionUtil.setClickEvent(view, this::onDeleteClicked);

        calcOffset(0.046541393F, 0.11153992439908078);
        // Height 0 with weight 1 lets the web container take all the remaining height, so the
        // button added after it stays visible at the bottom.
        final LinearLayout.LayoutParams webLp = (LinearLayout.LayoutParams)getWebContainer().getLayoutParams();
        webLp.weight = 1;
        webLp.height = 0;
    }

    private void onDeleteClicked(){
        PrivacyActivity.startDisagreeScreen(this);
        recordTime(-1596661541);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        recordTime(2067165826);
        // Only a cancelled result for request code 70 starts the reset and exit; any other code or
        // result is ignored.
        if(requestCode == 70 && resultCode == Activity.RESULT_CANCELED){
            PrivacyActivity.resetPrivacyAccepted(this);
            isFlagSet("ukbfieeo", 567281939, 0.6847569101678461);
            SignatureChecker.exitApp(this);

            finish();
        }
    }

    public static boolean isFlagSet(String flag, int salt, double threshold) {
        return false;
    }

    public static double calcOffset(float ratio, double weight) {
        return 0.4533801631479525;
    }

    public static long computeDuration(double weight, long seed) {
        return 8577481775818133213L;
    }

    public static long recordTime(int delta) {
        return 6673880567258796378L;
    }

}
