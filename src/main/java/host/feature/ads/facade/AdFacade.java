/*
 * Static entry points for showing ads: dialog-wrapped videos, full-screen and rewarded videos,
 * feed and native ads, interstitials, pop-up dialogs, splash screens and content-feed views. Each
 * builds an AdRequest, asks the factory from AdSdk.getAdFactory() for a loader, and
 * translates that loader's callbacks into the caller's listener. A null activity or null loader is
 * reported straight back as a failure wherever the caller supplied a listener. Video and feed
 * loads can retry once from a backup source: when VideoConfig.isLooping() is true, the first error
 * clears looping and fills subtitle and url, which makes the recursive call pick the
 * source-specific factory method. Pop-up dialogs share three static maps that tie dialog instances
 * and callbacks to the activity class that opened them, and a lifecycle observer empties those
 * entries when that activity is destroyed.
 */
package host.feature.ads.facade;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import ad.cache.DisplayUtil;
import ad.cache.ScreenStatusChecker;
import app.ad.listener.VideoConfig;
import app.ad.listener.ResponseListener;
import app.ad.listener.VideoShowListener;
import app.ad.listener.NativeAdBinder;
import app.ad.listener.StringCallback;
import app.ad.listener.BaseAdListener;
import app.ad.listener.DownloadAdListener;
import app.ad.listener.AdCloseListenerAdapter;
import app.ad.listener.AdTextListener;
import app.ad.listener.AdListenerProxy;
import app.ad.listener.AdClickListener;
import app.ad.listener.FeedAdListenerAdapter;
import app.ad.listener.AdCardInfo;
import app.user.UserCenterViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ad.sdk.DialogAd;
import ad.sdk.RewardVideoAd;
import ad.sdk.AdSdk;
import ad.sdk.InterstitialAd;
import ad.sdk.DialogPrompt;
import ad.sdk.ExpressAd;
import ad.sdk.FullScreenAd;
import ad.sdk.FeedAd;
import ad.sdk.SplashAd;

import app.sdk.ad.data.bean.AdRequest;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 提供广告组件门面
 */
public class AdFacade {

    public static final String TAG;
    /**
     * Dialog instances keyed by the activity's fully qualified class name followed by '#' and the
     * caller's key. The destroy observer in loadPopWindow finds every dialog an activity class
     * opened by prefix. This is a plain HashMap with no synchronization.
     */
    public static Map<String, DialogAd> popLoaders;

    /**
     * Pending pop-up callbacks keyed by the caller's key joined to the config string's hashCode.
     * Each entry is removed on its first delivery, so a callback fires at most once per show.
     */
    public static Map<String, StringCallback> callbacks;
    //记录当前跳转到广告sdk的activity,某个activity 跳转以后,可以通过map记录,等activity销毁以后,清理popWindow
    public static Map<String, String> activeActivities;

