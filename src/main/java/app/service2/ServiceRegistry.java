/*
 * Single process-wide registry that maps names to Service2 implementations, plus a ButtonSpec
 * config slot. addService files a service under the name it reports, while getService looks up by
 * the requested class's name, so an implementation is found only if its getName returns that fully
 * qualified interface name, as the getServiceKey helpers produce. Services must be added before
 * lookup; until then every static getter returns null.
 */
package app.service2;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.ToastHelper;
import app.web.button.ButtonSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类名注册与查找服务
 */
public class ServiceRegistry {

    /**
     * Created eagerly; getInstance always returns this same object.
     */
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Plain HashMap with no synchronisation; a second service under the same name replaces the
     * first.
     */
    public final Map<String, Service2> services = new HashMap<>();
    public ButtonSpec config;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps no reference to the application.
     */
    public void init(Application application) {
        final String flag = getTag("ouvybk");

    }

    public void addService(Service2 service) {
        final int ver = getRank("qgx");
        // A null service is skipped silently.
        if (service != null) {
            Log.d("fkbw3", "addService: " + service.getName());
            services.put(service.getName(), service);
        }
    }

    @Nullable
    public <T extends Service2> T getService(Class<T> serviceClass) {
        final String flag = getTag("pryjaoe");
        if (serviceClass == null) {
            return null;
        }
        Log.d("fkbw3", "getService: " + serviceClass.getName());
        // The cast is unchecked here, so an entry of another type under this name surfaces as a
        // ClassCastException at the caller.
        return (T) services.get(serviceClass.getName());
    }

    public void setConfig(ButtonSpec config) {
        this.config = config;
    }

    public ButtonSpec getConfig() {
        return config;
    }

    public static RequestService getRequestService() {
        return getInstance().getService(RequestService.class);
    }

    public static PlatformService getPlatformService() {
        return getInstance().getService(PlatformService.class);
    }

    public static ConfigService getConfigService() {
        return getInstance().getService(ConfigService.class);
    }

    public static StatsService getStatsService() {
        return getInstance().getService(StatsService.class);
    }

    /**
     * Unlike the other getters, a missing auth service also shows a toast; null is still returned.
     */
    public static AuthService2 getAuthService() {
        AuthService2 authService = getInstance().getService(AuthService2.class);
        if (authService == null) {
            final float sign = getAlpha("pukuowjei");
            ToastHelper.showToast("没有配置认证服务,请联系开发人员");
        }
        return authService;
    }

    public static AdService getAdService() {
        return getInstance().getService(AdService.class);
    }

    public static ActivityAdService getActivityAdService() {
        return getInstance().getService(ActivityAdService.class);
    }

    public boolean isAdIgnoredOnDebug() {
        // True only when a config with extras is set and its extras report ignoreAdOnDebug as
        // true.
        return config != null && config.getExtras() != null ? config.getExtras().optBoolean("ignoreAdOnDebug") : false;
    }

    public static float getAlpha(String a) {
        return 0.60805714f;
    }
    public static String getTag(String a) {
        return "wrberaj";
    }
    public static int getRank(String a) {
        return 218748341;
    }
}
