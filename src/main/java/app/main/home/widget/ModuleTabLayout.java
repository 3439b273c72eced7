/*
 * Builds a bottom tab bar from a list of modules, one inflated tab view per module, and keeps one
 * of them selected. setData reads the compact flag and the first selection from ModuleManager;
 * then getTabHolder creates or reuses a cached TabHolder for each position, and bindTab styles it
 * from the module's config and showing state. Clicks go through onTabClick into setCurrentTab. It
 * deselects the old module, selects the new one, notifies the listener, rebinds both tabs and
 * clears the new tab's dot. Dots and popup badges come from TabConfig entries that ModuleManager
 * looks up by url and name.
 */
package app.main.home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.AdServices;
import app.main.home.R;
import app.module.ModuleManager;
import app.module.TabConfig;
import app.ui.popup.PopupTip;
import ad.cache.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqImageUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class ModuleTabLayout extends LinearLayout {

    /**
     * Copied from ModuleManager's protruding flag in setData; updateTabHeight uses it to choose
     * the 72dp height over 49dp.
     */
    public boolean compactMode;
    /**
     * Pixel height forced on every measure. The constructor computes it while compactMode is still
     * false, so the bar starts at 49dp until setData recomputes it.
     */
    public int tabHeight;
    /**
     * Index of the selected module. setData seeds it from ModuleManager, and setCurrentTab changes
     * it only for modules whose action is not 1.
     */
    public int curPageIndex;
    public List<IQfqModule> modules;
    /**
     * Holders keyed by position. Nothing here clears it, so a later setData reuses the views
     * already built for each existing position.
     */
    public final SparseArray<TabHolder> tabHolders;
    public OnTabSelectedListener tabSelectedListener;
    /**
     * Starts true and turns false at most once, at the first module whose ext map sets
     * clipChildren to false. From then on, new tabs use the no-clip layout and bindTab applies the
     * size changes.
     */
    public boolean clipChildrenEnabled;

    /**
     * Popup badges keyed by position, created lazily in updateBadgeView. While it is still null,
     * gaining window focus rechecks the dot of every tab.
     */
    public SparseArray<PopupTip> badgeViews;

    public ModuleTabLayout(Context context) {
        this(context, null);
    }

    public ModuleTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ModuleTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        modules = new ArrayList<>();
        tabHolders = new SparseArray<>();
        clipChildrenEnabled = true;

        // Inflates the container layout into this view; setData removes these children before
        // adding the tabs.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        updateTabHeight();
    }

    // The tab bar always measures to the fixed tab height.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs only until the first badge exists, because updateBadgeView makes badgeViews
        // non-null.
        if (hasWindowFocus && badgeViews == null) {
            for (int i = 0; i < tabHolders.size() && i < modules.size(); i++) {
                refreshDotVisibility(i, tabHolders.get(i));
            }
        }
    }

    public final void refreshTab(int position) {
        TabHolder tabHolder = tabHolders.get(position);
        if (null == tabHolder) {
            return;
        }

        bindTab(tabHolder, position);
    }

    public void setCurPosition(int curPosition) {
        setCurrentTab(curPosition, false);
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * A null or empty list leaves the current tabs untouched. The module at the stored selected
     * index gets onModuleSelected(true) without a click report, plus statistics(false) when ad
     * reporting is enabled.
     */
    public void setData(List<IQfqModule> modules) {
        if (modules == null || modules.isEmpty()) {
            return;
        }
        compactMode = ModuleManager.getInstance().isProtruding();
        curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        updateTabHeight();

        this.modules = modules;
        // Removes the child views but keeps tabHolders, so addTab re-adds the cached holder for
        // every position that already had one.
        this.removeAllViews();
        for (int i = 0; i < modules.size(); i++) {

            // Checked until the first module with clipChildren=false. That module also turns off
            // clipping on the parent and paints the bar with its backgroundColor. Tabs built
            // before it keep the clipped layout.
            if (clipChildrenEnabled) {
                Map<String, Object> ext = modules.get(i).getConfig().getExt();
                if (ext != null) {
                    Boolean clipChildren = (Boolean) ext.get("clipChildren");
                    if (clipChildren != null && !clipChildren) {
                        clipChildrenEnabled = false;
                        ((ViewGroup) getParent()).setClipChildren(false);
                        setBackgroundColor(parseColorSafe(String.valueOf(ext.get("backgroundColor"))));
                    }
                }
            }
            if (curPageIndex == i) {
                IQfqModule module = modules.get(i);
                module.onModuleSelected(getContext(), true, false);
                if (AdServices.getAdApi().isConnected()) {
                    module.statistics(false);
                }
            }
            // Stores each module's index in its config before its tab is built.
            modules.get(i).getConfig().setTmpPos(i);
            addTab(i);
        }
    }

    /**
     * Out-of-range positions are ignored, because getTabHolder returns null for them.
     */
    public void addTab(int position) {
        TabHolder tabHolder = getTabHolder(position);
        if (tabHolder == null) {
            return;
        }
        bindTab(tabHolder, position);
        addView(tabHolder.root);
    }

    /**
     * The layout is picked only when the holder is first created. A protruding config gets the
     * protruding item; otherwise the clipped or no-clip item is used, depending on
     * clipChildrenEnabled at that moment. Later calls return the cached holder.
     */
    public final TabHolder getTabHolder(int position) {
        if (position < 0 || position >= modules.size()) {
            return null;
        }

        QfqModuleConfig config = modules.get(position).getConfig();

        TabHolder itemTab = tabHolders.get(position);
        if (itemTab == null) {
            View root;
            if (config.isProtruding()) {
                root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                if (clipChildrenEnabled) {
                    root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
                } else {
                    root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_no_clip_children_item_tab, this, false);
                }
            }
            itemTab = new TabHolder(root);
            tabHolders.append(position, itemTab);
        }
        return itemTab;
    }

    /**
     * Finds the four child views once by id; an id missing from the inflated layout leaves that
     * field null.
     */
    public static class TabHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public View content;
        public View dot;

        public TabHolder(View root) {
            this.root = root;
            this.icon = root.findViewById(R.id.iv_icon);
            this.title = root.findViewById(R.id.tv_name);
            this.content = root.findViewById(R.id.content);
            this.dot = root.findViewById(R.id.view_dot);
        }
    }

    /**
     * A showing tab prefers selectedImg and selectedColor. The icon is tinted only when tinting is
     * allowed and no selected image exists, because the normal image is then reused in the
     * selected color. Example: useIconTint true, selectedImg empty and selectedColor "#FF0000"
     * give the normal image tinted red and a red title.
     */
    public final void bindTab(final TabHolder holder, final int position) {
        if (position < 0 || position >= modules.size()) {
            return;
        }

        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();

        boolean allowIconTint = config.isUseIconTint();
        String icon;
        if (module.isShowing()) {
            icon = config.getSelectedImg();

            if (allowIconTint && TextUtils.isEmpty(icon)) {
                holder.icon.setImageTintList(ColorStateList.valueOf(parseColorSafe(config.getSelectedColor())));
            } else {
                holder.icon.setImageTintList(null);
            }
            if (TextUtils.isEmpty(icon)) {
                icon = config.getNormalImg();
            }
            holder.title.setTextColor(parseColorSafe(config.getSelectedColor()));
        } else {
            icon = config.getNormalImg();

            holder.icon.setImageTintList(allowIconTint ? ColorStateList.valueOf(parseColorSafe(config.getNormalColor())) : null);
            holder.title.setTextColor(parseColorSafe(config.getNormalColor()));
        }

        // In no-clip mode the showing tab is enlarged: a 66dp root, a 16sp title and a 48x44dp
        // icon. Other tabs wrap their content with a 12sp title and a 32dp square icon.
        if (!clipChildrenEnabled) {
            ViewGroup.LayoutParams rootParams = holder.root.getLayoutParams();
            ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
            if (module.isShowing()) {
                rootParams.height = DisplayUtil.dipToPx(getContext(), 66f);
                holder.title.setTextSize(16f);
                iconParams.width = DisplayUtil.dipToPx(getContext(), 48f);
                iconParams.height = DisplayUtil.dipToPx(getContext(), 44f);
            } else {
                rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.title.setTextSize(12f);
                iconParams.width = iconParams.height = DisplayUtil.dipToPx(getContext(), 32f);
            }
            holder.root.setLayoutParams(rootParams);
            holder.icon.setLayoutParams(iconParams);
        }

        QfqImageUtil.load(holder.icon, icon, 0, 0, 0, R.drawable.icon_default_tab);

        // Protruding tabs take clicks on the icon and the title separately; other tabs take them
        // on the content view. Every route ends in onTabClick with the bound position.
        if (config.isProtruding()) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
            holder.icon.setOnClickListener(view -> onIconClick(position, view));
            holder.title.setOnClickListener(view -> onTitleClick(position, view));
        } else {
            if (clipChildrenEnabled) {
                holder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            }
            holder.content.setOnClickListener(view -> onContentClick(position, view));
        }
        holder.title.setText(config.getTitle());
    }

    // Empty or malformed colors fall back to transparent.
    public final int parseColorSafe(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * A count of zero or more shows the plain dot. A non-empty title also posts a popup badge on
     * the dot view, shown 500ms later.
     */
    public final void refreshDotVisibility(int position, TabHolder holder) {
        QfqModuleConfig config = modules.get(position).getConfig();
        TabConfig tabConfig = ModuleManager.getInstance().findTabConfig(config.getUrl(), config.getName());
        if (tabConfig == null) {
            return;
        }

        if (tabConfig.count >= 0) {
            holder.dot.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(tabConfig.title)) {
            holder.dot.postDelayed(() -> showDotAfterDelay(position, tabConfig), 500L);
        }
    }

    private void showDotAfterDelay(int position, TabConfig tabConfig) {
        updateBadgeView(position, tabConfig, true);
    }

    /**
     * Creates the PopupTip for a position on first use, from the config's showDot flag and title.
     * Later calls reuse it and keep the old title. Hiding dismisses and drops it, so the next show
     * builds a fresh one.
     */
    public void updateBadgeView(int position, TabConfig tabConfig, boolean show) {
        TabHolder holder = tabHolders.get(position);
        if (holder == null) {
            return;
        }

        if (badgeViews == null) {
            badgeViews = new SparseArray<>();
        }

        PopupTip popupTip = badgeViews.get(position);
        if (popupTip == null) {
            popupTip = new PopupTip(getContext(), tabConfig.showDot);
            popupTip.setText(tabConfig.title);
            badgeViews.put(position, popupTip);
        }
        if (show) {
            popupTip.show2(holder.root);
        } else {
            popupTip.dismiss();
            badgeViews.remove(position);
        }
    }

    private void onIconClick(int position, View v) {
        onTabClick(position);
    }

    private void onTitleClick(int position, View v) {
        onTabClick(position);
    }

    private void onContentClick(int position, View v) {
        onTabClick(position);
    }

    public final void onTabClick(int position) {
        setCurrentTab(position, true);
    }

    public final void updateTabHeight() {
        if (compactMode) {
            tabHeight = DisplayUtil.dipToPx(getContext(), 72);
        } else {
            tabHeight = DisplayUtil.dipToPx(getContext(), 49);
        }
    }

    // Clears the dot and badge of the selected tab and stores its state.
    public final void refreshDot(int position, QfqModuleConfig config) {
        TabConfig tabConfig = ModuleManager.getInstance().findTabConfig(config.getUrl(), config.getName());
        // Tab configs that are not visible are left unchanged and not saved.
        if (tabConfig == null || !tabConfig.visible) {
            return;
        }
        if (tabConfig.count >= 0) {
            setDotState(position, GONE);
            // -1 marks the dot as consumed, so refreshDotVisibility no longer shows it.
            tabConfig.count = -1;
        }
        if (!TextUtils.isEmpty(tabConfig.title)) {
            updateBadgeView(position, tabConfig, false);
        }

        // Saves the updated config as JSON under a key built from tabId, or from tabName when
        // tabId is empty. For example, tabId "mine" gives TAB_DOT_KEY_PREFIX_mine.
        String tabKey = TextUtils.isEmpty(tabConfig.tabId) ? tabConfig.tabName : tabConfig.tabId;
        QfqPreferencesUtil.putString(getContext(), "TAB_DOT_KEY_PREFIX_" + tabKey, QfqStringUtil.toJson(tabConfig));
    }

    /**
     * The position must be within the modules list. reportLog is true for clicks and false for
     * setCurPosition. For ordinary actions the order is: deselect and rebind the old tab, select
     * the new module, notify the listener, report, rebind the new tab, then move curPageIndex and
     * clear the new tab's dot.
     */
    public final void setCurrentTab(int position, boolean reportLog) {
        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();
        boolean allowAdReport = AdServices.getAdApi().isConnected();

        // Action 1 only notifies the module and keeps the current tab.
        if (1 == config.getAction()) {
            module.onModuleSelected(getContext(), false, reportLog);

            if (reportLog && allowAdReport) {
                module.statistics(true);
            }
            return;
        } else {
            if (curPageIndex == position) {
                return;
            }
            // The old tab is rebound only after its module has been told it is no longer selected.
            modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
            refreshTab(curPageIndex);
        }

        module.onModuleSelected(getContext(), true, reportLog);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
        if (reportLog && allowAdReport) {
            module.statistics(true);
        }

        refreshTab(position);
        curPageIndex = position;
        refreshDot(curPageIndex, config);
    }

    public void setDotState(int position, int state) {
        TabHolder tabHolder = tabHolders.get(position);
        if (tabHolder != null) {
            tabHolder.dot.setVisibility(state);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Returns null for an empty list or any position outside 0..size-1, instead of throwing.
     */
    public IQfqModule getModule(int position) {
        if (null == modules || modules.size() <= 0) {
            return null;
        }

        if (position < modules.size() && position > -1) {
            return modules.get(position);
        } else {
            return null;
        }
    }

    /**
     * Linear search by config name that returns the first match. It skips modules without a config
     * and returns null for an empty name.
     */
    public IQfqModule findModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }

            if (moduleName.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }
}
