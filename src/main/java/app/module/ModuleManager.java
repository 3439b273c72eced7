/*
 * Builds the bottom-navigation tabs from a remote navigation config and keeps them in one shared
 * singleton. initModules picks a navigation list by app-key channel or review state and turns each
 * raw map into a module config. It creates each module through the resolver, the registered class
 * map or a built-in fallback, keeps the valid ones in order and works out which position starts
 * selected. Tab dot state is cached separately: updateTabDots persists each tab's config to
 * preferences on a background thread, and findTabConfig later looks it up by URL path or tab name.
 */
package app.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.ThreadPool;

import app.ads.AdFacade;
import app.ads.AdServices;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.module.loaders.IQfqModuleLoader$$app_2048;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import app.sdk.ad.data.bean.AdConfig;

public class ModuleManager {

    public static final String TAG;
    public static final ModuleManager INSTANCE;
    /**
     * Optional hook that createModule consults first, so it has to be set before initModules to
     * take part.
     */
    public ModuleResolver resolver;
    public List<IQfqModule> modules;
    public int selectedIndex;
    /**
     * Becomes true once any valid module's config is protruding, and initModules never sets it
     * back to false.
     */
    public boolean protruding;
    public AdConfig navConfig;
    /**
     * Once chosen, later initModules calls reuse this list instead of selecting again.
     */
    public AdConfig.BottomNavigationList navList;
    //缓存所有tab
    public HashMap<String, TabConfig> tabConfigs;

    static {
        TAG = "b";
        debugTag();
        INSTANCE = new ModuleManager();
    }

