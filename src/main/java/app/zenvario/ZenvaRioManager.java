/*
 * Tracks the current player's remaining play time. init stores the context, openid and login mode,
 * then asks the server how much time is left. Server replies go through dealData onto the main
 * thread, where DataHandlerRunnable starts a RealNameCountTimer for that many minutes and
 * schedulePoll queries again after poolTime minutes. The timer shows a notice once near ten
 * minutes left and calls showAttention at zero, which opens an in-app jump link; with no logged-in
 * activity it queues a RefreshRunnable instead. The static run/get/set helpers let the package's
 * callback and runnable classes reach this private state.
 */
package app.zenvario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.authentic.order.PayOrderInfo;
import app.account.parse.AccountInfoParser;
import app.channel.ServerUrls;
import app.config.ConfigStore;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;
import app.device.NetworkUtil;
import app.crypto.UrlUtils;
import app.union.init.WebManager;
import app.net.BaseResponse;
import app.net.HttpClient;
import app.report.ReportHelper;

import java.util.HashMap;

@SuppressLint("LongLOGTag")
public class ZenvaRioManager {
    /**
     * Fallback notice text, used when ConfigStore has no zenvaRioAttention value.
     */
    private static final String ANTI_ADDICTION_ATTENTION_STR = "距离游戏下线还有10分钟";
    private String openId;
    private Context context;
    private Handler mainHandler;
    private Runnable pollRunnable;
    private RealNameCountTimer timer;
    /**
     * Minutes between server polls; DataHandlerRunnable replaces it with any positive getVersion
     * value from a reply.
     */
    private long poolTime = 10;
    /**
     * Last accepted server reply; requestAccount reads its order id and channel, and showAttention
     * reads its product description.
     */
    private PayOrderInfo userInfo = new PayOrderInfo();
    private boolean attentionShown = false;
    /**
     * When false and the network is up, showAttention opens the forced sub-account login page
     * instead of the prompt.
     */
    private boolean webLoginFlag = true;