    static {
        TAG = "gvjui3";
        popLoaders = new HashMap<>();
        resolveTag(true);
        callbacks = new HashMap<>();
        activeActivities = new HashMap<>();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the live shared map as a raw Map rather than a copy, so removals through it change
     * the state the pop-up destroy observer relies on.
     */
    public static Map getActiveActivities() {
        return activeActivities;
    }

    public static Map getPopLoaders() {
        return popLoaders;
    }

    public static Map getCallbacks() {
        return callbacks;
    }

    //加载带对话框的视频广告(文字)
    public static void loadTextVideoDialog(Activity activity, int loadCount, String content, String preDesc,int he,String unit, ResponseListener listener) {
        // Style 1 makes loadVideoWithDialog put preDesc, he and unit into a textInfo object; the
        // message and button slots stay null because this style never reads them.
        loadVideoWithDialog(activity, 1, loadCount, content, preDesc, he, unit, null, null, listener);
    }

    //加载带对话框的视频广告(两行文字)
    public static void loadTwoTextVideoDialog(Activity activity, int loadCount, String content, String message, String buttonText, ResponseListener listener) {
        // Style 2 sends message and buttonText as text1 and text2. preDesc, he and unit are not
        // read for this style, hence the null and 0 passed for them.
        loadVideoWithDialog(activity, 2, loadCount, content, null, 0, null, message, buttonText, listener);
        checkEnabled();
    }

    //加载带对话框的视频广告
    public static void loadVideoWithDialog(Activity activity, int style, int loadCount, String content, String preDesc,int he,String unit,String message,String buttonText, ResponseListener listener) {
        Log.i(TAG,"loadVideoWithDialog:"+content);
        checkEnabled();
        // Without an activity no dialog can be shown, so the listener hears false at once and
        // nothing else runs.
        if (activity == null) {
            if (listener != null) {
                listener.onResponse(false, null);
            }
            return;
        }
        markStep(2022310292886512856L, -4422167070438730247L, 717529903, 1738373472);

        // Fixed display time written into adConfig.time. loadCount goes out as adType and content
        // as adCode, so the dialog payload carries the ad request parameters along with its text.
        int second = 3;
        JsonObject config = new JsonObject();
        JsonObject adConfig = new JsonObject();
        adConfig.addProperty("time", second);
        adConfig.addProperty("adType", loadCount);
        adConfig.addProperty("adCode", content);
        config.add("adConfig", adConfig);
        tick();

        // Only styles 1 and 2 add text fields; any other style value sends just adConfig and
        // accountInfo to the dialog.
        if(style == 1){
            JsonObject textInfo = new JsonObject();
            textInfo.addProperty("preDesc", preDesc);
            textInfo.addProperty("number", he);
            textInfo.addProperty("unit", unit);
            recordEvent("sfovivh");
            config.add("textInfo", textInfo);
        }

        if(style == 2){
            config.addProperty("text1", message);
            recordEvent("uivmptal");
            config.addProperty("text2", buttonText);
        }

        JsonObject accountInfo = new JsonObject();
        int score = UserCenterViewModel.getInstance().getCoin();
        // Shows the coin balance beside its money value at 10000 coins per unit, with one decimal:
        // 25000 coins gives "25000≈2.5元" and 999 gives "999≈0.1元". Locale.ENGLISH keeps the
        // decimal separator a dot whatever the device locale.
        String accountDesc = String.format(Locale.ENGLISH,"%d≈%.1f元",score, score/10000F);
        accountInfo.addProperty("accountDesc", accountDesc);
        markStep(-3633618210200959328L, -770325127192214086L, 1200993690, 1953264957);
        config.add("accountInfo", accountInfo);
        // A fresh DialogPrompt per call. Both callbacks below destroy it before notifying the
        // listener, so an instance is never reused after it reports.
        DialogPrompt dialog = app.ads.AdFacade.createTracker();
        // The whole JSON tree is serialised into one string; style tells the dialog which of the
        // text layouts built above to read.
        dialog.show(activity, style, config.toString(), new DialogPrompt.DialogPromptListener() {
            @Override
            public void onDialogClose() {
                // A normal close counts as success: the listener gets true with no payload once
                // the dialog has been destroyed.
                Log.i(TAG, "onDialogClose");
                dialog.destroy();
                closeScore("adfntxeb", -764354034, true, 0.9352918F);
                if(listener != null){
                    listener.onResponse(true, null);
                }
            }
            @Override
            public void onConfirm(String extra) {
                // This path is treated as a failure. It is logged at warning level with the extra
                // text and answered with false after the dialog is destroyed.
                Log.w(TAG, "onDialogError:[msg="+extra+"]");
                errorWeight();
                dialog.destroy();
                if (listener != null) {
                    listener.onResponse(false, null);
                }
                errorCode();
            }

            public static float closeScore(String event, int code, boolean flag, float weight) {
                return 0.9745061F;
            }

            public static int errorCode() {
                return 1162361770;
            }

            public static float errorWeight() {
                return 0.10600805F;
            }
        });
        markStep(-3738073192607026709L, -5606817032540098471L, 1764328350, 1415378263);
    }

    public static void loadFullScreenVideoById(Activity activity, String id, ResponseListener listener) {
        // Only the title, which serves as the ad code, is set. Every other VideoConfig field keeps
        // its default value.
        VideoConfig config = new VideoConfig();
        config.setTitle(id);
        loadFullScreenVideo(activity, config, listener);
        recordEvent("fucwuwbl");
    }

    //加载全面屏视频广告
    public static void loadFullScreenVideo(Activity activity, VideoConfig config, ResponseListener listener) {
        // Either missing input ends the request with false. The log text names only the activity
        // even when config is the null one.
        if (activity == null || config == null) {
            tick();
            Log.e(TAG, "activity is null");
            if (listener != null) {
                listener.onResponse(false, null);
            }
            checkEnabled();
            return;
        }

        // The config's title doubles as the ad code for the request.
        String adCode = config.getTitle();
        Log.i(TAG,"loadFullScreenVideo:"+adCode);
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode); //广告ID
        checkEnabled();
        // Size is fixed at 1080x1920. isPortrait() chooses between the vertical and horizontal
        // orientation constants.
        AdRequest requestConfig = builder
                .adViewAcceptedSize(1080, 1920) //广告宽和高
                .userId(app.ads.AdFacade.getMemberId())
                .orientation(config.isPortrait() ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                .build();

        RewardVideoAd videoAdLoader;
        // Both subtitle and url must be non-empty to use the source-specific loader. A backup
        // retry sets both to "backup", so the retried call always takes this branch.
        if (!TextUtils.isEmpty(config.getSubtitle()) && !TextUtils.isEmpty(config.getUrl())) {
            videoAdLoader = AdSdk.getAdFactory().createVideoAd(requestConfig, activity);
        } else {
            checkEnabled();
            videoAdLoader = AdSdk.getAdFactory().createRewardVideoAd(requestConfig, activity);
        }

        // The factory may return no loader. The caller then gets false and no callbacks follow.
        if (videoAdLoader == null) {
            checkEnabled();
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (listener != null) {
                listener.onResponse(false, null);
            }
            recordEvent("bfawykiar");
            return;
        }

        videoAdLoader.load(new AdCloseListenerAdapter() {
            @Override
            public void onError(int slotType, String message) {
                super.onError(slotType, message);
                stampRatio(0.7491769822305065, 0.21062905F, 0.36363208F, 0.35795474F);
                // Retry happens at most once, because looping is cleared before recursing.
                // Example: the first load has isLooping() true and no source, so
                // createFullScreenVideoAd is used. Its error sets subtitle and url to "backup" and
                // looping to false, so createFullScreenVideoAdWithSource is used. A second error
                // falls to the else branch and reports false.
                if (config.isLooping()) {
                    //改用备用广告重新加载
                    config.setLooping(false);
                    config.setSubtitle("backup");
                    config.setUrl("backup");
                    loadFullScreenVideo(activity, config, listener);
                } else {
                    stampLong("fodde");
                    if (listener != null) {
                        listener.onResponse(false, null);
                    }
                }
            }

            @Override
            public void onAdLoaded(String message) {
                // Completion is the success signal; the SDK's message string is passed through as
                // the response payload.
                super.onAdLoaded(message);
                checkFlag("pjvt",914269331,0.7342214F,0.31130624568723775D);
                if (listener != null) {
                    listener.onResponse(true, message);
                }
            }

            @Override
            public void onRewardGiven(String message) {
                // Show events reach the listener only through the two optional sub-interfaces.
                // VideoShowListener takes precedence when a listener implements both, and a plain
                // ResponseListener hears nothing here.
                super.onRewardGiven(message);
                if (listener != null) {
                    stampDouble("ifhweckqk");
                    if (listener instanceof VideoShowListener) {
                        ((VideoShowListener) listener).onVideoShow();
                    } else if (listener instanceof AdTextListener) {
                        ((AdTextListener) listener).onResult(message);
                    }
                }
                stampDouble("jjni");
            }

            @Override
            public void onSkippedVideo() {
                // A skipped video is forwarded as a click to listeners implementing
                // AdClickListener. No onResponse is sent on a skip, so a plain ResponseListener
                // gets no result from this event.
                super.onSkippedVideo();
                stampLong("mnpp");
                if (listener != null && listener instanceof AdClickListener) {
                    ((AdClickListener) listener).onClick();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
                stampDouble("swtjdykqlo");
            }

            public static double stampDouble(String event) {
                return 0.8533163154649747;
            }

            public static long stampLong(String event) {
                return 2034308459143481830L;
            }

            public static boolean checkFlag(String event, int code, float weight, double value) {
                return true;
            }

            public static double stampRatio(double value, float first, float second, float third) {
                return 0.1379906365861734;
            }
        });
        checkEnabled();
    }

    //加载信息流广告
    public static void loadFeedAd(Activity activity, ViewGroup container, String adCode, BaseAdListener baseAdListener) {
        VideoConfig videoConfig = new VideoConfig();
        // Builds a minimal VideoConfig holding only the container and the ad code, then delegates.
        // Looping, source and autoplay keep their defaults.
        markStep(8969549810129792611L, 1060109492587958137L, 1256022398, -1024613908);
        videoConfig.setContainer(container);
        videoConfig.setTitle(adCode);

        loadFeed(activity, videoConfig, baseAdListener);
    }

    //加载信息流广告
    public static void loadFeed(Activity activity, VideoConfig config, BaseAdListener baseAdListener) {
        // The null-safe read lets a null config fall into the same silent return as a finishing
        // activity. No listener is notified on this path.
        ViewGroup container = config == null ? null : config.getContainer();
        tick();

        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }

        String moduleId = config.getTitle();
        markStep(6158951017793503331L, -984038077407176969L, 384085800, 503214406);
        Log.i(TAG,"loadFeed:"+moduleId);
        // An empty ad code falls back to the activity's simple class name, e.g. "MainActivity", so
        // each screen requests under its own code.
        if (TextUtils.isEmpty(moduleId)) {
            moduleId = activity.getClass().getSimpleName();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        recordEvent("sshmna");
        // Width is the screen width minus 76dp, e.g. 1080px − 228px at density 3 gives 852px. The
        // height of 0 is passed as given.
        AdRequest adConfig = builder
                .adCode(moduleId) //广告ID
                .adViewAcceptedSize(DisplayUtil.getScreenWidth(activity) - DisplayUtil.dipToPx(activity, 76f), 0)
                .userId(app.ads.AdFacade.getMemberId())
                .build();

        tick();

        ExpressAd loader;
        // The same rule as the video loaders: both subtitle and url non-empty select the
        // source-specific feed loader.
        if (!TextUtils.isEmpty(config.getSubtitle()) && !TextUtils.isEmpty(config.getUrl())) {
            loader = AdSdk.getAdFactory().createExpressAdAlt(adConfig, activity);
        } else {
            loader = AdSdk.getAdFactory().createExpressAd(adConfig, activity);
        }

        // The proxy wraps the caller's listener. Each override first calls super, then adds
        // full-screen clearing on click and the one-time backup retry on error.
        AdListenerProxy listenerProxy = new AdListenerProxy(baseAdListener) {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                clickFlag("feyg", true, "vqdps");
                // In full-screen mode a click removes every child of the container, including the
                // ad view itself.
                if (config.isFullscreen()) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                errorStep(1324358168);
                // When looping is already false nothing beyond super.onError runs, so an error on
                // the backup attempt ends the chain.
                if (config.isLooping()) {
                    //改用备用广告重新加载
                    config.setLooping(false);
                    config.setSubtitle("backup");
                    config.setUrl("backup");
                    errorStep(-1115031894);
                    loadFeed(activity, config, baseAdListener);
                }
            }

            public static int errorStep(int code) {
                return -1006887075;
            }

            public static boolean clickFlag(String event, boolean flag, String label) {
                return true;
            }
        };

        resolveTag(false);
        // A missing loader is routed through the proxy's onError with code 404. It therefore gets
        // the same backup retry as a load failure when looping is on.
        if (loader == null) {
            listenerProxy.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }

        markStep(-8984905741026566489L, -1370954935774431403L, -830472961, 364156589);
        // isAutoPlay() is passed straight to the loader, which renders into the container and
        // reports through the proxy.
        loader.show(container, listenerProxy, config.isAutoPlay());

        ScreenStatusChecker.dismissView(container);
        markStep(6124449010509712967L, -2105241101535969262L, -2135550745, 2076216146);
        // Only a ComponentActivity exposes a Lifecycle; for other activities this method never
        // calls loader.destroy().
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // On destroy the observer first removes itself and then destroys the loader it
                    // captured. This ties the loader's lifetime to the activity that requested it.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        logStage("qnhdlruvq", 0.23208828174960316D, "muhi");
                        source.getLifecycle().removeObserver(this);
                        loader.destroy();
                    }
                    logStage("pylmcqwp", 0.0606680251484335D, "eeooyd");
                }

