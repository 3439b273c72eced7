/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's start — the device
 * login, the user's profile, and the game's member-version and config that decide the resident
 * notification; and WeChat: the profile a sign-in's code gives (WeiXin/GetUserInfo, each code
 * once) and the account bound (share/bindwechat: the open id sent, or else the one the last code
 * gave, as the app's encrypted form may arrive empty), which v1/getuser then reports.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StartEndpoints {
    /** Member ids by device (androidId), given out in order from 1000. */
    static final Map<String, Integer> MEMBERS = new LinkedHashMap<>();
    /**
     * The game config's systemConfig[8].config1 (setting backend.residentNotification): 1 raises
     * the resident notification.
     */
    public static int residentNotification = Integer.parseInt(BackendServer.setting("residentNotification", "1"));
    /** The WeChat account bound to the user (open id and nickname); null while none is. */
    public static volatile String wechatOpenId;
    public static volatile String wechatNickname;
    /** The open id and nickname the last sign-in code gave. */
    static volatile String signedInOpenId;
    static volatile String signedInNickname;
    /** Sign-in codes already exchanged for a profile. */
    static final java.util.Set<String> USED_CODES = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private StartEndpoints() {
    }

    static int member(BackendServer.Request request) {
        String device = request.param("androidId", request.param("openId", "device"));
        synchronized (MEMBERS) {
            return MEMBERS.computeIfAbsent(device, key -> 1000 + MEMBERS.size());
        }
    }

    /** The main screen's bottom tabs, by module name: the web page and the "mine" page. */
    static JSONObject navigation() throws org.json.JSONException {
        JSONArray tabs = new JSONArray()
                .put(new JSONObject().put("name", "QFQ_WEB").put("title", "首页")
                        .put("url", "https://nbweb.sample.example/page/home"))
                .put(new JSONObject().put("name", "QFQ_MINE").put("title", "我的"));
        return new JSONObject().put("defaultIndex", 0).put("list", tabs);
    }

    static void register() {
        BackendServer.route("binduser", request -> {
            boolean newMember = !MEMBERS.containsKey(request.param("androidId", "device"));
            JSONObject model = new JSONObject().put("id", member(request)).put("newMember", newMember)
                    .put("time", System.currentTimeMillis() / 1000);
            return BackendServer.okJson(model).put("ext", new JSONObject().put("coin", 0)).toString();
        });
        BackendServer.route("v1/getuser", request -> BackendServer.ok(new JSONObject()
                .put("nickname", wechatOpenId != null ? wechatNickname : "user" + member(request)).put("icon", "")
                .put("wechat", wechatOpenId != null ? 1 : 0).put("isNewMember", false).put("shareCode", "")));
        BackendServer.route("WeiXin/GetUserInfo", request -> {
            String code = request.param("code", "");
            if (code.isEmpty() || !USED_CODES.add(code)) {
                return BackendServer.error(40163, "invalid code");
            }
            // The device's one WeChat user, whose open id differs per app id as WeChat's do.
            String openId = "o" + Integer.toHexString(request.param("appId", "").hashCode());
            signedInOpenId = openId;
            signedInNickname = "wx_" + openId.substring(1);
            return BackendServer.ok(new JSONObject().put("openid", openId).put("unionid", "u" + openId)
                    .put("nickname", signedInNickname).put("sex", 0).put("headimgurl", "")
                    .put("province", "").put("city", "").put("country", "CN").put("language", "zh_CN"));
        });
        BackendServer.route("share/bindwechat", request -> {
            String openId = request.param("openId", signedInOpenId);
            if (openId == null) {
                return BackendServer.error(1, "openId is missing");
            }
            if (openId.equals(wechatOpenId)) {
                return BackendServer.error(2, "该微信号已绑定，无需重复绑定");
            }
            wechatOpenId = openId;
            wechatNickname = request.param("nickname", signedInNickname);
            return BackendServer.ok(new JSONObject().put("wechat", 1));
        });
        BackendServer.route("game/crush/member-version", request ->
                BackendServer.ok(new JSONObject().put("version", "1")));
        BackendServer.route("game/crush/config", request -> {
            JSONArray systemConfig = new JSONArray();
            for (int i = 0; i < 9; i++) {
                systemConfig.put(new JSONObject().put("config1", i == 8 ? residentNotification : 0));
            }
            return BackendServer.ok(new JSONObject().put("version", request.param("dv", ""))
                    .put("systemConfig", systemConfig));
        });
    }
}
