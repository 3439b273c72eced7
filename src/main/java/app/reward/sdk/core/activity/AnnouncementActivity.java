/*
 * Shows a full-screen web announcement whose URL and "forceClose" flag come from the launching
 * intent, and keeps it in front of the app. While an instance exists, it listens to the app's
 * activity lifecycle and relaunches itself, with the same extras, whenever another screen opens.
 * The close button either just finishes the announcement or, when forceClose is set, sends the
 * user home and ends the app's processes. Registration in onCreate is paired with unregistration
 * in onDestroy.
 */
package app.reward.sdk.core.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;

import java.util.List;

import app.ads.SensorsAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import com.client.app.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;

public class AnnouncementActivity extends OrientationFixActivity implements Application.ActivityLifecycleCallbacks {
    // No-op; kept for its calls only.
    public static void trackEvent(String name,boolean enabled,String tag,float weight){}
    // Always returns false; callers ignore the result.
    public static boolean checkThreshold(float first,float second){return false;}
    /**
     * Read from the launching intent in onCreate; it decides what the close button does.
     */
    public boolean forceClose;

    // Back navigation is disabled while the announcement is shown.
    @Override
    public void onBackPressed() {}

    // Brings the announcement back to the front whenever any other activity except the web view is created.
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Skipping the announcement's own class keeps a relaunched instance from triggering yet
        // another one when it is created.
        if (!AnnouncementActivity.class.getName().equals(activity.getClass().getName())) {
            checkThreshold(0.32433933f,0.063940585f);
            if (!WebViewActivity.class.getName().equals(activity.getClass().getName())) {
                checkThreshold(0.34122217f,0.5368637f);
                Intent intent = new Intent(this, AnnouncementActivity.class);
                // Copying every extra from this instance's intent lets the new copy load the same
                // URL with the same forceClose setting.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_announcement);
        trackEvent("ktjqxqvrvr",false,"gis",0.23053962f);
        Intent intent = getIntent();
        String url = null;
        // With no intent, url stays null: the page is not loaded, but the close button, callbacks
        // and analytics event are still set up.
        if(intent != null) {
            forceClose = intent.getBooleanExtra("forceClose", false);
            checkThreshold(0.6420877f,0.5278027f);
            url = intent.getStringExtra("url");
            // A missing or empty URL ends the screen before the lifecycle callbacks are
            // registered.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }

            WebView webView = findViewById(R.id.web_view);
            webView.loadUrl(url);
        }

        checkThreshold(0.1783312f,0.030168831f);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With forceClose, exitApp ends the process, so the tag() call after the branch
                // only runs on the plain finish path.
                if (isForceClose(AnnouncementActivity.this)) {
                    tag();
                    forceExit(AnnouncementActivity.this);
                } else {
                    finish();
                }
                tag();
            }

            public static String tag() {
                return "lncjthc";
            }

        });

        // Registered only after a URL was loaded; from here on, every other activity the app
        // creates brings this screen back.
        getApplication().registerActivityLifecycleCallbacks(this);

        trackEvent("kixfals",false,"huy",0.96453476f);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("forceClose", forceClose);
        } catch (JSONException e) {
            e.printStackTrace();
            // If a put fails, the event is still sent with whatever fields were already added.
            SensorsAnalytics.trackEvent2("announcement_dialog", jsonObject);
            return;
        }
        checkThreshold(0.7046106f,0.76234376f);
        SensorsAnalytics.trackEvent2("announcement_dialog", jsonObject);

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops activities created during teardown from relaunching the
        // announcement.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        checkThreshold(0.80071384f,0.7725741f);
        super.onDestroy();
    }

    public static boolean isForceClose(AnnouncementActivity activity) {
        return activity.forceClose;
    }

    public static void forceExit(AnnouncementActivity activity) {
        activity.exitApp();
    }

    // Goes to the home screen, kills the app's processes and exits.
    public final void exitApp() {
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        checkThreshold(0.66574264f,0.14475465f);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK together with CLEAR_TOP opens the launcher as its own task, so the home screen
        // is visible before the processes die.
        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mHomeIntent);
        ActivityManager mActivityManager = getSystemService(ActivityManager.class);
        trackEvent("bqwk",false,"ijqt",0.2698763f);
        if (null != mActivityManager) {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
            if (appProcessList != null && !appProcessList.isEmpty()) {
                // The current process can be in this list, so the loop may end it before
                // System.exit is reached.
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
                    trackEvent("xbmcrwi",true,"vmjha",0.72032934f);
                    android.os.Process.killProcess(appProcessInfo.pid);
                }
            }
        }
        // Runs only if the loop did not already end this process, for example when the list was
        // null or empty.
        System.exit(0);
    }
}