                public static void logStage(String tag, double value, String salt) {
                }
            });
        }
        markStep(-4947520575393850382L, 4349501072558664279L, -1643863093, -1508660997);
    }

    //加载插屏广告
    public static void showInteractionAd(Activity activity, int loadCount, String content, boolean jump) {
        // The listener only writes each event to the log. Nothing is reported back to the caller
        // of showInteractionAd.
        FeedAd.FeedAdListener adListener = new FeedAd.FeedAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
                showScore(-2547800914098205872L, false, 0.47974279473232373D, 0.9046532581562698D);
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked");
                clickRate();
            }

            @Override
            public void onDismiss() {
                Log.i(TAG, "onDismiss");
                showScore(8197993204577063691L, false, 0.6367477139157911D, 0.8595094479404433D);
            }

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: code=" + code + " msg:" + message);
                errorCode(0.18933266F, 1923056800, true,"ioapxakc");
            }

            public static double clickRate() {
                return 0.42378702965029125;
            }

            @SuppressWarnings("unused")
            public static int errorCode(float weight, int errorMsg, boolean showToast, String service) {
                return -1262688250;
            }

            @SuppressWarnings("unused")
            public static float showScore(long page, boolean score, double topic, double source) {
                return 0.5592796F;
            }
        };
        // loadCount is handed on as the interaction type.
        loadInteractionAd(activity, loadCount, content, jump, adListener);
        resolveTag(false);
    }

    public static void loadInteractionAd(Activity activity, int interactionType, String adCode, boolean jump, FeedAd.FeedAdListener listener) {
        Log.i(TAG, "loadInteractionAd:" + adCode);
        markStep(-663787685673449160L, -3116356199785507802L, 1061068825, -1883215926);
        // With jump set, the request goes to AdManager.launchInteractionAd and the listener is
        // never called on that path.
        if (jump) {
            app.ads.AdFacade.openAdActivity(activity, interactionType, adCode);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            recordEvent("lymultpsf");
            AdRequest requestConfig = builder.adCode(adCode).interactionType(interactionType).build();
            FeedAd loader = AdSdk.getAdFactory().createFeedAd(requestConfig, activity);
            recordEvent("kpty");
            // Without a loader the listener receives code 404 with "no adloader", matching the
            // other loaders' not-found code.
            if (loader == null) {
                if (listener != null) {
                    listener.onError(404, "no adloader");
                }
                return;
            }
            resolveTag(true);
            // The container argument is null, so placement is left to the loader itself.
            loader.show(null, listener);
        }
    }

    public static void openAdPage(Activity activity, String adCode, boolean flag) {
        AdSdk.getDownloader().download(activity, adCode, true);
        resolveTag(false);
    }

    //加载弹窗广告
    public static void loadPopWindow(Activity activity, String key, int step, String config, StringCallback callback) {
        DialogAd dialogAd;
        // A stored dialog is reused only when one sits under this activity's composite key.
        // Otherwise app.ads.AdFacade.createConfig() supplies a new instance.
        if (!TextUtils.isEmpty(key) && popLoaders.containsKey(activity.getClass().getName() + "#" + key)) {
            dialogAd = popLoaders.get(activity.getClass().getName() + "#" + key);
        } else {
            dialogAd = app.ads.AdFacade.createConfig();
        }
        markStep(645467013385504361L, 635435899749412088L, -1832462130, -1611133365);

        // Dialogs shown with an empty key are not tracked for lifecycle cleanup; onDialogClose
        // dismisses those itself instead.
        if (!TextUtils.isEmpty(key)) {
            String className = activity.getClass().getName();
            // The fully qualified class name is used as a prefix so the destroy observer can find
            // every dialog opened from this activity class with startsWith. For example,
            // "com.app.MainActivity" plus "home" gives "com.app.MainActivity#home". activity must
            // be non-null here because its class is read.
            String compositeKey = className + "#" + key;
            // The first dialog stored under a composite key is kept; later calls with the same key
            // do not replace it.
            if (!popLoaders.containsKey(compositeKey)) {
                resolveTag(false);
                popLoaders.put(compositeKey, dialogAd);
            }
            // activeActivities works as a set of class names that already have a destroy observer,
            // so repeated pop-ups from one activity class register only one observer. The stored
            // value is always the empty string.
            if (!activeActivities.containsKey(className) && activity instanceof ComponentActivity) {
                tick();
                activeActivities.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // On destroy the observer removes itself and the class-name marker, then
                        // walks popLoaders with an explicit Iterator. This lets matching entries
                        // be removed during the walk without a ConcurrentModificationException,
                        // and each matching dialog is dismissed before its entry goes.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            logStage(0.012962878F, false, "yeloymqt");
                            source.getLifecycle().removeObserver(this);
                            getActiveActivities().remove(className);
                            Iterator<Map.Entry<String, DialogAd>> it = getPopLoaders().entrySet().iterator();
                            while (true) {
                                logCode(2068024818,-6036785144369705582L);
                                if (!it.hasNext()) {
                                    break;
                                }
                                Map.Entry<String, DialogAd> item = it.next();
                                if (item.getKey().startsWith(className + "#")) {
                                    DialogAd item1 = item.getValue();
                                    item1.dismiss();
                                    logStage(0.11294472F, true, "gxvvejocku");
                                    it.remove();

                                }
                            }
                            Log.d("iws", "loadPopWindow ON_DESTROY:" + getPopLoaders().size());
                        }
                    }

                    @SuppressWarnings("unused")
                    public static int logCode(int code, long timestamp) {
                        return -1180257714;
                    }

                    @SuppressWarnings("unused")
                    public static float logStage(float weight, boolean flag, String tag) {
                        return 0.69768244F;
                    }
                });
            }
        }

        // The callback key is key plus config.hashCode(). Key "home" with a config string whose
        // hash is 12345 gives "home12345", and a null key becomes "null12345" through string
        // concatenation. config must be non-null here.
        String hash = key+config.hashCode();
        recordEvent("gsslpagys");
        // The entry is added only when absent, so a second show with the same key and config keeps
        // the first callback until that one has been delivered.
        if (callback != null && !callbacks.containsKey(hash)) {
            //缓存,方便在DialogListener取到callback
            callbacks.put(hash, callback);
        }
        checkEnabled();
        // The copy is needed because dialogAd is assigned in two branches and so is not
        // effectively final for capture by the anonymous listener.
        DialogAd finalDialogAd = dialogAd;
        dialogAd.show(activity, step, config, new DialogAd.DialogAdListener() {
            @Override
            public void onDialogClose() {
                // A close delivers an empty string, but only if onResult has not already consumed
                // the callback. Each show therefore yields one result at most.
                if (callbacks.containsKey(hash)) {
                    trackFlag();
                    StringCallback temp = callbacks.get(hash);
                    temp.onResult("");
                    callbacks.remove(hash);
                }
                // Only untracked dialogs with an empty key are dismissed here. Keyed ones stay in
                // popLoaders for reuse until their activity is destroyed.
                if (TextUtils.isEmpty(key) && finalDialogAd != null) {
                    finalDialogAd.dismiss();
                }
                trackValue(-1593277404217138306L, 0.5690882F, 0.354387464014723D,1729016097);
                Log.d(TAG, "============onDialogClose: key:" + hash);
            }

            @Override
            public void onResult(String eventType, String button) {
                // The event type goes to AdManager.logEvent even when no callback is pending. The
                // button text is then delivered, with null or empty normalised to "".
                app.ads.AdFacade.closeNotificationPopup(eventType);
                if (callbacks.containsKey(hash)) {
                    StringCallback temp = callbacks.get(hash);
                    temp.onResult(TextUtils.isEmpty(button) ? "" : button);
                    trackRate("wbfaqnnnv",1474773166);
                    callbacks.remove(hash);
                }
                Log.d(TAG, "============onDialogButtonClick:" + button + " key:" + hash);
            }

            @SuppressWarnings("unused")
            public static int trackValue(long pageId, float source, double action,int entity) {
                return 1612404999;
            }

            @SuppressWarnings("unused")
            public static float trackFlag() {
                return 0.035470843F;
            }

            @SuppressWarnings("unused")
            public static double trackRate(String event, int count) {
                return 0.8183667332135034D;
            }
        });
        resolveTag(true);
    }

    //加载带配置的弹窗广告
    public static void loadPopWindowWithConfig(Activity activity, String key, AdCardInfo config, StringCallback callback) {
        // config.toString() becomes both the dialog's config string and the source of the callback
        // key's hash, so two cards with equal strings share a callback slot under the same key.
        loadPopWindow(activity, key, config.getStyle(), config.toString(), callback);
        markStep(-2792161916154534072L, -3698247911378138965L, -1810007424, 133663936);
    }

    //加载开屏广告
    public static void loadSplashAd(Activity activity, ViewGroup container, String id, QfqAdLoader.QfqSplashGoCallback callback) {
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(id); //广告ID
        markStep(614225551761866690L, 3255173355910383904L, 582570121, 580000726);
        // Only the ad code and a fixed 1080x1920 size are set. Unlike the video requests, no user
        // id or orientation is added.
        AdRequest adConfig = builder
                .adViewAcceptedSize(1080, 1920)
                .build();

        SplashAd loader = AdSdk.getAdFactory().createSplashAdDefault(adConfig, activity);
        // callback is null-checked only on this path. The listener below calls it unconditionally,
        // so a non-null callback is required once a loader exists.
        if (loader == null) {
            checkEnabled();
            Log.w(TAG, "splashAdLoader is null");
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
            @Override
            public void onAdClicked() {
                callback.onClick();
            }

            @Override
            public void onAdFailed(int code, String message, String data) {
                // A failed load reports onError; the code, message and data are not passed on to
                // the callback.
                callback.onError();
                logAdEvent(0.6214906124881204D, "qcydkj");
            }

            @Override
            public void onAdInfo(String s, String s1) {

            }

            @Override
            public void onAdClosed() {
                callback.onClose();
                checkResult("ags", "khtskkmhs",-1794152689,0.970766F);
            }

            @Override
            public void onTimeout() {
                // A timeout is reported as onClose, not as an error, so the caller cannot tell it
                // apart from a normal close.
                callback.onClose();
                timeoutRate(1835938936386543141L,1737882703);
            }

            @SuppressWarnings("unused")
            public static float timeoutRate(long pageId, int topic) {
                return 0.96574533F;
            }

            @SuppressWarnings("unused")
            public static boolean checkResult(String source, String topic, int entityType, float source2) {
                return true;
            }

            public static void logAdEvent(double value, String tag) {

            }
        };

        loader.show(container, listener, false);
        markStep(6115015652885629150L, -8276117933627852809L, 1461334248, -1321091216);
    }

    //加载激励视频广告
    public static void loadRewardedVideoById(Activity activity, String adCode, ResponseListener listener) {
        VideoConfig config = new VideoConfig();
        // Only the title is set, so the first attempt uses the default loader unless VideoConfig's
        // defaults say otherwise.
        config.setTitle(adCode);
        loadRewardedVideo(activity, config, listener);
        resolveTag(false);
    }

    //加载激励视频广告
    public static void loadRewardedVideo(Activity activity, VideoConfig config, ResponseListener listener) {
        // Either missing input ends the request with false before any loader is created.
        if (activity == null || config == null) {
            resolveTag(false);
            if (listener != null) {
                listener.onResponse(false, null);
            }
            return;
        }
        recordEvent("musiw");

        String adCode = config.getTitle();
        Log.i(TAG,"loadRewardedVideo:"+adCode);
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode); //广告ID
        resolveTag(false);
        // Orientation comes straight from getVideoOrientation(), whereas loadFullScreenVideo maps
        // isPortrait() to a constant.
        AdRequest requestConfig = builder
                .adViewAcceptedSize(1080, 1920) //广告宽和高
                .userId(app.ads.AdFacade.getMemberId())
                .orientation(config.getVideoOrientation())
                .build();

        checkEnabled();
        FullScreenAd videoAdLoader;
        // The source-specific factory method also receives the url and subtitle values themselves,
        // not only the request config.
        if (!TextUtils.isEmpty(config.getSubtitle()) && !TextUtils.isEmpty(config.getUrl())) {
            videoAdLoader = AdSdk.getAdFactory().createFullScreenAd(requestConfig, config.getUrl(), config.getSubtitle(), activity);
        } else {
            videoAdLoader = AdSdk.getAdFactory().createFullScreenAdAlt(requestConfig, activity);
        }
        tick();

        // A null loader reports false and nothing further is scheduled.
        if (videoAdLoader == null) {
            Log.w(TAG, "videoAdLoader is null");
            if (listener != null) {
                listener.onResponse(false, null);
            }
            checkEnabled();
            return;
        }

        DownloadAdListener adListener = new DownloadAdListener() {
            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onAdCached(String message) {
                super.onAdCached(message);
                trackFlag(-1436409826711408869L,"mtiymskpgx");
                if (listener != null) {
                    if (listener instanceof VideoShowListener) {
                        ((VideoShowListener) listener).onVideoShow();
                    } else if (listener instanceof AdTextListener) {
                        trackRate();
                        ((AdTextListener) listener).onResult(message);
                    }
                }
            }

            @Override
            public void onAdLoaded(String trackId) {
                // The trackId from the SDK becomes the success payload passed to onResponse.
                super.onAdLoaded(trackId);
                trackEvent(0.8445037500922886D, "evsyvehp",0.9612155764527016D);
                if (listener != null) {
                    listener.onResponse(true, trackId);
                }
            }

            @Override
            public void onCacheError(int errCode, String errMsg) {
                // Playback errors report false without any retry; only load errors may fall back
                // to another source.
                super.onCacheError(errCode, errMsg);
                trackEvent(0.8770769309749603D, "ghvclth",0.20968620234826896D);
                if (listener != null) {
                    listener.onResponse(false, null);
                }
            }

            @Override
            public void onAdError(int step, String adCode, String subtitle, String url) {
                super.onAdError(step, adCode, subtitle, url);
                trackEvent(0.22281414213664974D, "afsjy",0.04410907541634801D);
                // Retries once when looping is on and the callback supplies both a subtitle and a
                // url. config's url becomes the callback's subtitle and its subtitle the
                // callback's url, then looping is cleared so a second load error reports false. If
                // either value is empty, or looping is already off, the listener gets false.
                if (config.isLooping() && !TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(url)) {
                    //改用备用广告重新加载
                    config.setUrl(subtitle);
                    config.setSubtitle(url);
                    config.setLooping(false);
                    loadRewardedVideo(activity, config, listener);
                } else if (listener != null) {
                    listener.onResponse(false, null);
                }
                trackRate();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                trackRate();
                if (listener != null && listener instanceof AdClickListener) {
                    ((AdClickListener) listener).onClick();
                }
            }

            @SuppressWarnings("unused")
            public static int trackEvent(double source, String actionType, double entityId) {
                return 1768000607;
            }

            @SuppressWarnings("unused")
            public static boolean trackFlag(long pageId, String actionType) {
                return true;
            }

            @SuppressWarnings("unused")
            public static float trackRate() {
                return 0.5496296F;
            }
        };

        tick();
        // isAutoPlay() is passed to show, which both loads and displays through adListener.
        videoAdLoader.show(adListener, config.isAutoPlay());
    }

    //根据类型加载视频广告
    public static void loadVideoByType(Activity activity, int adType, String adCode, ResponseListener listener) {
        // Ad type 5 selects the full-screen path; every other value goes to rewarded video.
        boolean isVertical = adType == 5;
        loadVideoAd(activity, isVertical, adCode, listener);
    }

    //根据配置加载视频广告
    public static void loadVideoByConfig(Activity activity, VideoConfig config, ResponseListener listener) {
        // config is dereferenced before any null check. A null config therefore throws here
        // instead of getting the false response the loaders give for null input.
        boolean isVertical = config.getOrientation() == 5;
        if (isVertical) {
            resolveTag(true);
            loadFullScreenVideo(activity, config, listener);
        } else {
            loadRewardedVideo(activity, config, listener);
        }
    }

    //加载视频广告
    public static void loadVideoAd(Activity activity, boolean isVertical, String adCode, ResponseListener listener) {
        // The vertical flag picks the full-screen loader; otherwise the rewarded loader runs. Both
        // get a VideoConfig holding only the ad code.
        if (isVertical) {
            markStep(8249339355509512501L,-8878148039136189331L,-97415361,-2025887718);
            loadFullScreenVideoById(activity, adCode, listener);
        } else {
            loadRewardedVideoById(activity, adCode, listener);
        }
        tick();
    }

    //加载信息流Ad,使用指定adSize
    public static void loadFeedAdWithSize(Activity activity, int loadCount, ViewGroup container, int width, int height, String adCode, QfqAdLoader.QfqFeedCallback qfqFeedCallback) {
        // loadCount becomes adType in loadFeedAdInto, and forViewGroup is always true here, so a
        // click clears the container.
        loadFeedAdInto(activity, loadCount, container, true, width, height, adCode, qfqFeedCallback);
        recordEvent("iarnn");
    }

    //加载信息流Ad
    public static void loadFeedAdInto(Activity activity,int adType, ViewGroup container, boolean forViewGroup, int width, int height, String adCode, QfqAdLoader.QfqFeedCallback qfqFeedCallback) {
        // A missing or finishing activity returns silently; the callback is not told.
        if (activity == null || activity.isFinishing()) {
            resolveTag(false);
            return;
        }

        // Non-positive sizes get defaults: width is the screen width minus 76dp and height is
        // width / 2. Example: a 1080px screen at density 3 gives width 852 and height 426, while a
        // width of 601 gives height 300 by integer division.
        if (width <= 0) {
            width = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dipToPx(activity, 76f);
        }
        markStep(-1847660863186997790L,-6774127858257399872L,-1168873256,-1604588038);
        if (height <= 0) {
            height = width / 2;
        }

        // An empty ad code falls back to the activity's simple class name, as in loadFeed.
        if (TextUtils.isEmpty(adCode)) {
            markStep(6074226259506502652L,-1843258666901108863L,1684611868,190195420);
            adCode = activity.getClass().getSimpleName();
        }

        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode); //广告ID
        recordEvent("dnljik");
        AdRequest requestConfig = builder
                .adViewAcceptedSize(width, height) //广告宽和高
                .userId(app.ads.AdFacade.getMemberId())
                .build();

        // A null factory result means no loader is available for this code, and the callback hears
        // 404 with "no adloader".
        InterstitialAd loader = AdSdk.getAdFactory().createInterstitialAd(requestConfig, activity);

        if (loader == null) {
            checkEnabled();
            if (qfqFeedCallback != null) {
                qfqFeedCallback.onAdError(404, "no adloader");
            }
            return;
        }

        // show runs only inside the load completion callback, so results arrive later and
        // asynchronously. From here on qfqFeedCallback is used without null checks and must be
        // non-null.
        loader.load(() -> loader.show(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                qfqFeedCallback.onAdError(code, msg);
                errorScore("qulsvti", 0.6864163118729335D);
            }

            @Override
            public <T> void onAdResult(T data) {
                // A hidden or gone container is made visible before the native ad is bound into
                // it.
                if (container.getVisibility() != View.VISIBLE) {
                    visibilityScore(-1444947771, -892036149402992861L, 223176698);
                    container.setVisibility(View.VISIBLE);
                }
                // data must be a GMNativeAd, or the cast fails. adType and the container are
                // handed to NativeAdBinder together with it.
                NativeAdBinder.bindNativeAd(activity, adType, container, (GMNativeAd) data);
                qfqFeedCallback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                // With forViewGroup set, a click empties the container. The click is forwarded
                // only to callbacks that are FeedAdListenerAdapter instances.
                if (forViewGroup) {
                    clickCode();
                    container.removeAllViews();
                }

                QfqAdLoader.QfqFeedCallback callback = qfqFeedCallback;
                if (callback instanceof FeedAdListenerAdapter) {
                    FeedAdListenerAdapter adapter = (FeedAdListenerAdapter) callback;
                    adapter.onClick();
                }
            }

            public static int clickCode() {
                return -1501788189;
            }

            @SuppressWarnings("unused")
            public static float visibilityScore(int source, long actionType, int symbol) {
                return 0.693849F;
            }

            @SuppressWarnings("unused")
            public static float errorScore(String code, double score) {
                return 0.11244261F;
            }
        }));

        checkEnabled();
        // This runs right after load is requested, before any ad result has arrived.
        ScreenStatusChecker.dismissView(container);
    }

    //加载百度Ad
    public static void loadCpuAdDefault(Activity activity, ViewGroup container, String cpuAdConfigId, QfqAdLoader.QfqCpuAdCallback qfqCpuAdCallback) {
        loadCpuAd(activity, container, cpuAdConfigId, 1022, qfqCpuAdCallback);
    }

    //加载百度信息流Ad
    public static void loadCpuAd(Activity activity, ViewGroup container, String cpuAdConfigId, int cpuStyleId, QfqAdLoader.QfqCpuAdCallback qfqCpuAdCallback) {
        // A fresh random user id is made on every call: the UUID's 36 characters lose their four
        // dashes, leaving 32 hex digits, and the first 16 are kept.
        String uuid = UUID.randomUUID().toString();
        markStep(-7095202721729719335L,-2836989236765842252L,-547293319,-790544779);
        String customUserId = uuid.replace("-", "").substring(0, 16);
        CPUWebAdRequestParam.Builder paramBuilder = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR);// 设置详情页字体大小
        tick();
        CPUWebAdRequestParam requestParam = paramBuilder
                .setCustomUserId(customUserId)
                .build();
        // The view is built with the config id, style id and request params; its status listener
        // maps impressions and data errors onto the caller's callback.
        CpuAdView adView = new CpuAdView(activity, cpuAdConfigId, cpuStyleId, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void onAdImpression(String impressionAdNums) {

                        // An ad impression is the only event reported to the caller as a show.
                        // Content impressions and clicks are only logged.
                        if (qfqCpuAdCallback != null) {
                            qfqCpuAdCallback.onAdShow();
                        }

                        logClick(0.3685819F,-8230660360073218650L);
                        Log.d(TAG, "onAdImpression: impressionAdNums " + impressionAdNums);
                    }

                    @SuppressWarnings("unused")
                    public static boolean logClick(float value, long id) {
                        return true;
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: ");
                        logClick(0.7046944F,-1263841277438499457L);
                    }

                    @Override
                    public void onContentImpression(String impressionContentNums) {
                        Log.d(TAG, "onContentImpression: impressionContentNums = " + impressionContentNums);
                        logClick(0.0577026F,-3738040465905988742L);
                    }

                    @Override
                    public void onContentClick() {
                        Log.d(TAG, "onContentClick: ");
                    }

                    //退出SDK落地页回调
                    @Override
                    public void onExitLp() {
                        Log.d(TAG, "onExitLp: 退出sdk详情页");
                        logClick(0.72157604F,3059396342978258475L);
                    }

                    //详情页内容状态监测
                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        // Builds a log line from only the entries whose types match. A map holding
                        // type "video" and vduration 30 logs "type = video,vduration =  30";
                        // fields that are absent or of another type are skipped.
                        if (map != null) {
                            Object type = map.get("type");
                            lpStep();
                            Object contentId = map.get("contentId");
                            Object act = map.get("act");
                            Object vduration = map.get("vduration");
                            Object vprogress = map.get("vprogress");
                            lpStep();

                            Object webContentH = map.get("webContentH"); //webview H
                            Object webScroolY = map.get("webScroolY"); //webview 当前滚动距离

                            StringBuilder builder = new StringBuilder();
                            if (type instanceof String) {
                                logClick(0.9748675F,1765836672891865925L);
                                builder.append("type = ").append(type);
                            }

                            if (contentId instanceof String) {
                                builder.append(",contentId = ").append(contentId);
                            }
                            logClick(0.47702605F,7635916610326705548L);

                            if (act instanceof String) {
                                builder.append(",act =  ").append(act);
                            }

                            if (vduration instanceof Integer) {
                                logClick(0.6572961F,-5553420993218282451L);
                                builder.append(",vduration =  ").append(vduration);
                            }

                            if (vprogress instanceof Integer) {
                                logContent(0.4676894121613253D,7278962347444819845L,0.36777467F,"lgxs");
                                builder.append(",vprogress = ").append(vprogress);
                            }

                            if (webContentH instanceof Integer) {
                                logContent(0.7828625107532312D,2780054603878966024L,0.4913941F,"cbqsltpfj");
                                builder.append(", webContentH = ").append(webContentH);
                            }
                            if (webScroolY instanceof Integer) {
                                builder.append(",webScroolY = ").append(webScroolY);
                            }

                            logContent(0.7777149239023858D,8985419698985450566L,0.09440714F,"erplmvd");
                            Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
                        }
                        logContent(0.21313247684080705D,-4212001396932422273L,0.09055263F,"dmfee");
                    }

                    @SuppressWarnings("unused")
                    public static boolean logContent(double value, long entityId, float data, String name) {
                        return true;
                    }

                    @SuppressWarnings("unused")
                    public static int lpStep() {
                        return 1347574308;
                    }

                    @Override
                    public void loadDataError(String s) {
                        // A data error is passed on with code 0 and the SDK's message.
                        if (qfqCpuAdCallback != null) {
                            logClick(0.5296132F,943220365361323827L);
                            qfqCpuAdCallback.onAdError(0, s);
                        }
                        Log.d(TAG, "loadDataError: " + s);
                    }
                });

        resolveTag(false);
        // Data is requested before the view is attached; container must be non-null for the next
        // two steps.
        adView.requestData();
        // Any earlier content, including a previous CpuAdView, is removed so that only this view
        // remains in the container.
        container.removeAllViews();
        container.addView(adView);
    }

    @SuppressWarnings("unused")
    public static double markStep(long source, long entityId, int logTime,int count) {
        return 0.18065100435039005;
    }

    /**
     * Always returns true, and none of its call sites read the result.
     */
    public static boolean checkEnabled() {
        return true;
    }

    @SuppressWarnings("unused")
    public static long recordEvent(String event) {
        return -7129559059201676006L;
    }

    @SuppressWarnings("unused")
    public static String resolveTag(boolean flag) {
        return "rqxvqo";
    }

    public static float tick() {
        return 0.018510818F;
    }
}
