/*
 * The reward popup a page opens through QFQ.openExpPopDialog: the AdPopupConfig passed under
 * "ext_popwindow_model" gives the title, the reward text, the express ad's code and the buttons.
 * The popup answers the page that opened it (its fromUrl) through CallbackDispatcher: the top
 * button sends its data, the close button "close"; the page can also close it
 * (QFQ.closeDialog).
 */
package app.reward.sdk.core.ui.popup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrevo.adkit.sdk.ui.base.BasePopupActivity;

import app.device.AdSelector;
import app.device.RequestSigner;
import app.device.ScreenUtils;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.core.ads.net.popup.AdPopupConfig;

public class RewardPopupActivity extends BasePopupActivity {
    public TextView topButton;
    public TextView closeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = (AdPopupConfig) getIntent().getSerializableExtra("ext_popwindow_model");
        if (adConfig == null) {
            finish();
            return;
        }
        popupId = RequestSigner.md5(adConfig.fromUrl);
        registerFinishListener();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        titleText = addText(root, adConfig.title);
        addText(root, adConfig.hasReward == 1 ? adConfig.rewardCount + adConfig.rewardUnit : adConfig.desc);
        adContainer = new RelativeLayout(this);
        root.addView(adContainer);
        topButton = addText(root, adConfig.topButtonInfo != null ? adConfig.topButtonInfo.text : null);
        closeText = addText(root, "关闭");
        setContentView(root);

        adSlot = AdSelector.loadAd(adConfig.adCode, 0);
        adRequest = new AdRequest.Builder().adCode(adConfig.adCode)
                .adViewAcceptedSize(ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76.0f), 0).build();
        showAd(adContainer);
    }

    public TextView addText(LinearLayout root, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 24, 24, 24);
        root.addView(textView);
        return textView;
    }

    @Override
    public void initViews() {
        if (adConfig.topButtonInfo != null) {
            topButton.setOnClickListener(v -> handleAction(adConfig.topButtonInfo.data));
        }
        closeText.setOnClickListener(v -> handleAction("close"));
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void releaseResources() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void showFallback() {
    }

    @Override
    public void onBackPressed() {
        handleAction("close");
    }
}
