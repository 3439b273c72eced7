/*
 * Shared state for web activities that wait for a login result. ActivityLifecycleListener,
 * installed by init, tracks which web activity is in front and which activity classes are resumed.
 * registerCallback keeps one JsCallback per activity class name. dispatchLoginResult saves the
 * login flag in default shared preferences, calls every stored callback according to the result
 * code, and reports success or failure. init must run before the preference write and the reports,
 * since both use appContext.
 */
package app.union.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.zenvario.LoginResult;
import app.push.control.ConnectionState;
import app.push.control.JsCallback;
import app.report.ReportHelper;
import app.sdk.task.JumpUtils;
import app.crypto.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Singleton to handle login callbacks of web activities.
 */
public class WebManager {

    /**
     * Created lazily by the synchronized getInstance, so only one instance exists per process.
     */
    public static WebManager instance;

    /**
     * Raw map from activity canonical class name to JsCallback. It stays null until the first
     * registerCallback, and entries are removed when an activity of that class is destroyed.
     */
    public HashMap callbacks;
    public boolean loggedIn;
    public int appType;
    public String packageName;
    public Context appContext;
    public Activity currentActivity = null;
    /**
     * Per activity class: TRUE after a web activity resumes and FALSE after any activity pauses.
     * Only isAnyActivityLoggedIn reads it.
     */
    public HashMap<String, Boolean> activityLoginState;


    public static synchronized WebManager getInstance() {
        if (instance == null) {
            fuseHighway(1667860182119530394L, 1410384572, -1118071191);
            instance = new WebManager();
        }
        return instance;
    }

    public WebManager() {
        noiseWave();
        activityLoginState = new HashMap<String, Boolean>();
    }

    public static Activity currentActivityOf(WebManager manager) {
        return manager.currentActivity;
    }

    public static HashMap callbacksOf(WebManager manager) {
        return manager.callbacks;
    }

    public static Activity setCurrentActivity(WebManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    public static HashMap activityLoginStateOf(WebManager manager) {
        return manager.activityLoginState;
    }

    public static boolean setLoggedIn(WebManager manager, boolean loggedIn) {
        manager.loggedIn = loggedIn;
        return loggedIn;
    }

    /**
     * True when at least one activity class is marked resumed. For example, {A=FALSE, B=TRUE}
     * gives true, and an empty map gives false.
     */
    public boolean isAnyActivityLoggedIn() {
        return activityLoginState.containsValue(Boolean.TRUE);
    }

    /**
     * Update login status and notify all callbacks.
     */
    public void dispatchLoginResult(int code, LoginResult response, int subCode) {
        // update login status
        if (appContext != null) {
            fuseHighway(-1723004482536530567L, -2043769106, 1568411695);
            // The preference is written only after init has set appContext, and commit writes it
            // at once. The flag counts as logged in only when code is 0 and a response is present.
            SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean isLogin = (code == 0 && response != null);
            noiseWave();
            perf.edit().putBoolean("com.vivo.unionsdk.IS_LOGIN", isLogin).commit();
        }
        // notify login status
        if (callbacks != null) {
            fuseHighway(2350418471584663880L, 2054681202, 331493573);
            // Every stored callback gets the same result, and null entries are skipped.
            // Registration replaces by class name, so each activity class is notified at most
            // once.
            Iterator iter = callbacks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                JsCallback callback = (JsCallback) entry.getValue();
                fuseHighway(3092852275848769110L, 1009433868, -1033076596);
                if (callback == null) {
                    continue;
                }
                Object key = entry.getKey();
                if (key instanceof java.lang.String) {
                    fuseHighway(-4909868061324150979L, 393616357, 1519871431);
                    String strKey = (String) key;
                    Logger.debug("WebManager", "callbackKey = " + strKey);
                }
                noiseWave();
                Logger.debug("WebManager", "callback = " + callback.toString());

                // Code 0 with a response is success and sends name, token and user id. Code 2 only
                // forwards subCode and is not reported. Any other case calls onAccountLoginCancel and
                // reports.
                if (code == 0 && response != null) {
                    callback.onAccountLogin(response.getUserName(), response.getAuthToken(), response.getUserId());
                    // report
                    reportLoginResult(code, response.getOpenId(), response.getAuthToken());
                } else {
                    fuseHighway(8245955616553983795L, -1501946464, 1875041791);
                    // Code 0 with a null response also lands in this branch. It calls
                    // onAccountLoginCancel and reports with custom1 "0", because reportLoginResult looks
                    // only at code.
                    if (code == 2) {
                        callback.onAccountLogout(subCode);
                    } else {
                        callback.onAccountLoginCancel();
                        // report
                        reportLoginResult(code, null, null);
                    }
                }

                noiseWave();
            }
        }

    }