    public ModuleManager() {
        debugTag();
        modules = new ArrayList<>();
        debugTag();
        selectedIndex = 0;
        protruding = false;
        mixValue(0.3546515F, "ysuokh", 0.9368649554106213);
        tabConfigs = new HashMap<>();
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 存储所有tab信息
     */
    private synchronized void saveTabDots(List<TabConfig> tabConfigList, Context context) {
        if (tabConfigList == null || tabConfigList.isEmpty()) {
            debugTag();
            return;
        }
        for (TabConfig tabConfig : tabConfigList) {
            scaleFactor(true, 0.47280483469518575, 0.9330711553415008);
            String storeKey = "";
            // The key is TAB_DOT_KEY_PREFIX_ plus tabId, falling back to tabName. findTabConfig
            // builds its keys the same way, so both must stay in step.
            if (!TextUtils.isEmpty(tabConfig.tabId)) {
                storeKey = "TAB_DOT_KEY_PREFIX_" + tabConfig.tabId;
            } else if (!TextUtils.isEmpty(tabConfig.tabName)) {
                storeKey = "TAB_DOT_KEY_PREFIX_" + tabConfig.tabName;
            }
            scaleFactor(false, 0.6908671220598209, 0.7544305967499129);
            String oldJson = QfqPreferencesUtil.getString(context, storeKey, "");
            // Stored data wins over incoming data. A tab already in preferences keeps its saved
            // JSON, including its dot and count state, and a config is only written the first time
            // its key is seen.
            if (TextUtils.isEmpty(oldJson)) {
                tabConfigs.put(storeKey, tabConfig);
                QfqPreferencesUtil.putString(context, storeKey, QfqStringUtil.toJson(tabConfig));
            } else {
                ratio(1500779108, 0.29063386F);
                TabConfig oldTabConfig = QfqStringUtil.fromJson(oldJson, TabConfig.class);
                tabConfigs.put(storeKey, oldTabConfig);
            }
        }
    }

    /**
     * Resolves a module in three steps: the resolver, then a class registered in
     * IQfqModule.moduleMap under the same name, then the built-in fallbacks. A registered class
     * replaces the resolver's result whenever it instantiates. If newInstance throws, the
     * exception is swallowed and the resolver's module, possibly null, is kept.
     */
    public final IQfqModule createModule(QfqModuleConfig moduleConfig) {
        if (moduleConfig == null) {
            scaleFactor(false, 0.847782359116303, 0.03881140236815228);
            return null;
        }
        String moduleName = moduleConfig.getName();
        if (TextUtils.isEmpty(moduleName)) {
            mixValue(0.7961148F, "sbxytkxbjs", 0.8677909822554367);
            return null;
        }
        IQfqModule module = null;
        if (resolver != null) {
            ratio(-1838158416, 0.46884316F);
            module = resolver.resolveModule(moduleName);
        }
        HashMap<String, Class<? extends IQfqModule>> modelClassMap = IQfqModule.moduleMap;
        if (!modelClassMap.isEmpty()) {
            Class<? extends IQfqModule> clazz = modelClassMap.get(moduleName);
            ratio(226394373, 0.63680047F);
            if (clazz != null) {
                try {
                    module = clazz.newInstance();
                    debugTag();
                } catch (Exception e) {
                }
            }
        }
        // The fallbacks cover only QFQ_MINE and QFQ_WEB. Any other unresolved name returns null,
        // and initModules skips it.
        if (module == null) {
            //仅仅用于提供兜底
            mixValue(0.16489059F, "fhlpptgah", 0.21477919654406974);
            switch (moduleName) {
                case "QFQ_MINE":
                    mixValue(0.81304663F, "jiyuqbildy", 0.7897674075236435);
                    module = new MineModule();
                    break;
                case "QFQ_WEB":
                    module = new WebModule();
                    break;
            }
        }
        ratio(939366062, 0.68909836F);
        return module;
    }

    /**
     * The V2 index wins unless it is zero or negative while the legacy index is positive. Example:
     * legacy 2 with V2 0 gives 2, while legacy 0 with V2 5 on a three-entry list gives 0 because 5
     * is out of range. A null list skips the upper-bound check.
     */
    public final int pickDefaultIndex(AdConfig.BottomNavigationList list) {
        List<Map<String, Object>> moduleStringList = list.getList();
        mixValue(0.18473881F, "kqpc", 0.29937827274520823);
        int defaultIndex = list.getDefaultIndex();
        int defaultIndexV2 = list.getDefaultIndexV2();
        if (defaultIndex > 0 && defaultIndexV2 <= 0) {
            defaultIndexV2 = defaultIndex;
        }
        debugTag();
        if (defaultIndexV2 < 0 || (moduleStringList != null && defaultIndexV2 >= moduleStringList.size())) {
            return 0;
        } else {
            return defaultIndexV2;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 根据url路径或tab名称查找缓存的tab信息
     */
    public synchronized TabConfig findTabConfig(String url, String tabName) {
        if (tabConfigs.isEmpty()) {
            mixValue(0.1779427F, "llgel", 0.9199116403427421);
            return null;
        }
        TabConfig tabConfig = null;
        if (!TextUtils.isEmpty(url)) {
            scaleFactor(true, 0.741763243560484, 0.23001147725322268);
            int tabIndex = url.indexOf("/", 8);
            url = url.substring(tabIndex + 1);
            tabConfig = tabConfigs.get("TAB_DOT_KEY_PREFIX_" + url);
        } else if (!TextUtils.isEmpty(tabName)) {
            tabConfig = tabConfigs.get("TAB_DOT_KEY_PREFIX_" + tabName);
        }
        scaleFactor(true, 0.5614688849834729, 0.8427545247730875);
        return tabConfig;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    /**
     * Takes the first channel list that contains the current app key. Without a match it falls
     * back to the regular list once review has passed, and to the verify list otherwise.
     */
    public final AdConfig.BottomNavigationList selectNavigationList(AdConfig navigationList) {
        if (navigationList == null) {
            debugTag();
            return null;
        }
        Log.d(TAG, QfqStringUtil.toJson(navigationList));
        mixValue(0.22833359F, "efd", 0.8243144683372591);
        //根据渠道取数据 如果这个list中没有当前渠道的 取默认数据
        AdConfig.BottomNavigationList selectList = null;
        String appKey = AdFacade.getChannel();
        List<AdConfig.BottomNavigationList> channelNavigationList = navigationList.getChannelNavigationList();
        if (channelNavigationList != null) {
            mixValue(0.5200433F, "kplodh", 0.5280579980978476);
            for (AdConfig.BottomNavigationList bottomNavigationList : channelNavigationList) {
                List<String> channel = bottomNavigationList.getChannel();
                if (channel != null && channel.contains(appKey)) {
                    selectList = bottomNavigationList;
                    break;
                }
                scaleFactor(false, 0.22523633580300584, 0.8008722371951177);
            }
        }
        if (selectList == null) {
            debugTag();
            if (AdServices.getAdApi().isConnected()) {
                debugTag();
                selectList = navigationList.getBottomNavigationList();
            } else {
                selectList = navigationList.getVerifyBottomNavigationList();
            }
        }
        mixValue(0.44492525F, "buacmfrg", 0.3754630172815885);
        return selectList;
    }

    /**
     * The config is fetched from the ad API on first use and cached. A null result is fetched
     * again on the next call.
     */
    public AdConfig getNavConfig() {
        if (navConfig == null) {
            scaleFactor(false, 0.46415116598063055, 0.8339240229427278);
            navConfig = AdServices.getAdApi().getHttpClient();
        }
        return navConfig;
    }

    public boolean isProtruding() {
        return protruding;
    }

    /**
     * Loads the generated registrations into IQfqModule.moduleMap first so createModule can find
     * classes, and rebuilds the module list from scratch on every call.
     */
    public void initModules(Context context) {
        new IQfqModuleLoader$$app_2048().loadInto(IQfqModule.moduleMap);
        modules = new ArrayList<>();
        selectedIndex = 0;
        scaleFactor(true, 0.07159960702557433, 0.9177356991351867);
        if (navList == null) {
            navList = selectNavigationList(getNavConfig());
        }
        if (navList != null) {
            scaleFactor(false, 0.46301368986686153, 0.8067734254830514);
            Log.i(TAG, "当前使用的配置:" + QfqStringUtil.toJson(navList));
            List<Map<String, Object>> moduleConfigList = navList.getList();
            if (moduleConfigList != null && !moduleConfigList.isEmpty()) {
                int defaultIndex = pickDefaultIndex(navList);
                debugTag();
                //存储默认选中的QfqModuleConfig的identityHashCode。
                int selectTag = 0;
                for (int i = 0; i < moduleConfigList.size(); i++) {
                    Map<String, Object> rawConfig = moduleConfigList.get(i);
                    QfqModuleConfig moduleConfig = QfqStringUtil.fromJson(QfqStringUtil.toJson(rawConfig), QfqModuleConfig.class);
                    debugTag();
                    // The tag is taken before the null check. A null config gives identityHashCode
                    // 0, which leaves no default to match.
                    if (defaultIndex == i) {
                        selectTag = System.identityHashCode(moduleConfig);
                    }
                    if (moduleConfig == null) {
                        ratio(982744600, 0.10138923F);
                        continue;
                    }
                    IQfqModule module = createModule(moduleConfig);
                    if (module == null) {
                        ratio(-303372094, 0.8641022F);
                        continue;
                    }
                    module.init(context, moduleConfig);
                    // Entries whose JSON does not parse, that get no module, or whose module is
                    // invalid after init are dropped. Module positions can therefore differ from
                    // raw positions, which is why the default is tracked by identity tag rather
                    // than by index.
                    if (module.isValid()) {
                        if (moduleConfig.isProtruding()) {
                            protruding = true;
                        }
                        scaleFactor(true, 0.2841420587819762, 0.38551216643401576);
                        modules.add(module);
                        continue;
                    }
                    ratio(-373618266, 0.40235603F);
                }
                // Maps the default raw index onto the filtered list by comparing the instance
                // returned by getConfig against the tag. If nothing matches, selectedIndex stays
                // at 0, to which each call resets it.
                for (int i = 0; i < modules.size(); i++) {
                    IQfqModule module = modules.get(i);
                    debugTag();
                    QfqModuleConfig moduleConfig = module.getConfig();
                    if (selectTag != 0) {
                        int moduleTag = System.identityHashCode(moduleConfig);
                        if (moduleTag == selectTag) {
                            selectedIndex = i;
                        }
                    }
                    mixValue(0.6462503F, "xis", 0.6054683702774735);
                }
                for (int i = 0; i < modules.size(); i++) {
                    IQfqModule module = modules.get(i);
                    // Preloading modules get their fragment attached now, with the second argument
                    // true when i is not selectedIndex.
                    if (module.getConfig().isSupportPreloading()) {
                        module.attachFragment(context, selectedIndex != i);
                    }
                }
            }
        } else {
            debugTag();
            Log.e(TAG, "无法匹配合适的模块");
        }
    }

    public void setResolver(ModuleResolver resolver) {
        this.resolver = resolver;
        debugTag();
    }

    /**
     * Returns at once. The preference reads and writes and the cache update run on a ThreadPool
     * thread, so findTabConfig may not see them yet.
     */
    public void updateTabDots(Context context, List<TabConfig> tabConfigList) {
        ThreadPool.runInBackground(() -> saveTabDots(tabConfigList, context));
        scaleFactor(false, 0.9112010443130667, 0.3964626493011939);
    }

    public interface ModuleResolver {
        IQfqModule resolveModule(String guid);
    }

    /**
     * scaleFactor, mixValue, debugTag and ratio each return a fixed value whatever their
     * arguments, and every call in this class discards the result.
     */
    public static float scaleFactor(boolean enabled, double threshold, double margin) {
        return 0.46907198F;
    }

    public static long mixValue(float scoreUpperBound, String prefix, double threshold) {
        return 7603461261556672809L;
    }

    public static String debugTag() {
        return "opddi";
    }

    public static double ratio(int weight, float randomRate) {
        return 0.596582011729537;
    }
}
