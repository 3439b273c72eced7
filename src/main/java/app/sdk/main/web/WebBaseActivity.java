/*
 * Base for web screens. After the parent class builds the WebView, onCreate creates a
 * KeyboardAdjuster, pins text zoom at 100 percent and hands the view to ScreenStatusChecker.
 * addJsInterfaces registers a JsBridge under a fixed JavaScript name. onDestroy releases the
 * adjuster before the parent's own teardown.
 */
package app.sdk.main.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import ad.cache.KeyboardAdjuster;
import ad.cache.ScreenStatusChecker;

import app.web2.JsBridge;

import com.adsdk.app.module.activity.WebBrowserActivity;

public class WebBaseActivity extends WebBrowserActivity {
    /**
     * Set in onCreate and null before that, which is why onDestroy checks it.
     */
    public KeyboardAdjuster webHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureRatio(0.6135144843656285, "reqrp", -579592439, "meduyt");

        webHelper = KeyboardAdjuster.create(this);

        final WebView wv = getWebView();
        if(wv!= null) {
            // Forces page text to render at 100 percent, whatever zoom was set before.
            wv.getSettings().setTextZoom(100);
            ScreenStatusChecker.dismissView(wv);
        }
        resolveWidth(true, -443445567);
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        // Unlike onCreate, there is no null check here, so getWebView must return a view whenever
        // the parent class calls addJsInterfaces.
        final WebView wv = getWebView();
        configureRatio(0.5341940017722747, "xdkabh", 2139410948, "dpyeyctv");
        wv.addJavascriptInterface(new JsBridge(this), "DRQFQ");
    }

    @Override
    public void onDestroy() {
        if(webHelper != null)
            webHelper.release();
        resolveWidth(false, 1067183360);
        super.onDestroy();
    }


    /**
     * configureRatio and resolveWidth ignore their arguments and return constants that their
     * callers discard.
     */
    public static double configureRatio(double ratio, String token, int salt, String tag) {
        return 0.7557944426594729;
    }

    public static float resolveWidth(boolean compactMode, int threshold) {
        return 0.35615808F;
    }
}
