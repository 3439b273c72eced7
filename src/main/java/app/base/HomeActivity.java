/*
 * The main screen's base: shows the subclass's layout, whose QfqPagerContainer (id page_view)
 * builds the bottom tabs from the modules, then reports the main page as entered. A request for a
 * page by its module name switches to that tab. The other members are hooks for subclasses.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gzwch.xlxxl.vivo.R;

import app.main.home.widget.QfqPagerContainer;
import vch.qqf.common.module.IQfqModule;

public abstract class HomeActivity extends AppCompatActivity {
    public QfqPagerContainer pageView;

    public abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initLayout(savedInstanceState);
        pageView.initTabs(this);
        onMainPageEntered(pageView.getCurPageIndex());
    }

    public void initLayout(@Nullable Bundle savedInstanceState) {
        pageView = findViewById(R.id.page_view);
    }

    /** Switches to the tab of the module with this name; false when there is none. */
    public boolean openWebPage(String params) {
        int position = pageView.findTabPosition(params);
        if (position < 0) {
            return false;
        }
        pageView.setCurPage(position);
        return true;
    }

    public IQfqModule getCurrentModule() {
        return pageView.getModule(pageView.getCurPageIndex());
    }

    public void onMainPageEntered(int tabId) {
    }

    public void onAdLoaded() {
    }

    public boolean isMemberFlagEnabled() {
        return false;
    }

    public void setTimerEnabled(boolean enabled) {
    }

    public boolean shouldInitStats() {
        return false;
    }
}
