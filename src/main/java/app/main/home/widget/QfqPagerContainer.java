/*
 * Hosts a module tab bar and a fragment container inflated from qfq_pager. The constructor takes
 * the shared ModuleManager and finds the tab view, and initTabs must then be called to initialize
 * the modules and give them to the tabs. The remaining methods delegate to the tab view for
 * selection, module lookup and page count.
 */
package app.main.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.module.ModuleManager;

import com.ads.sdk.R;

import java.util.List;

import vch.qqf.common.module.IQfqModule;

public class QfqPagerContainer extends RelativeLayout {

    public final ModuleTabLayout tabView;

    public final ModuleManager moduleManager;

    public QfqPagerContainer(Context context) {
        this(context, null);
    }

    public QfqPagerContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqPagerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqPagerContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        moduleManager = ModuleManager.getInstance();

        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);

        tabView = findViewById(R.id.bottom_tab_view);
    }

    public void setOnTabSelectedListener(ModuleTabLayout.OnTabSelectedListener listener) {
        tabView.setOnTabSelectedListener(listener);
    }

    /**
     * 初始化tab
     */
    public void initTabs(Context context) {
        // 初始化mod
        moduleManager.initModules(context);

        List<IQfqModule> modules = moduleManager.getModules();
        // With a null list, or with zero or one module, the bar is hidden and the container's
        // padding is cleared so content fills the space the bar would use; setData still runs
        // afterward.
        if (modules == null || modules.size() <= 1) {
            tabView.setVisibility(View.GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }

        // getModules is called again here rather than reusing modules, so a null result is passed
        // to the tabs as null.
        tabView.setData(moduleManager.getModules());


    }

    public IQfqModule getModule(final int position) {
        return tabView.getModule(position);
    }

    public int findTabPosition(String name) {
        IQfqModule module = tabView.findModule(name);
        // Gives -1 when no module has that name or when the module has no config; otherwise it
        // gives the config's getTmpPos value.
        return module == null || module.getConfig() == null ? -1 : module.getConfig().getTmpPos();
    }

    public void setCurPage(int curPage) {
        tabView.setCurPosition(curPage);
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public ModuleTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return tabView.getOnTabSelectedListener();
    }
}
