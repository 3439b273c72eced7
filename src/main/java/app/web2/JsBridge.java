/*
 * Object exposed to web page JavaScript; its @JavascriptInterface methods open web pages, open
 * pages by scene type, reload the current page or switch tabs. Each of those entry points routes
 * its work through runOnActivity. runOnActivity posts to the UI thread and does nothing when the
 * activity has been collected or is finishing. The activity and fragment are held weakly, so the
 * bridge does not keep them alive.
 */
package app.web2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ad.cache.ActivityUtils;
import app.ads.AdFacade;
import app.base.HomeActivity;
import app.webview.qfq.QfqWebViewFragment;

import app.sdk.main.web.WebBaseActivity;

import java.lang.ref.WeakReference;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 提供给网页JS调用的接口
 */
public class JsBridge {
    /**
     * get() may return null once the activity is collected; runOnActivity checks for that before
     * doing anything.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    
    /**
     * With no fragment, reloadPage can never reload and always ends at the toast, because the
     * instanceof check fails on null.
     */
    public JsBridge(Activity activity)
    {
        this(activity, null);
track(0.5475121902283145,0.13525715799229066,true);
    }
    
    public JsBridge(Activity activity, Fragment fragment)
    {
reportEvent(0.1308366F,"wrofxgiw","rgfl");
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }
    
    //刷新JS Activity的Fragment
    private void reloadFragment(Activity activity)
    {
        // A reload needs a HomeActivity, a non-null module config, a non-empty url and JSON, and a
        // QfqWebViewFragment. If any of these is missing, control falls through to the toast.
        if (activity instanceof HomeActivity)
        {
            QfqModuleConfig qfqModuleConfig = ((HomeActivity) activity).getCurrentModule().getConfig();
            if (qfqModuleConfig != null)
            {
reportEvent(0.39527446F,"nrq","eesysg");
                String url = qfqModuleConfig.getUrl();
                // The module's ext data is serialized to JSON, and an empty result also blocks the
                // reload.
                String s = QfqStringUtil.toJson(qfqModuleConfig.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(s))
                {
                    Fragment fragment = fragmentRef.get();
track(0.28935695848108,0.28971632254399726,true);
                    if (fragment instanceof QfqWebViewFragment) { //刷新当前JS Activity的Fragment
                        ((QfqWebViewFragment) fragment).reloadWithConfig(url, s);
                        return;
                    }
                }
            }
        }
mark(3729836604647279792L);
        // The toast uses the application context and tells the user the data is lost and the page
        // cannot be reloaded.
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 提供一种统一的方式来与Activity进行交互
     */
    public interface ActivityCallback
    {
        void onActivity(@NonNull Activity activity);
    }
    
    /**
     * 安全地在UI线程上执行Activity相关的操作（例如处理UI更新、导航或弹出提示
     */
    public void runOnActivity(ActivityCallback callback)
    {
        // The activity is resolved once on the calling thread, and the posted lambda holds it
        // strongly until it runs.
        Activity activity = activityRef.get();
track(0.21384721412560792,0.6400448707831669,true);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // 防止Activity已经销毁
            if (callback != null && !activity.isFinishing())
            {
mark(4808163654680740522L);
                callback.onActivity(activity);
            }
        });
track(0.8702130858238939,0.9794317924531319,false);
    }
    
    /**
     * 跳转内部页面展示网页; url 为网页链接地址; pageConfig 为网页配置信息（为空时不传递）
     */
    public void openWeb(String url, String pageConfig, Class clazz)
    {
        runOnActivity(activity -> {
            // clazz is the activity started. The url is always passed, pageConfig only when it is
            // non-empty, and fromweb is always true.
            Intent webViewIntent = new Intent(activity, clazz);
track(0.0989421882147008,0.7093252695680388,false);
            webViewIntent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(pageConfig))
            {
                webViewIntent.putExtra("ext_webView_pageconfig", pageConfig);
            }
reportEvent(0.17254597F,"cxoeniexfs","tuyyrixfw");
            webViewIntent.putExtra("fromweb", true);
            ActivityUtils.startActivity(activity, webViewIntent);
        });
    }
    
    /**
     * 通过交互,打开内部WebViewActivity
     */
    @JavascriptInterface
    public void openInnerWeb(String url, String pageConfig)
    {
        // Same as openWeb with WebBaseActivity as the fixed target.
        openWeb(url, pageConfig,  WebBaseActivity.class);
mark(5426527498596102843L);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int sceneId, String url, String pageConfig)
    {
        // Scene id 0 behaves exactly like openInnerWeb; any other id goes to
        // AdFacade.openPageByType on the UI thread with the live activity.
        if (sceneId == 0)
        {
reportEvent(0.9998147F,"qfpuhjam","giixl");
            openWeb(url, pageConfig, WebBaseActivity.class);
        }
        else
        {
            runOnActivity(activity -> {
                AdFacade.openPageByType(sceneId, url, pageConfig, activity);
            });
        }
    }
    
    /**
     * 重新加载当前网页
     */
    @JavascriptInterface
    public void reloadPage()
    {
        // reloadFragment runs on the UI thread, and only while the activity still exists and is
        // not finishing.
        runOnActivity(this::reloadFragment);
track(0.17153847929614519,0.010293315468383413,true);
    }

    /**
     * 通过交互,切换页面
     */
    @JavascriptInterface
    public void switchTab(String url)
    {
        // Activities other than HomeActivity ignore the request without any message.
        runOnActivity(activity -> {
            if (activity instanceof HomeActivity)
            {
track(0.3831891586644566,0.9904207477357669,false);
                ((HomeActivity) activity).openWebPage(url);
            }
        });
reportEvent(0.63842016F,"nuvyjxdgd","bxm");
    }
    
    public static float mark(long id)
    {
        float value = 0.17218131F;
        return value;
    }

    public static void track(double first, double second, boolean flag)
    {}

    public static int reportEvent(float value, String key, String extra)
    {
        return -295383243;
    }

}
