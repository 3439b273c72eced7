/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's web jobs and its mine
 * tab. appupdate offers the newest version (setting backend.updateVersion, "none" for none;
 * forced with backend.updateForced; its APK at download/app-update.apk) to a request whose version
 * is older; v1/OtherTabs lists the mine tab's tasks; v2/Withdraw/WithdrawList gives
 * the withdraw list with the user's kept coins and WeChat binding; home/Recommend2Summary0602 counts the task clicks it
 * is told about; Home/PullUpAppConfigConfig2 gives the pull-up config, whose wechartLoginWin
 * (setting backend.wechatLoginWin) makes binding go through the withdraw confirm dialog.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WebEndpoints {
    static final String LATEST_VERSION = BackendServer.setting("updateVersion", "9.9.9");
    static final boolean UPDATE_FORCED = NewcomerEndpoints.flag("updateForced", false);
    static final String APK_BODY = "APK of version " + LATEST_VERSION;
    static final Map<String, Integer> CLICKS = new ConcurrentHashMap<>();
    public static volatile boolean wechatLoginWin = NewcomerEndpoints.flag("wechatLoginWin", false);

    private WebEndpoints() {
    }

    static void register() {
        BackendServer.route("appupdate", request -> {
            JSONObject reply = new JSONObject().put("status", 0).put("msg", "ok");
            String version = request.param("version", request.param("_av", "0"));
            if (compare(version, LATEST_VERSION) < 0) {
                reply.put("model", new JSONObject().put("must", UPDATE_FORCED ? 1 : 0).put("version", LATEST_VERSION)
                        .put("content", "新版本 " + LATEST_VERSION).put("ignore", 0)
                        .put("apk", "http://" + request.host + "/download/app-update.apk"));
            }
            return reply.toString();
        });
        BackendServer.route("download/app-update.apk", request -> APK_BODY);
        BackendServer.route("v1/OtherTabs", request -> {
            JSONArray tasks = new JSONArray();
            if ("usercenter".equals(request.param("flags", "usercenter"))) {
                tasks.put(task(1, "每日签到", "签到领金币", 6, "page/task/checkin"));
                tasks.put(task(2, "看视频", "看视频领金币", 7, "page/task/video"));
            }
            return new JSONObject().put("status", 0)
                    .put("model", new JSONObject().put("tabs", new JSONObject().put("usercenter", tasks))).toString();
        });
        BackendServer.route("home/Recommend2Summary0602", request -> {
            String id = request.param("statisticid", "");
            return BackendServer.ok(new JSONObject().put("statisticid", id).put("count", CLICKS.merge(id, 1, Integer::sum)));
        });
        BackendServer.route("Home/PullUpAppConfigConfig2", request -> BackendServer.ok(new JSONObject()
                .put("appId", request.param("appId", "")).put("wechartLoginWin", wechatLoginWin)));
        BackendServer.route("v2/Withdraw/WithdrawList", request -> new JSONObject().put("status", 0)
                .put("model", new JSONObject().put("wechat", StartEndpoints.wechatOpenId != null ? 1 : 0)
                        .put("list", new JSONArray()))
                .put("ext", NewcomerEndpoints.balance(NewcomerEndpoints.user)).toString());
    }

    static JSONObject task(int id, String title, String desc, int action, String url) throws org.json.JSONException {
        return new JSONObject().put("id", id).put("title", title).put("desc", desc).put("action", action)
                .put("icon", "").put("actionSetting", new JSONObject().put("url", url).put("name", title));
    }

    /** Compares dotted version names number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
