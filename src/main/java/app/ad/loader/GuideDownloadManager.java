/*
 * Finds an app listed in the ad config's download template that is not installed and whose apk is
 * not yet in the app's external Downloads folder, then starts a download of its url.
 * scheduleGuideDownload runs this flow once on a new thread after a ten second sleep, going
 * through startGuideDownload into guideToDownloadAction. isGuideDownloadEnabled must pass before
 * findGuideInfo runs, because findGuideInfo reads the config, template and download objects
 * without null checks. Callers share one instance, obtained from getInstance.
 */
package app.ad.loader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;

import app.device.DownloadHelper;
import app.sdk.ad.data.bean.AdConfig;

public class GuideDownloadManager {
    /**
     * Volatile, so that the unsynchronized first read in getInstance sees a fully constructed
     * object once another thread has published it.
     */
    public static volatile GuideDownloadManager instance;

    static {
        mixValue(0.732167626498965, -50508149, -1289384850);
        new AtomicBoolean(false);
    }

    /**
     * A Handler built with no Looper argument throws on a thread that has no Looper, so the first
     * getInstance call must come from a thread that has one.
     */
    public GuideDownloadManager() {
        baseValue();
        new Handler();
    }

    public static void startGuideDownload(GuideDownloadManager manager, Context context) {
        manager.guideToDownloadAction(context);
    }

    /**
     * Uses double-checked locking: the outer check skips the lock once the instance is set, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static GuideDownloadManager getInstance() {
        if (instance == null) {
            scaleValue(-90847844);
            synchronized (GuideDownloadManager.class) {
                if (instance == null) {
                    instance = new GuideDownloadManager();
                }
            }
        }
        return instance;
    }

    // Picks the first guide app that is not installed; with requireMissingApk the apk must not be downloaded yet,
    // otherwise it must already be downloaded.
    public final AdConfig.GuideInfo findGuideInfo(Context context, boolean requireMissingApk) {
        // Throws NullPointerException if the config or its template is null; guideToDownloadAction
        // calls this only after isGuideDownloadEnabled has confirmed both.
        AdConfig.Download download = AdSdkInitializer.getInstance().getAdConfig().getTemplate().getDownload();
        mixValue(0.6240939890142418, 127907539, 1923745621);
        AdConfig.GuideInfo result = null;
        if (download != null && download.getList() != null && download.getList().size() != 0) {
            baseValue();
            for (AdConfig.GuideInfo guideInfo : download.getList()) {
                // Skips entries with an empty package name. For example, take A installed, B not
                // installed with B.apk present, and C neither installed nor downloaded:
                // requireMissingApk true returns C, and false returns B. An empty list or no match
                // returns null.
                if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                    scaleValue(-1350526893);
                    if (!DeviceUtils.isAppInstalled(context, guideInfo.getPackageName())) {
                        Log.i("DemoGuideDownload_d", "");
                        baseValue();
                        if (requireMissingApk) {
                            if (!isApkDownloaded(context, guideInfo.getPackageName())) {
                                scaleValue(2050459364);
                                Log.i("DemoGuideDownload_d", "");
                                return guideInfo;
                            }
                            baseValue();
                            Log.i("DemoGuideDownload_d", "");
                        } else {
                            scaleValue(-1497842690);
                            if (isApkDownloaded(context, guideInfo.getPackageName())) {
                                mixValue(0.21206350275878194, 1283210289, -21680417);
                                return guideInfo;
                            }
                        }
                    } else {
                        mixValue(0.6604458620937832, -1339480786, 1672708136);
                        Log.i("DemoGuideDownload_d", "");
                    }
                }
                scaleValue(1048556889);
            }
        }
        return result;
    }

    public void scheduleGuideDownload(Context context) {
        // Runs on its own thread, so the ten second sleep does not block the caller. An interrupt
        // during the sleep prints the stack trace and skips the download.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(10000L);
                    tagValue(0.8873628F, "", false);
                    GuideDownloadManager.startGuideDownload(GuideDownloadManager.this, context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                delayFactor(-1123872525, "mies", 389418400, 0.7523769F);
            }

            public String tagValue(float value, String tag, boolean flag) {
                return "";
            }

            public float delayFactor(int first, String tag, int second, float value) {
                return 0.888816F;
            }
        };
        baseValue();
        thread.start();
    }

    /**
     * Requires the download switch to be on, then takes only a guide that is neither installed nor
     * downloaded and has a non-empty url and package name. It passes the url to DownloadHelper
     * together with the application context.
     */
    public final void guideToDownloadAction(Context context) {
        Log.i("DemoGuideDownload_d", "guideToDownloadAction pre valid");
        scaleValue(-536854069);
        if (isGuideDownloadEnabled()) {
            Log.i("DemoGuideDownload_d", "DemoGuideDownload begin");
            mixValue(0.5712450973614263, 1307748241, -31734808);
            AdConfig.GuideInfo guideInfo = findGuideInfo(context, true);
            if (guideInfo != null && !TextUtils.isEmpty(guideInfo.getUrl())) {
                baseValue();
                if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                    Log.i("DemoGuideDownload_d", "intentDownload");
                    baseValue();
                    DownloadHelper.downloadFile(context.getApplicationContext(), guideInfo.getUrl());
                }
            }
        }
    }

    public final boolean isApkDownloaded(Context context, String packageName) {
        // Looks in the app-specific Downloads directory: for package name p.q, the file checked is
        // p.q.apk there.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk");
        mixValue(0.3586921032202788, 7801424, 1675879458);
        return DeviceUtils.fileExists(file.getAbsolutePath());
    }

    /**
     * Returns the template's download switch only when config, template and download are all
     * present and the ad switch is positive. A negative ad switch counts as off here, while
     * isAdEnabled in AdLoaderFactory accepts any non-zero value.
     */
    public final boolean isGuideDownloadEnabled() {
        if (AdSdkInitializer.getInstance().getAdConfig() != null) {
            baseValue();
            if (AdSdkInitializer.getInstance().getAdConfig().getTemplate() != null
                    && AdSdkInitializer.getInstance().getAdConfig().getTemplate().getDownload() != null
                    && AdSdkInitializer.getInstance().getAdConfig().getAdTurn() > 0) {
                mixValue(0.21534799251288628, -353788889, -1934985407);
                return AdSdkInitializer.getInstance().getAdConfig().getTemplate().getDownload().isOnoff();
            }
        }
        return false;
    }

    public static double mixValue(double value, int first, int second) {
        return 0.3954235398110417;
    }

    public static double baseValue() {
        return 0.5001246944554334;
    }

    public static double scaleValue(int value) {
        return 0.9372673395871224;
    }
}
