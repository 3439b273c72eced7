/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's newcomer jobs — the
 * check-in setting (Home/GetCheckinSetting, in app.config3.CheckinConfig's shape), the check-in
 * itself (Home/Checkin), the reward multiplier (Charge/MultipleDo), the newcomer gift
 * (Home/DoFirst), the daily Alipay withdrawal (application/alipay-every-day-withdraw-list,
 * Withdraw/Withdraw) and the app JSON config (Home/GetAppJsonConfig). The user's state is kept
 * here: the coin balance, the check-in streak (day of the seven-day cycle and the date of the last
 * check-in), the multiplier codes given out, whether the gift was taken and the days withdrawn.
 * A check-in marks the day, and a second one that day is refused; a withdrawal takes its coins
 * (10000 coins make 1 yuan). Replies carry the balance and the coins earned today in "ext", as the
 * app's parsers read it. The public static fields are the server's settings (reset() restores them
 * and a new user); today() can be moved with dayOffset. The settings backend.autoEjectWindow and
 * nativeFeed, and the new user's backend.coins, giftTaken and withdrawnToday, start them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class NewcomerEndpoints {
    /** Coins of each day of the seven-day check-in cycle. */
    public static volatile int[] checkinCoins = {100, 200, 300, 400, 500, 600, 700};
    /** The newcomer gift's coins. */
    public static volatile int firstReward = 5000;
    /** Video settings: -1 no video, 2 full-screen video, otherwise reward video. */
    public static volatile int checkVideoType = -1;
    public static volatile int npVideoType = -1;
    public static volatile int dwVideoType = -1;
    /** isDoubleCheckin: the check-in goes through the doubled (ad-backed) path. */
    public static volatile boolean doubleCheckin;
    /** isAutoEjectWindow: the app opens the check-in by itself. */
    public static volatile boolean autoEjectWindow = flag("autoEjectWindow", true);
    /** isautocheckin / isAutoGetVideo: the dialogs claim by themselves after their countdown. */
    public static volatile boolean autoCheckin;
    public static volatile boolean autoGetVideo;
    /** The multiplier a normal check-in offers (the result shows "x(mutiple+1)倍"). */
    public static volatile int multiple = 1;
    /**
     * The daily withdrawal's yuan per day of its seven-day cycle; the days ahead show theirs as
     * whole yuan (viewcoin).
     */
    public static volatile double[] withdrawYuan = {0.3, 1, 1, 2, 2, 3, 5};
    /** Home/GetAppJsonConfig's isNativefeed: the newcomer screens preload native feed ads. */
    public static volatile boolean nativeFeed = flag("nativeFeed", false);
    /** Days added to the real date, to move the server's today. */
    public static volatile int dayOffset;

    /** One user's state. */
    public static final class Account {
        public int coins = Integer.parseInt(BackendServer.setting("coins", "0"));
        public boolean giftTaken = flag("giftTaken", false);
        /** Coins earned on the day earnedOn. */
        public int earnedToday;
        public LocalDate earnedOn;
        public LocalDate lastCheckin;
        public int keepDays;
        public int checkinTimes;
        /** Multiplier codes given out and not used yet, with the coins they multiply. */
        public final Map<String, Integer> codes = new HashMap<>();
        public LocalDate firstWithdraw;
        public LocalDate lastWithdraw = flag("withdrawnToday", false) ? today() : null;
        /** Days of the withdrawal cycle taken. */
        public final Set<Integer> withdrawn = new HashSet<>();
    }

    /** The device's user (the app's requests here carry no member id of their own). */
    public static volatile Account user = new Account();

    private NewcomerEndpoints() {
    }

    static Account account(BackendServer.Request request) {
        return user;
    }

    static boolean flag(String setting, boolean fallback) {
        return Boolean.parseBoolean(BackendServer.setting(setting, String.valueOf(fallback)));
    }

    static void earn(Account account, int coin) {
        if (!today().equals(account.earnedOn)) {
            account.earnedOn = today();
            account.earnedToday = 0;
        }
        account.coins += coin;
        account.earnedToday += coin;
    }

    /** A new user and the default settings. */
    public static void reset() {
        user = new Account();
        checkinCoins = new int[]{100, 200, 300, 400, 500, 600, 700};
        firstReward = 5000;
        checkVideoType = -1;
        npVideoType = -1;
        dwVideoType = -1;
        doubleCheckin = false;
        autoEjectWindow = flag("autoEjectWindow", true);
        autoCheckin = false;
        autoGetVideo = false;
        multiple = 1;
        withdrawYuan = new double[]{0.3, 1, 1, 2, 2, 3, 5};
        nativeFeed = flag("nativeFeed", false);
        dayOffset = 0;
    }

    public static LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    static void register() {
        BackendServer.route("Home/GetCheckinSetting", request -> BackendServer.ok(setting(account(request))));
        BackendServer.route("Home/Checkin", NewcomerEndpoints::checkin);
        BackendServer.route("Charge/MultipleDo", NewcomerEndpoints::multipleDo);
        BackendServer.route("Home/DoFirst", NewcomerEndpoints::doFirst);
        BackendServer.route("application/alipay-every-day-withdraw-list", request ->
                BackendServer.ok(withdrawList(account(request))));
        BackendServer.route("Withdraw/Withdraw", NewcomerEndpoints::withdraw);
        BackendServer.route("Home/GetAppJsonConfig", request -> BackendServer.ok(new JSONObject()
                .put("isNativefeed", nativeFeed).put("afterSplash2ad", false)));
    }

    /** The streak day today's check-in is (or was) on: the next day after yesterday's, else 1. */
    static int streakDay(Account account) {
        LocalDate today = today();
        if (today.equals(account.lastCheckin)) {
            return account.keepDays;
        }
        if (today.minusDays(1).equals(account.lastCheckin)) {
            return account.keepDays % 7 + 1;
        }
        return 1;
    }

    static JSONObject setting(Account account) throws JSONException {
        boolean checkedIn = today().equals(account.lastCheckin);
        int day = streakDay(account);
        JSONArray coins = new JSONArray();
        for (int coin : checkinCoins) {
            coins.put(coin);
        }
        // After today's check-in the next one waits for tomorrow.
        long countdown = checkedIn ? LocalDateTime.now().until(
                LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS) : 0;
        return new JSONObject()
                .put("checkinIsOpen", true)
                .put("ischeckin", true)
                .put("checkinCoinList", coins)
                .put("checkinKeepDays", day)
                .put("checkinRemain", checkedIn ? 0 : 1)
                .put("checkinCountdown", countdown)
                .put("checkinTimes", account.checkinTimes)
                .put("checkinFromGeneral", checkinCoins[day - 1])
                .put("checkinCloseAble", 1)
                .put("checkinCloseAD", false)
                .put("checkVideoType", checkVideoType)
                .put("isDoubleCheckin", doubleCheckin)
                .put("isautocheckin", autoCheckin)
                .put("isAutoEjectWindow", autoEjectWindow)
                .put("isDisplayRPBtn", false)
                .put("firstStatus", account.giftTaken ? 0 : 1)
                .put("firstReward", firstReward)
                .put("npVideoType", npVideoType)
                .put("npCountdown", 3)
                .put("isNpCloseBtn", true)
                .put("isAutoGetVideo", autoGetVideo)
                .put("unShowAfterNp", false)
                .put("activate", account.giftTaken && !today().equals(account.lastWithdraw))
                .put("dwVideoType", dwVideoType);
    }

    /** checkinType 0 is the normal check-in (it offers a multiplier), 1 the doubled one. */
    static String checkin(BackendServer.Request request) throws JSONException {
        Account account = account(request);
        synchronized (account) {
            if (today().equals(account.lastCheckin)) {
                return refuse(2001, "今日已签到，明日再来吧");
            }
            int day = streakDay(account);
            boolean doubled = "1".equals(request.param("checkinType", "0"));
            int coin = checkinCoins[day - 1] * (doubled ? 2 : 1);
            account.lastCheckin = today();
            account.keepDays = day;
            account.checkinTimes++;
            earn(account, coin);
            JSONObject model = new JSONObject().put("coin", coin).put("day", day);
            if (!doubled && multiple > 0) {
                String code = "m" + account.checkinTimes + "_" + day;
                account.codes.put(code, coin);
                model.put("mutiple", new JSONObject().put("mutiple", multiple).put("key", code));
            }
            return withBalance(model, account);
        }
    }

    /** Pays a multiplier code once: the check-in's coins times the multiple offered. */
    static String multipleDo(BackendServer.Request request) throws JSONException {
        Account account = account(request);
        synchronized (account) {
            Integer base = account.codes.remove(request.param("code", ""));
            if (base == null) {
                return refuse(2002, "奖励已领取");
            }
            int coin = base * multiple;
            earn(account, coin);
            return withBalance(new JSONObject().put("coin", coin), account);
        }
    }

    static String doFirst(BackendServer.Request request) throws JSONException {
        Account account = account(request);
        synchronized (account) {
            if (account.giftTaken) {
                return refuse(2003, "新人礼已领取");
            }
            account.giftTaken = true;
            earn(account, firstReward);
            return withBalance(new JSONObject().put("coin", firstReward), account);
        }
    }

    /** The seven withdrawal days from the first withdrawal on; today's is 3 until it is taken. */
    static JSONObject withdrawList(Account account) throws JSONException {
        int currentDay = currentWithdrawDay(account);
        JSONArray list = new JSONArray();
        for (int i = 1; i <= withdrawYuan.length; i++) {
            int type;
            if (i < currentDay) {
                type = account.withdrawn.contains(i) ? 2 : 1;
            } else if (i == currentDay) {
                type = today().equals(account.lastWithdraw) ? 2 : 3;
            } else {
                type = 0;
            }
            double yuan = withdrawYuan[i - 1];
            list.put(new JSONObject().put("additional", "day" + i).put("alipayEveryDayWithdrawEnum", type)
                    .put("coin", yuan).put("viewcoin", (int) yuan));
        }
        return new JSONObject().put("currentDay", currentDay).put("list", list).put("rtanoad", false);
    }

    static int currentWithdrawDay(Account account) {
        if (account.firstWithdraw == null) {
            return 1;
        }
        return (int) Math.min(withdrawYuan.length, ChronoUnit.DAYS.between(account.firstWithdraw, today()) + 1);
    }

    /** Takes today's withdrawal: its coins leave the balance. */
    static String withdraw(BackendServer.Request request) throws JSONException {
        Account account = account(request);
        synchronized (account) {
            if (today().equals(account.lastWithdraw)) {
                return refuse(2004, "今日已提现");
            }
            int day = currentWithdrawDay(account);
            int coin = (int) Math.round(withdrawYuan[day - 1] * 10000);
            coin = Integer.parseInt(request.param("coin", String.valueOf(coin)));
            if (account.coins < coin) {
                return refuse(2005, "金币不足");
            }
            account.coins -= coin;
            if (account.firstWithdraw == null) {
                account.firstWithdraw = today();
            }
            account.lastWithdraw = today();
            account.withdrawn.add(day);
            return withBalance("", account);
        }
    }

    static String withBalance(Object model, Account account) throws JSONException {
        return BackendServer.okJson(model).put("ext", balance(account)).toString();
    }

    /** The user's coins, their yuan and the coins earned today. */
    static JSONObject balance(Account account) throws JSONException {
        return new JSONObject().put("coin", account.coins).put("cash", account.coins / 10000.0)
                .put("today", today().equals(account.earnedOn) ? account.earnedToday : 0);
    }

    /** A refusal as the app's HTTP layer reads it: status and statuscode with msg and error. */
    static String refuse(int code, String message) throws JSONException {
        return new JSONObject().put("status", code).put("statuscode", code).put("code", code)
                .put("msg", message).put("error", message).toString();
    }
}