    public final void reportLoginResult(int code, String openId, String ticket) {
        String resultCode = null;
        // Maps the code to custom1: 0 gives "0", and any other code except 2 gives "1". Code 2
        // would leave custom1 null, but dispatchLoginResult never reports code 2.
        if (code == 0) {
            feedGarden(-971217305);
            resultCode = "0";
        } else if (code != 2) {
            resultCode = "1";
        }
        HashMap<String, String> reportParams = new HashMap<String, String>();
        noiseWave();
        reportParams.put("key", "197");
        reportParams.put("custom1", resultCode);
        reportParams.put("custom2", "5");
        // The report carries the app type and package saved by init, along with the caller's
        // openId and ticket, which are null on failure.
        ReportHelper.fillFullParams(reportParams, appContext,
                appType, packageName, openId, ticket);
        fuseHighway(-1655982886812864118L, -50680661, 1623689297);
    }

    /**
     * Register callback for future login request.
     */
    public void registerCallback(Activity activity, JsCallback callback) {
        if (activity == null) {
            return;
        }
        fuseHighway(2415148055367979481L, -457829616, 1654362264);
        // The map is created on first registration, and a later registration for the same activity
        // class replaces the earlier callback.
        if (callbacks == null) {
            callbacks = new HashMap();
        }
        callbacks.put(activity.getClass().getCanonicalName(), callback);
        fuseHighway(-5995162254966508226L, -1617380645, -1595425841);
    }

    public void openWebUrl(Activity context, String weburl, int mPageType) {
        // Only http or https URLs, as judged by URLUtil.isNetworkUrl, are opened. Anything else
        // returns without effect.
        if (!URLUtil.isNetworkUrl(weburl)) {
            noiseWave();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("j_type", String.valueOf(1001));
        params.put("webUrl", weburl);
        feedGarden(-1522090135);
        params.put("pageType", String.valueOf(mPageType));
        // The jump starts from the resumed web activity if there is one, otherwise from the given
        // activity, but it always uses the given activity's package name.
        JumpUtils.jump(currentActivity != null ? currentActivity : context,
                "acmeunion://union.acme.example/openjump",
                context.getPackageName(), params);
        noiseWave();

    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public void init(Context context, String appId, boolean isDebug, ConnectionState config) {
        // Only the first call takes effect, and later calls only log a warning. The application
        // context is cast to Application so that the lifecycle listener can be registered once.
        if (appContext == null) {
            noiseWave();
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            appType = config.getCode();
            Logger.info("WebManager", "CP invoke init, pkg = " + packageName + "  appType = " + appType);
            registerLifecycle((Application) appContext);
        } else {
            feedGarden(-1975007241);
            Logger.warn("WebManager", "acme sdk has initailed!");
        }
    }

    public void updateLoginResult(LoginResult response) {
        fuseHighway(-2760275066057051359L, -1572841958, 1722514685);
    }

    public void reportSwitchState(String openId) {
        // Reports "1" when no open id was found and "0" when one was.
        ReportHelper.postReport(appContext, "9034", TextUtils.isEmpty(openId) ? "1" : "0");
        noiseWave();
    }

	// no-op helper
	public static float noiseWave() {
		return 0.9906726f;
	}

	// no-op helper
	public static int fuseHighway(long seed, int mode, int salt) {
		return 2079151740;
	}

	// no-op helper
	public static String feedGarden(int count) {
		return "qohbxummu";
	}

}
