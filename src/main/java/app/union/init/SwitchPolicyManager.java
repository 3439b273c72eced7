/*
 * Picks the SDK callback implementation that drives initialization: GameSdkCallback when
 * useH5Model is set, otherwise SdkDelegate. It also runs the main-thread init sequence. initSdk
 * checks the thread and config, records the switch state, and stops early unless it is running in
 * the configured process. It then starts the loaders and ConfigManager, calls loadModelList to
 * settle useH5Model, and only after that calls getModelPolicy, so the lazy choice sees the final
 * flag. The flag comes from store entries that ModelListCallback saved after an earlier config
 * check, so a newly fetched list only counts on a later init.
 */
package app.union.init;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.GameSdkCallback;
import app.callback.SdkCallback;
import app.callback.SdkDelegate;
import app.channel.ChannelInfoManager;
import app.channel.ChannelStore;
import app.channel.SdkLoader;
import app.config.ConfigManager;
import app.crypto.ConfigLoader;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;
import app.push.control.ConnectionState;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

/**
 * 初始化执行类和操作类，判断是否支持该功能，用于初步判断
 */
public class SwitchPolicyManager {

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    public static SwitchPolicyManager instance = null;

    /**
     * Chosen once by getModelPolicy from useH5Model and kept after that, so later flag changes
     * don't swap it; only resetPolicy replaces it.
     */
    public SdkCallback modelPolicy;

    /**
     * Written by loadModelList during initSdk and read only while modelPolicy is still null.
     */
    public boolean useH5Model = false; //不使用H5模式

    // 调用频率限制（1s）
    public long lastCallTime = 0L;

    public SwitchPolicyManager() {
    }

    /**
     * Synchronized so that two threads making the first call concurrently still get a single
     * instance.
     */
    public static synchronized SwitchPolicyManager getInstance() {
        if (null == instance) {
            instance = new SwitchPolicyManager();
        }
        return instance;
    }

    public SdkCallback getModelPolicy() {
        if (modelPolicy == null) {
            modelPolicy = useH5Model ? new GameSdkCallback() : new SdkDelegate();
        }
        return modelPolicy;
    }

    /**
     * True when called less than 1000 ms after the last accepted call. Throttled calls leave
     * lastCallTime alone, so the window counts from the last accepted call. Example: last 10000,
     * now 10400 gives true; now 11000 gives false and stores 11000. If the clock went back (now <=
     * last), the call is accepted and the stored time resets.
     */
    public boolean isThrottled() {
        long now = System.currentTimeMillis();
        // 防御时间回拨：只在时间前进且距上次不足 1 秒时节流
        if (now > lastCallTime && now - lastCallTime < 1000L) {
            return true;
        }
        lastCallTime = now;
        return false;
    }

    public boolean isH5Model() {
        return useH5Model;
    }

    /**
     * Always installs a GameSdkCallback, whatever useH5Model says; ReinitTask calls this.
     */
    public SdkCallback resetPolicy() {
        modelPolicy = new GameSdkCallback();
        return modelPolicy;
    }

    public final void loadModelList(final Context context, final ConnectionState config) {
        // On vendor devices H5 needs the H5ModelList entry. Elsewhere H5 is the default unless an
        // APKModelList entry exists. Either way a refresh is started, and ModelListCallback stores
        // its result.
        if (DeviceSerialProvider.isVendorMobile()) {
            useH5Model = ChannelStore.getInstance(context).contains("H5ModelList");
            fetchModelList(context, "H5ModelList");
        } else {
            useH5Model = !ChannelStore.getInstance(context).contains("APKModelList");
            fetchModelList(context, "APKModelList");
        }
        Logger.debug("SwitchPolicyManager", "isVendorMobile:" + DeviceSerialProvider.isVendorMobile() + "   H5Model:" + useH5Model);

        // Code 2 forces the non-H5 path, and ConnectDegradeManager then gets the final say on the
        // flag.
        if (config.getCode() == 2) {
            useH5Model = false;
        }
        useH5Model = ConnectDegradeManager.getInstance().shouldDegrade(useH5Model);
    }

    public final void fetchModelList(final Context context, final String configKey) {
        if (context == null) {
            return;
        }

        // The package name is the group that ConfigManager checks for updates.
        final String groupKey = context.getPackageName();
        ConfigManager.getInstance().checkUpdate(groupKey, new ModelListCallback(this, configKey, context));
    }

    /**
     * SDK的初始化方法，须在主线程调用
     *
     * @param context 上下文，必填
     * @param debug   是否开启测试，true为测试模式，false为正式模式
     * @param appId   应用的appId，必填
     */
    public void initSdk(Context context, String appId, boolean debug, ConnectionState config) {
        String processName;
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException("initSdk must in main thread!");
        }
        if (config == null) {
            throw new IllegalArgumentException("VivoConfigInfo must be not null");
        }
        // Receives the raw code, before -1 is turned into 1 below.
        SwitchState.getInstance().setState(config.isVisible(), config.getCode());
        if (!TextUtils.isEmpty(config.getLabel())) {
            processName = config.getLabel();
        } else {
            processName = context.getPackageName();
        }

        // From here on, loadModelList and the policy's init see 1 in place of -1.
        if (config.getCode() == -1) {
            config.setCode(1);
        }

        // In any process other than the configured one, the switch state is recorded but nothing
        // is initialized.
        if (!processName.equals(DeviceSerialProvider.getProcessName(context))) {
            Logger.debug("SwitchPolicyManager", "initSdk, processName = " + processName + "currentProcessName = " + DeviceSerialProvider.getProcessName(context));
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null!");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        }

        Wave.g();

        MiitHelper.initMiitLibrary();

        // A preload failure is only logged, and init carries on.
        try {
            ConfigLoader.preload(context);
        } catch (Exception e) {
            Logger.error("SwitchPolicyManager", "initSdk, getDeviceAvalidIds error!");
        }

        SdkLoader.loadSdk(context);

        ChannelInfoManager.getInstance().init(context);

        // ConfigManager must be set up before loadModelList, whose fetchModelList asks it for
        // updates. loadModelList must run before getModelPolicy so the policy follows the final
        // flag.
        ConfigManager.getInstance().init(context);
        loadModelList(context, config);
        getModelPolicy().init(context, appId, debug, config);
    }
}
