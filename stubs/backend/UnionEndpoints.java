/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's union jobs — the
 * channel attribution (ops/getAttributionInfo, answering the channel the package was installed
 * from), the channel check (ops/allowChannelInfo, allowing the channels it knows), the play-time
 * service of the union account (account-event/union/game-login and game-echo: the minutes an
 * account has left today; each game-echo heartbeat, sent every interval minutes, counts that many
 * minutes played), the channel report (vcoin/reportchannelinfo) and the common config
 * (base/commonConfig). The public static fields are the server's settings; reset() restores them
 * (from the settings backend.installChannel, dailyMinutes, pollMinutes and accountType) and forgets
 * the accounts.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UnionEndpoints {
    /** The channel each package was installed from; others get defaultChannel. */
    public static final Map<String, String> installChannels = new HashMap<>();
    public static volatile String defaultChannel = "vivo";
    /** The channels that ops/allowChannelInfo allows. */
    public static final Set<String> allowedChannels = new HashSet<>();
    /** Minutes an account (a minor: accountType 1) may play a day, and the poll interval. */
    public static volatile int dailyMinutes = 90;
    public static volatile int pollMinutes = 5;
    /** The account type the play-time service answers: 1 a minor, another an adult. */
    public static volatile int accountType = 1;
    public static volatile String quitWarnPrompt = "您今日游戏时长已用完";
    /** Minutes played per account: set by a test, raised by each heartbeat. */
    public static final Map<String, Integer> playedMinutes = new HashMap<>();

    private UnionEndpoints() {
    }

    public static synchronized void reset() {
        installChannels.clear();
        defaultChannel = BackendServer.setting("installChannel", "vivo");
        allowedChannels.clear();
        allowedChannels.add("vivo");
        dailyMinutes = Integer.parseInt(BackendServer.setting("dailyMinutes", "90"));
        pollMinutes = Integer.parseInt(BackendServer.setting("pollMinutes", "5"));
        accountType = Integer.parseInt(BackendServer.setting("accountType", "1"));
        playedMinutes.clear();
    }

    static void register() {
        reset();
        BackendServer.route("ops/getAttributionInfo", UnionEndpoints::attribution);
        BackendServer.route("ops/allowChannelInfo", UnionEndpoints::allowChannel);
        BackendServer.route("account-event/union/game-login", request -> playTime(request, false));
        BackendServer.route("account-event/union/game-echo", request -> playTime(request, true));
        BackendServer.route("vcoin/reportchannelinfo", request ->
                new JSONObject().put("respCode", 200).put("respMsg", "ok").toString());
        BackendServer.route("base/commonConfig", request ->
                BackendServer.ok(new JSONObject().put("value", "{}")));
    }

    private static String attribution(BackendServer.Request request) throws JSONException {
        String packageName = request.param("packageName", "");
        if (packageName.isEmpty()) {
            return new JSONObject().put("code", 1).put("msg", "packageName is missing").toString();
        }
        String channel;
        synchronized (UnionEndpoints.class) {
            channel = installChannels.containsKey(packageName) ? installChannels.get(packageName) : defaultChannel;
        }
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", channel).toString();
    }

    private static String allowChannel(BackendServer.Request request) throws JSONException {
        String channel = request.param("channelInfo", "");
        boolean allowed;
        synchronized (UnionEndpoints.class) {
            allowed = allowedChannels.contains(channel);
        }
        return new JSONObject().put("code", 200).put("message", allowed ? "allowed" : "not allowed")
                .put("data", allowed).toString();
    }

    /** The minutes the account has left today: its daily minutes less what it has played. */
    private static String playTime(BackendServer.Request request, boolean heartbeat) throws JSONException {
        String openId = request.param("openid", "");
        if (openId.isEmpty()) {
            return BackendServer.error(1, "openid is missing");
        }
        int left;
        synchronized (UnionEndpoints.class) {
            int played = playedMinutes.merge(openId, heartbeat ? pollMinutes : 0, Integer::sum);
            left = Math.max(0, dailyMinutes - played);
        }
        JSONObject data = new JSONObject().put("accountType", accountType).put("timeAvailable", left)
                .put("interval", pollMinutes).put("uuid", "uuid-" + openId)
                .put("quitWarnPrompt", quitWarnPrompt).put("gameType", 0);
        return BackendServer.ok(data);
    }
}
