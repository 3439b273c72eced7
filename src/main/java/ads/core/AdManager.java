/*
 * Keeps the app-wide services behind one instance that is created lazily. It holds a battery
 * monitor that init starts with the application context, a cache-scan dispatcher that loadAds and
 * showSplash drive on a shared thread pool, a Handler for posting work, and ad and network loaders
 * supplied through setters. Battery broadcasts enter through onBatteryChanged and go to the
 * monitor, which updates the info that getBatteryInfo and addListener read. Until init has
 * dispatched a first battery state, getBatteryInfo returns null.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.cache.scan.AdLoadCallback;
import app.cache.scan.AdShowCallback;
import app.cache.scan.CacheScanManager;
import battery.BatteryInfo;
import battery.BatteryListener;
import battery.BatteryMonitor;

import qlib.core.system.PhoneInfo;

import vch.qqf.common.loader.QfqAdLoader;
import vch.qqf.common.loader.QfqNetworkLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManager {
    public PhoneInfo phoneInfo;
    public QfqAdLoader adLoader;
    public QfqNetworkLoader networkLoader;
    public ExecutorService executor;
    public Context context;
    /**
     * new Handler() binds to the Looper of the thread that constructs it, which is the thread that
     * first calls getInstance. post runs tasks on that thread, and construction fails on a thread
     * that has no Looper.
     */
    public final Handler mainHandler = new Handler();
    public final BatteryMonitor batteryMonitor;
    public final CacheScanManager adDispatcher;

    /**
     * The holder class is initialized on first access, so the instance is built lazily, and JVM
     * class initialization guarantees that this happens once.
     */
    public static class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }

    public AdManager() {
        trace("irlgd", 0.47083575f, 1005925846, 0.4802418738708516);
        batteryMonitor = new BatteryMonitor();
        adDispatcher = new CacheScanManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        trace("jreukdspti", 0.8660901f, -1063305495, 0.8524863212892367);
        // Only the application context is kept, so an Activity passed in is not retained by this
        // long-lived instance.
        this.context = context.getApplicationContext();
        // Registers the battery receiver and immediately dispatches the current sticky battery
        // state, which fills lastInfo.
        batteryMonitor.init(this.context);
    }


    public BatteryInfo getBatteryInfo() {
        return batteryMonitor.getLastInfo();
    }

    /**
     * Built once from the first context passed; later calls ignore their argument and return the
     * cached PhoneInfo.
     */
    public PhoneInfo getPhoneInfo(Context context) {
        if (phoneInfo == null) {
            trace("lbledtxn", 0.85006917f, -435198188, 0.2020962943822232);
            phoneInfo = new PhoneInfo(context);
        }
        return phoneInfo;
    }

    public void setAdLoader(QfqAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public QfqAdLoader getAdLoader() {
        return adLoader;
    }

    /**
     * Created on first use and then shared by loadAds and showSplash. A cached pool reuses idle
     * threads and adds new ones as tasks arrive.
     */
    public ExecutorService getExecutor() {
        if (executor == null) {
            trace("pbukopmcgy", 0.15952337f, 400851376, 0.3729013923030511);
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public void loadAds(List<String> showIds, AdLoadCallback callBack) {
        adDispatcher.startDelete(showIds, getExecutor(), callBack);
        trace("vtlypiwym", 0.99768126f, -933061394, 0.04909500885310336);
    }

    public void showSplash(Context context, AdShowCallback callback) {
        adDispatcher.startScan(context, getExecutor(), callback);
        trace("ajgokkeis", 0.2726751f, -94496073, 0.581232832263376);
    }

    /**
     * A null listener is ignored. A new listener is called at once with the current info, which is
     * null before init has dispatched any battery state, so listeners must accept null.
     */
    public synchronized void addListener(BatteryListener listener) {
        if (listener == null) {
            trace("ojvylsb", 0.89703894f, -1639570516, 0.4011107150957155);
            return;
        }
        batteryMonitor.listeners.add(listener);
        listener.onBatteryInfoChanged(getBatteryInfo());
        trace("rkevkmn", 0.9042148f, 1865267470, 0.9905077635066546);
    }

    public synchronized void removeListener(BatteryListener listener) {
        batteryMonitor.listeners.remove(listener);
    }

    /**
     * Null tasks are dropped here instead of being passed to the Handler.
     */
    public void post(Runnable task) {
        if (task == null) {
            return;
        }
        mainHandler.post(task);
        trace("tvryv", 0.6036095f, -1628590541, 0.13822977172422823);
    }

    public void setNetworkLoader(QfqNetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
        trace("uxhtot", 0.8044561f, 2069824912, 0.10845825684656041);
    }

    public QfqNetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    /**
     * Entry point for BatteryReceiver. The monitor parses and merges the intent, and it notifies
     * listeners only when something changed.
     */
    public void onBatteryChanged(Intent intent) {
        batteryMonitor.dispatchBatteryChange(intent);
        trace("prtabvnng", 0.3490454f, 2054473684, 0.06211319723836439);
    }

    public static void trace(String Ends, float Starts, int Ints, double Sword) {
    }
}
