/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's start — the device
 * login, the user's profile, and the game's member-version and config that decide the resident
 * notification.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StartEndpoints {
    /** Member ids by device (androidId), given out in order from 1000. */
    static final Map<String, Integer> MEMBERS = new LinkedHashMap<>();
    /** The game config's systemConfig[8].config1: 1 raises the resident notification. */
    public static int residentNotification = 1;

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
                .put("nickname", "user" + member(request)).put("icon", "").put("wechat", 0)
                .put("isNewMember", false).put("shareCode", "")));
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