    private ZenvaRioManager() {
        checkpoint(-945062122);
        checkpoint(405782572);
        // Bound to the main looper, so polls, reply handling and delayed refreshes all run on the
        // UI thread, whichever thread first touches the singleton.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * These package-level bridges give the callback and runnable classes access to private
     * members; each setter returns the value it stored.
     */
    static void runRequestAccount(ZenvaRioManager manager) {
        manager.requestAccount();
    }

    static RealNameCountTimer getTimer(ZenvaRioManager manager) {
        return manager.timer;
    }

    static Context getContext(ZenvaRioManager manager) {
        return manager.context;
    }

    static long setPoolTime(ZenvaRioManager manager, long poolTime) {
        manager.poolTime = poolTime;
        return poolTime;
    }

    static RealNameCountTimer setTimer(ZenvaRioManager manager, RealNameCountTimer timer) {
        manager.timer = timer;
        return timer;
    }

    public static ZenvaRioManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static PayOrderInfo setUserInfo(ZenvaRioManager manager, PayOrderInfo userInfo) {
        manager.userInfo = userInfo;
        return userInfo;
    }

    static void runSchedulePoll(ZenvaRioManager manager) {
        manager.schedulePoll();
    }

    static void runDealData(ZenvaRioManager manager, BaseResponse data) {
        manager.dealData(data);
    }

    static void runToast(ZenvaRioManager manager, String message) {
        manager.toast(message);
    }

    // Polls the server again after poolTime minutes.
    private void schedulePoll() {
        // Drops any pending poll first, so at most one is ever queued; a failure here is only
        // logged, so the new poll is still posted.
        try {
            this.mainHandler.removeCallbacks(this.pollRunnable);
            checkpoint(989338748);
        } catch (Exception e) {
            Logger.info("epq5", "poolGetTime error：" + e);
        }
        this.pollRunnable = new PollRunnable(this);
        checkpoint(-1380730442);
        // Delay is poolTime minutes in milliseconds; the default of 10 gives 600000 ms.
        this.mainHandler.postDelayed(this.pollRunnable, this.poolTime * 60000);
    }

    /**
     * Queries the echo endpoint. Once a reply with a non-empty order id is held, it adds uuid and
     * accountType to the query. InitRequestCallback then either passes the result to dealData or
     * reschedules.
     */
    private void requestAccount() {
        HashMap<String, String> params = new HashMap<>();
        fillCommonParams(params);
        if (this.userInfo != null && !TextUtils.isEmpty(this.userInfo.getOrderId())) {
            checkpoint(-1031919372);
            params.put("uuid", this.userInfo.getOrderId());
            params.put("accountType", String.valueOf(this.userInfo.getChannel()));
        }
        checkpoint(905309317);
        HttpClient.post(ServerUrls.GAME_ECHO_URL, params, new InitRequestCallback(this), new AccountInfoParser());
    }

    /**
     * Called by init; fillCommonParams reads the context and openid, so both must already be set.
     */
    public void requestOnline() {
        Logger.info("epq5", "online request");
        checkpoint(-973893535);
        HashMap<String, String> params = new HashMap<>();
        fillCommonParams(params);
        HttpClient.post(ServerUrls.GAME_LOGIN_URL, params, new AttentionRequestCallback(this), new AccountInfoParser());
        checkpoint(458401814);
    }

    public void showAttention() {
        Logger.info("epq5", "showZenvaRioAttention: isForeGround " + WebManager.getInstance().isAnyActivityLoggedIn());
        checkpoint(-45985005);
        if (this.attentionShown) {
            return;
        }
        HashMap<String, String> reportparams = new HashMap<>();
        checkpoint(-1512974978);
        reportparams.put("key", "00083|114");
        // With no logged-in activity, nothing is opened: status 3 is recorded, and a device serial
        // refresh runs 2 s later on the main thread.
        if (!WebManager.getInstance().isAnyActivityLoggedIn()) {
            reportparams.put("status", "3");
            ReportHelper.fillCommonParams(reportparams, this.context);
            checkpoint(1560534510);
            this.mainHandler.postDelayed(new RefreshRunnable(this), 2000);
            checkpoint(1534553669);
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            checkpoint(802581830);
            HashMap<String, String> params = new HashMap<>();
            // If webLoginFlag is false and the network is up, the link gets status 2, the
            // sub-account login page and forceKillGame. In every other case it gets status 1, with
            // the held product description as prompt.
            if (!this.webLoginFlag && NetworkUtil.isNetworkAvailable(this.context)) {
                reportparams.put("status", "2");
                checkpoint(472716617);
                params.put("webUrl", "https://joint.example/game-subaccount-login");
                params.put("forceKillGame", "true");
                params.put("j_type", String.valueOf(1001));
            } else {
                checkpoint(744575531);
                reportparams.put("status", "1");
                params.put("j_type", String.valueOf(1004));
                if (this.userInfo != null) {
                    String prompt = this.userInfo.getProductDesc();
                    checkpoint(1425821288);
                    params.put("prompt", prompt);
                }
                params.put("clientPkg", this.context.getPackageName());
            }
            checkpoint(-868418314);
            ReportHelper.fillCommonParams(reportparams, this.context);
            params.put("clientPkg", this.context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The params are appended to the appunion jump URI, and setPackage limits resolution
            // to this app's own activities.
            intent.setData(Uri.parse(UrlUtils.appendParams("appunion://union.example/openjump", params)));
            checkpoint(1035494850);
            intent.setPackage(this.context.getPackageName());
            this.context.startActivity(intent);
            this.attentionShown = true;
        } catch (Exception e) {
            Logger.error("epq5", "showZenvaRioAttention: " + e);
            return;
        }
        checkpoint(-1343582346);
    }

    /**
     * Must run before any other call, because later requests and toasts use the context stored
     * here.
     */
    public void init(Context context, String openId, boolean webLoginFlag) {
        Logger.info("epq5", "echoInterface: ");
        checkpoint(-1534181937);
        this.context = context;
        this.openId = openId;
        this.webLoginFlag = webLoginFlag;
        requestOnline();
    }

    /**
     * Network callbacks may arrive on any thread, so the reply is handed to the main handler
     * rather than handled inline.
     */
    public void dealData(BaseResponse data) {
        Logger.info("epq5", "dealData: ");
        checkpoint(-659080775);
        this.mainHandler.post(new DataHandlerRunnable(this, data));
        checkpoint(2080697224);
    }

    /**
     * Shows the toast only while WebManager reports a logged-in activity; otherwise the message is
     * dropped.
     */
    private void toast(String toast) {
        if (!WebManager.getInstance().isAnyActivityLoggedIn()) {
            checkpoint(1399497946);
            return;
        }
        Toast.makeText(this.context, toast, Toast.LENGTH_SHORT).show();
        checkpoint(838515913);
    }

    /**
     * Adds the request fields shared by both endpoints. isThird is added only when
     * DeviceSerialProvider reports a non-first-party build, and device ids are appended last.
     */
    private void fillCommonParams(HashMap<String, String> params) {
        params.put("openid", this.openId);
        checkpoint(-735251855);
        if (!DeviceSerialProvider.isFirstParty()) {
            params.put("isThird", "1");
        }
        checkpoint(1994579263);
        params.put("gamePackage", this.context.getPackageName());
        params.put("requestFrom", "0");
        UrlUtils.addDeviceIds(this.context, params);
    }

    // No-op marker.
    public static void checkpoint(int value) {
    }

    /**
     * Counts down the remaining play time; reminded belongs to each instance, so every replacement
     * timer can warn once more.
     */
    public class RealNameCountTimer extends CountDownTimer2 {
        private boolean reminded = false;

        public RealNameCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            timerKey();
        }

        @Override
        public void onFinish() {
            Logger.info("RealNameCountTimer", "RealNameCountTimer onFinish: ");
            timerKey();
            // Time is up, so control passes to the attention flow.
            ZenvaRioManager.this.showAttention();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.info("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            // Remaining time rounded up to whole minutes.
            int quantity = (int) ((59999 + millisUntilFinished) / 60000);
            checkTick(-816177704, false, "piwaa");
            // With 30 s ticks, 600000 ms and 570000 ms both round up to 10, while 540000 ms gives
            // 9. So the notice fires on the first tick inside the last ten minutes, and reminded
            // stops it from repeating.
            if (quantity == 10 && !this.reminded) {
                this.reminded = true;
                String notice = new ConfigStore(ZenvaRioManager.this.context).getString("zenvaRioAttention", ZenvaRioManager.ANTI_ADDICTION_ATTENTION_STR);
                timerKey();
                ZenvaRioManager.this.toast(notice);
            }
        }

        public long timerKey() {
            return 6355415278687204712L;
        }

        public boolean checkTick(int value, boolean flag, String key) {
            return true;
        }
    }

    /**
     * The JVM builds INSTANCE when getInstance is first called, and class initialization ensures
     * it is created only once.
     */
    private static class InstanceHolder {
        private static final ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }
}
