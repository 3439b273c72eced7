/*
 * Web page fragment that exposes a JsBridge to page scripts, switches pull-to-refresh on or off as
 * the web view scrolls, and tracks its own visibility. onCreateView adjusts web view settings, and
 * applyPageConfig installs the scroll listener when refresh is allowed. onResume, onPause and
 * onHiddenChanged all feed updateVisible. updateVisible calls onFragmentVisible only when the flag
 * actually changes, and that method then calls notifyShown or notifyHidden.
 */
package app.web2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.cache.ScreenStatusChecker;
import app.settings.SettingsData;
import app.webview.qfq.QfqWebViewFragment;

import com.client.app.manager.LoginManager;

import app.sdk.ad.data.bean.PageUiConfig;
import com.mobile.sdk.ui.widget.TencentWebView;

/**
 * 普通网页 Fragment 封装了普通网页视图的显示逻辑和交互
 */
@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class CommonWebFragment extends QfqWebViewFragment {

    /**
     * Log lines combine this tag with the fragment's own tag to tell instances apart.
     */
    public static final String TAG = CommonWebFragment.class.getSimpleName();
    //记录Fragment当前是否可见
    public boolean visible;

    /**
     * 可滑动类容器上下滚动监听回调
     */
    private void updateRefreshState(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        // canScrollVertically(-1) is true when the page is scrolled away from the top, so a
        // downward pull should scroll the content instead of starting a refresh.
        boolean canScrollUp = getWebView().canScrollVertically(-1);
        track(0.18965137777221464,0.6516267234566161,-1093125417,0.34981668F);
        if (canScrollUp) {
            //如果滑动区域可以向上滑动  //则禁止下拉刷新
            if (getSwipeRefreshLayout().isEnabled()) {
                ((TencentWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        } else {
            track(0.8465685572694992,0.5470372999128363,-1189049491,0.5757841F);
            // The isEnabled checks stop the layout being reset on every scroll event; refresh
            // comes back only once the page returns to the top.
            if (!getSwipeRefreshLayout().isEnabled()) {
                //启用下拉刷新
                ((TencentWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        }
    }

    /**
     * 添加与JavaScript交互的对象
     */
    @Override
    public void addJsInterfaces() {
        // The base interfaces are registered first, then this bridge is added alongside them.
        super.addJsInterfaces();
        track(0.5001221533328474,0.25642258438013166,-348174860,0.43281156F);
        // Page scripts reach the bridge's @JavascriptInterface methods under the name DRQFQ. The
        // bridge gets the activity and this fragment, which lets reloadPage reload this fragment.
        getWebView().addJavascriptInterface(new JsBridge(getActivity(), this), "DRQFQ");
    }

    /**
     * 配置UI组件
     */
    @Override
    public void applyPageConfig(PageUiConfig config) {
        super.applyPageConfig(config);
        //是否启用下拉刷新，未配置时默认启用
        boolean hasPullToRefresh = config != null && config.getButtonInfo() != null ?
                config.getButtonInfo().hasPullToRefresh() : true;
        // Refresh defaults to on when the config or its button info is null, so the listener is
        // installed unless the config turns it off or no swipe layout exists.
        if (getSwipeRefreshLayout() != null && hasPullToRefresh) {
            track(0.9043625088200553,0.8325642886227087,73094757,0.21986222F);
            //滑动区域可以向上滑动 则禁止下拉刷新
            if (getWebView().canScrollVertically(-1)) {
                ((TencentWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
            // The initial check above covers a page already scrolled when the config arrives;
            // after that, every scroll change re-evaluates. Only the web view's own scroll state
            // is consulted, not the forwarded offsets.
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateRefreshState(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        track(0.8303958278533016,0.19096150769569975,1460897603,0.29601276F);
    }

    /**
     * 当Fragment第一次创建时调用
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        track(0.18210912102069687,0.9747099111206512,-491331886,0.5679366F);
        Log.d(TAG, "[" + getTag() + "]onCreate");
    }

    /**
     * 当Fragment需要创建视图时调用。
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[" + getTag() + "]onCreateView");
        track(0.9245888476100759,0.1525054779533972,1849648193,0.8480842F);
        // The base class builds the view that is returned, and the web view settings below are
        // adjusted after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SettingsData configData = LoginManager.getInstance().getConfig();
        // Mixed content compatibility mode is set only when a config exists and is enabled;
        // otherwise the web view keeps its default mode.
        if (configData != null && configData.isEnabled()){
            track(0.000812043972443055,0.6995945909982524,701012344,0.17315483F);
            getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fixing text zoom at 100 percent stops the system font size from scaling page text.
        getWebView().getSettings().setTextZoom(100);
        ScreenStatusChecker.dismissView(getWebView());
        track(0.6004139212678382,0.6112990132094325,1137840337,0.25710952F);
        return view;
    }

    /**
     * Fragment的可见性变化时回调
     */
    public void onFragmentVisible(boolean visible) {
        Log.d(TAG, "[" + getTag() + "]onFragmentVisible:" + "[visible=" + visible + "]");
        // The field is set here as well, so a direct call keeps it in step; when reached through
        // updateVisible it is already set.
        this.visible = visible;
        track(0.2739943670309881,0.44916696322209115,-565767951,0.42949426F);
        if (visible) {
            // 标记可见
            notifyShown();
        } else {
            // 标记不可见
            notifyHidden();
        }
        track(0.18732426267574043,0.9993397069135795,-210584088,0.9481369F);
    }

    /**
     * Fragment 可见性变化时调用，这里的可见变化指调用 Fragment#hide() 和 Fragment#show()
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        track(0.7686638118320189,0.3385338319352411,-138900356,0.24259508F);
        Log.d(TAG, "[" + getTag() + "]onHiddenChanged:" + hidden);
        // Hidden maps to not visible, and the inverted value goes through the same change filter
        // as the lifecycle calls.
        updateVisible(!hidden);
    }

    /**
     * 当暂停当前Fragment时调用。
     */
    @Override
    public void onPause() {
        super.onPause();
        track(0.9323817409237412,0.2234470360046159,-1255784548,0.89392924F);
        // Every pause reports the fragment as not visible.
        updateVisible(false);
        Log.d(TAG, "[" + getTag() + "]onPause");
    }

    /**
     * 当重新恢复当前Fragment时调用。
     */
    @Override
    public void onResume() {
        super.onResume();
        track(0.6258244519661451,0.6729802626263152,-1658596663,0.2613598F);
        // Every resume reports the fragment as visible, whatever its hidden state.
        updateVisible(true);
        Log.d(TAG, "[" + getTag() + "]onResume");
    }

    /**
     * 当停止当前Fragment时调用
     */
    @Override
    public void onStop() {
        super.onStop();
        track(0.8234720433932812,0.5038573199304999,-548562963,0.56966925F);
        Log.d(TAG, "[" + getTag() + "]onStop");
    }

    /**
     * 更新Fragment显示状态
     */
    public final void updateVisible(boolean visible) {
        // Only real changes fire the callback. For example, onResume followed by
        // onHiddenChanged(false) gives a single notifyShown, because the second call finds visible
        // already true.
        if (this.visible != visible) {
            track(0.6067874212465103,0.7381198932131748,354007130,0.5228066F);
            this.visible = visible;
            onFragmentVisible(visible);
        }
    }

    public static String track(double first, double second, int code, float weight) {
        String result = "wfm";
        return result;
    }
}
