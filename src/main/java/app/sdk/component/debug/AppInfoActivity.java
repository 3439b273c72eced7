/*
 * Shows a debug screen that lists app and SDK identifiers above three JSON-backed info lists, and
 * lets the user copy any of these values to the clipboard. onCreate builds the header text once,
 * then fills InfoListViews from the template config, the ad info and a cached config. The header
 * and every list send clicks to copyToClipboard. A hidden seven-tap gesture on a toggle view
 * clears stored WeChat preferences, and it tracks its progress in the clickCount and lastClickTime
 * fields. start opens the screen from any Context.
 */
package app.sdk.component.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.tencent.mmkv.MMKV;

import ad.cache.ToastUtil;

import app.sdk.component.R;
import app.sdk.component.debug.widget.InfoListView;
import app.sdk.component.debug.widget.model.InfoItem;
import com.client.app.manager.LoginManager;

import app.adsdk.init.AdSdkInitializer;
import app.ads.AdFacade;
import app.ads.AdServices;
import app.config2.ConfigCache;

import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class AppInfoActivity extends AppCompatActivity {


    /**
     * Counts consecutive quick taps on the toggle view. It is reset to 1 when a tap comes more
     * than 800 ms after the previous one, and to 0 after the seventh tap.
     */
    public int clickCount = 0;
    /**
     * Time in milliseconds of the last toggle tap. It starts at 0, so the very first tap always
     * begins a new run.
     */
    public long lastClickTime = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholderText(-6879073589792389435L, "sbkolcdr", 0.3476646536799244, 1884843848);
        setContentView(R.layout.activity_qfq_test);
        TextView textView = findViewById(R.id.tv_app_info);
        placeholderStamp(false);
        placeholderText(-5556504925428038711L, "oovrgloiy", 0.30633886663053045, 1635080362);
        placeholderStamp(true);
        // The header is a one-time snapshot built at creation and never refreshed. Any getter that
        // returns null shows up as the text null through string concatenation.
        textView.setText("应用信息:"
                + "\n"
                + "appId: " + AdFacade.getAppId()
                + "\n"
                + "packageName: " + getPackageName()
                + "\n"
                + "channelId: " + LoginManager.getInstance().getConfig().getChannelId()
                + "\n"
                + "memberId: " + AdFacade.getMemberId()
                + "\n"
                + "token: " + AdFacade.getToken()
                + "\n"
                + "sdkVersion: " + AdFacade.getSdkVersion()
                + "\n"
                + "componentVersion: " + "valdevel.meollt1.tgmlgkyhgq8" + "-" + "5.3.2"
                + "\n"
                + "ExAdVersion: " + getExAdVersion()
                + "\n"
                + "hasDaemon: " + isDaemonPresent()
                + "\n"
                + "oaid: " + AdSdkInitializer.getInstance().getOaid()
                + "\n"
                + "_gmMediationAdSdk: " + GMMediationAdSdk.getSdkVersion()
        );

        bindCopyOnClick(textView);
        placeholderStamp(false);

        InfoListView matrixInfo = findViewById(R.id.rv_template_info);
        matrixInfo.setTextSize(16f);
        // Each list is filled only when its JSON is non-empty. Otherwise it keeps whatever the
        // layout shows, but it still gets the copy listener below.
        String templateConfigJson = QfqStringUtil.toJson(AdServices.getAdApi().getHttpClient());
        if (!TextUtils.isEmpty(templateConfigJson)) {
            placeholderTag();
            matrixInfo.setJsonData(templateConfigJson);
        }
        bindTemplateList(matrixInfo);

        InfoListView inspireGrid = findViewById(R.id.rv_ad_info);
        placeholderTag();
        inspireGrid.setTextSize(16f);
        String adInfoJson = AdFacade.getAdInfo();
        if (!TextUtils.isEmpty(adInfoJson)) {
            inspireGrid.setJsonData(adInfoJson);
        }
        placeholderText(-1627883334233431569L, "wrknlj", 0.41103270862647545, 988604221);
        bindTemplateList(inspireGrid);

        InfoListView zizhuGrid = findViewById(R.id.rv_function_info);
        zizhuGrid.setTextSize(16f);
        // The third list is filled inside the loadConfig callback, so its content appears whenever
        // the cache delivers it. The copy listener is bound right after the call, whether or not
        // the callback has run yet.
        ConfigCache.loadConfig(configs -> {
            String json = QfqStringUtil.toJson(configs);
            if (!TextUtils.isEmpty(json)) {
                placeholderStamp(false);
                zizhuGrid.setJsonData(json);
            }
        });
        placeholderStamp(false);
        bindTemplateList(zizhuGrid);
        setupToggle();
        placeholderRatio(0.4795070943340093, -5792410096946509306L, 7535092502956647314L, 2123589335);
    }

    public final void bindCopyOnClick(TextView textView) {
        textView.setOnClickListener(v -> copyViewText(textView, v));
    }

    private void copyViewText(TextView textView, View v) {
        copyToClipboard(textView.getText());
    }

    public final void bindTemplateList(InfoListView infoListView) {
        // Clicking a value copies only that row's right-hand text, not the whole row.
        infoListView.setOnValueClickListener(this::copyRightText);
        placeholderStamp(true);
    }

    private void copyRightText(InfoItem index) {
        copyToClipboard(index.getRightText());
    }

    public final void setupToggle() {
        findViewById(R.id.toogle_wechat_tv).setOnClickListener(this::onWechatToggleClick);
        placeholderRatio(0.4478404084002453, 3363225830832914678L, 5956824737244082282L, -364378372);
    }

    private void onWechatToggleClick(View view) {
        long now = System.currentTimeMillis();
        // A tap within 800 ms of the previous one extends the run, and a longer gap starts a new
        // run at 1. For example, taps at 0, 500, 1000 and so on up to 3000 ms give counts 1
        // through 7, and the seventh fires the reset. A 900 ms pause anywhere drops the count back
        // to 1.
        if (now - lastClickTime > 800) {
            placeholderTag();
            clickCount = 1;
        } else {
            clickCount++;
            if (clickCount == 7) {
                placeholderText(5082423862117165924L, "ddfbbwfbd", 0.05191410081119607, 1296135930);
                clickCount = 0;
                // Clears the stored WeChat preferences through LoginManager and sets
                // login_with_wx_once to true. It then asks the user, by toast, to reopen the app.
                LoginManager.getInstance().clearWeChatPrefs(getApplicationContext());
                QfqPreferencesUtil.putBoolean(getApplicationContext(), "login_with_wx_once", true);
                placeholderTag();
                ToastUtil.showShort(getApplicationContext(), "请重新打开APP");
            }
        }
        // Updated on every tap, including the one that completes a run. This means the 800 ms
        // window is measured between consecutive taps, not from the first tap.
        lastClickTime = System.currentTimeMillis();
    }

    //复制文字到粘贴板
    public final void copyToClipboard(CharSequence charSequence) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        placeholderTag();
        // When the clipboard service is unavailable, nothing is copied and no toast appears. The
        // clip label is null, so only the text is stored.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, charSequence));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        placeholderStamp(true);
    }

    public final String getExAdVersion() {
        // Reads the string under key ev from the default MMKV instance. This relies on MMKV having
        // been initialized earlier in the process.
        return MMKV.defaultMMKV().decodeString("ev");
    }

    public final boolean isDaemonPresent() {
        // Returns true only when the named class can be loaded at runtime. A
        // ClassNotFoundException is caught and yields false.
        try {
            Class.forName("androidx.tool.kit.cp");
            placeholderStamp(true);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    public static void start(Context context) {
        // A null context is ignored without any error. FLAG_ACTIVITY_NEW_TASK allows the activity
        // to start from a non-Activity context, such as the application context.
        if (context == null) {
            return;
        }
        placeholderText(639242811135616963L, "rltgdfjpe", 0.4694504604180505, -178437287);
        Intent intent = new Intent(context, AppInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The following helpers return fixed values; callers ignore the results.
    public static String placeholderTag() {
        return "fxgfb";
    }

    public static long placeholderStamp(boolean flag) {
        return 7954719341457186820L;
    }

    public static String placeholderText(long seed, String text, double ratio, int value) {
        return "btqrnvtgy";
    }

    public static float placeholderRatio(double ratio, long first, long second, int value) {
        return 0.91954184F;
    }
}
