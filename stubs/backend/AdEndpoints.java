/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's ad jobs — the ad
 * config ("Jbhuowa", AdConfig2's shape), the app-off notice, ad and analytics reports
 * ("eventreport", SensorsData/Track, SaveSensorsProperties), the risk checks (RiskDevice*,
 * DefenceBrush*) and the self-served reward video ("Ads/List"). The config hands out one ad
 * network for every ad kind (channel), plus a "backup" platform (AnyThink) for the backup loads,
 * and a position entry for each ad code listed in positions; the risk answers come from the days
 * and flags kept here, which RiskDeviceDaysAdd raises. The settings start from the system
 * properties backend.adNetwork, adChannel, positions, risk, notice, noticeForceClose and
 * wechatAppId.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AdEndpoints {
    /**
     * The network the config gives every ad kind: "csj_un" or "top_un" (union switches), a direct
     * network by priority ("csj", "gdt", "ks", ...), "vivo" (the vivo SDK's splash and reward
     * on vivo devices, csj for the rest) or "backup" (switchTo: the backup platform takes over).
     */
    public static volatile String channel = BackendServer.setting("adNetwork", "csj");
    /** The config's channel, which the app takes as its app key; null: "vivo" for vivo, else "". */
    public static volatile String appChannel = BackendServer.setting("adChannel", null);
    /**
     * Ad codes the config lists as positions of channel's network, with the express render type
     * (1) that the csj interstitial and banner loaders take and the feed loader also renders; a
     * code may give its position's type ("code:6", a native feed), else 0.
     */
    public static volatile String[] positions = list("positions");
    /** Further platforms the config lists beside channel's and "backup" (e.g. "csj_un"). */
    public static volatile String[] alsoPlatforms = {};
    /** The config's ad switch (adTurn); 0 turns every ad off. */
    public static volatile int adTurn = 1;
    /** The setting backend.risk=true turns on riskIndicator, riskDevice and defenceRisk. */
    static final boolean RISK = Boolean.parseBoolean(BackendServer.setting("risk", "false"));
    /** The config's riskIndicator (template.riskIndicator); null sends none. */
    public static volatile JSONObject riskIndicator = RISK ? new JSONObject() : null;
    /** RiskDeviceCheck: whether this device is a risk device. */
    public static volatile boolean riskDevice = RISK;
    /** RiskDeviceDaysCheck: days this device went over its ad limits, and when that last changed. */
    public static volatile int riskDays;
    public static volatile long riskUpdateTime;
    /** DefenceBrushConfig / DefenceBrushIsRisk: whether the device check and its token mark the device. */
    public static volatile boolean defenceRisk = RISK;
    /** Home/AppOffNoticeWeb: the notice page's URL (null: no notice) and whether closing it ends the app. */
    public static volatile String noticeUrl = BackendServer.setting("notice", null);
    public static volatile boolean noticeForceClose = Boolean.parseBoolean(BackendServer.setting("noticeForceClose", "false"));
    /** The config's WeChat app id (template.weChatAppID) for sign-in and binding; null sends none. */
    public static volatile String weChatAppId = BackendServer.setting("wechatAppId", null);

    private AdEndpoints() {
    }

    static void register() {
        BackendServer.route("Jbhuowa", request -> config().toString());
        BackendServer.route("Home/AppOffNoticeWeb", request -> BackendServer.ok(noticeUrl == null ? new JSONObject()
                : new JSONObject().put("forceClose", noticeForceClose ? 1 : 0).put("noticeUrl", noticeUrl)));
        BackendServer.route("eventreport", request -> BackendServer.ok(new JSONObject()));
        BackendServer.route("SensorsData/Track", request -> BackendServer.ok(new JSONObject()));
        BackendServer.route("SaveSensorsProperties", request -> BackendServer.ok(new JSONObject()));
        BackendServer.route("RiskDeviceCheck", request ->
                BackendServer.ok(new JSONObject().put("hasRisk", riskDevice)));
        BackendServer.route("RiskDeviceDaysCheck", request -> BackendServer.ok(new JSONObject()
                .put("days", riskDays).put("updateTime", riskUpdateTime)));
        BackendServer.route("RiskDeviceDaysAdd", request -> {
            riskDays++;
            riskUpdateTime = System.currentTimeMillis();
            return BackendServer.ok(new JSONObject().put("days", riskDays));
        });
        BackendServer.route("RiskDeviceCollect", request -> BackendServer.ok(new JSONObject()));
        BackendServer.route("DefenceBrushIsRisk", request ->
                BackendServer.ok(new JSONObject().put("isImplement", defenceRisk)));
        BackendServer.route("DefenceBrushConfig", request ->
                BackendServer.ok(new JSONObject().put("isImplement", defenceRisk).put("checkTime", -1)));
        BackendServer.route("channel/screen-status", request -> BackendServer.ok(new JSONObject()));
        BackendServer.route("Ads/List", AdEndpoints::adsList);
    }

    /** The ad config: status 0 and the AdConfigModel the selector reads. */
    static JSONObject config() throws JSONException {
        String network = channel;
        JSONObject model = new JSONObject()
                .put("appId", 0)
                .put("channel", appChannel != null ? appChannel : "vivo".equals(network) ? "vivo" : "")
                .put("adTurn", adTurn)
                .put("turn", 1)
                .put("switchTo", "backup".equals(network) ? 1 : 0)
                .put("off", 0)
                .put("isForceWaterfall", 1)
                .put("adPopConfirm", 1)
                .put("platform_str", "")
                .put("dimension", new JSONObject())
                .put("register_time", System.currentTimeMillis() / 1000)
                .put("position", positions(network));
        JSONArray platforms = new JSONArray().put(platform(network));
        if (!"backup".equals(network)) {
            platforms.put(platform("backup"));
        }
        if (!"csj".equals(network)) {
            // The Pangle SDK's init is what reports the start-up done when no mediation id is set.
            platforms.put(platform("csj"));
        }
        for (String name : alsoPlatforms) {
            platforms.put(platform(name));
        }
        model.put("platform", platforms);
        if ("csj_un".equals(network)) {
            model.put("csj_unEnable", unitedEnable());
        } else if ("top_un".equals(network)) {
            model.put("top_unEnable", unitedEnable());
        } else {
            // A direct network (vivo: csj for the kinds vivo does not serve; backup: csj for the
            // kinds it lacks): the priority list picks it for every type.
            String direct = direct(network);
            JSONArray priority = new JSONArray();
            for (int type = 0; type <= 7; type++) {
                priority.put(new JSONObject().put("type", type).put(direct, 100));
            }
            model.put("priority", priority);
        }
        JSONObject template = new JSONObject()
                .put("download", new JSONObject().put("onoff", false).put("list", new JSONArray()))
                .put("bottomNavigationList", StartEndpoints.navigation())
                .put("verifyBottomNavigationList", StartEndpoints.navigation());
        if (riskIndicator != null) {
            template.put("riskIndicator", riskIndicator);
        }
        if (weChatAppId != null) {
            template.put("weChatAppID", weChatAppId);
        }
        model.put("template", template);
        return BackendServer.okJson(model).put("ext", new JSONObject().put("token", "token")
                .put("systime", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /** A platform entry: its app id and key and one ad id per kind, named after the platform. */
    static JSONObject platform(String name) throws JSONException {
        JSONObject platform = new JSONObject().put("channel", name)
                .put("id", name + "_app").put("appKey", name + "_key");
        for (String kind : new String[]{"feed", "splash", "banner", "interaction", "reward",
                "fullscreen", "interactionfull"}) {
            platform.put(kind, name + "_" + kind);
        }
        return platform;
    }

    /**
     * A position per listed code: a union network's id with its switch on, or the direct network's
     * id and render type with a priority that picks it.
     */
    static JSONArray positions(String network) throws JSONException {
        JSONArray list = new JSONArray();
        for (String entry : positions) {
            String code = entry.split(":")[0];
            JSONObject position = new JSONObject().put("code", code)
                    .put("type", entry.contains(":") ? Integer.parseInt(entry.split(":")[1]) : 0);
            if (network.endsWith("_un")) {
                position.put(network, network + "_" + code).put(network + "Enable", 1);
            } else {
                String direct = direct(network);
                position.put(direct, direct + "_" + code).put(direct + "RenderType", 1)
                        .put("priority2020", new JSONObject().put(direct, 100));
            }
            list.put(position);
        }
        return list;
    }

    static String direct(String network) {
        return "vivo".equals(network) || "backup".equals(network) ? "csj" : network;
    }

    static String[] list(String setting) {
        String value = BackendServer.setting(setting, "");
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    static JSONObject unitedEnable() throws JSONException {
        JSONObject enable = new JSONObject();
        for (String kind : new String[]{"feed", "splash", "banner", "interaction", "reward",
                "fullscreen", "interactionfull"}) {
            enable.put(kind + "Enable", 1);
        }
        return enable;
    }

    /**
     * The self-served ads for the slot asked for (codeId): one HTML creative, Base64 as the app
     * decodes it, whose script tells the app the video's length through its "QFQAd" interface.
     */
    static String adsList(BackendServer.Request request) throws JSONException {
        String codeId = request.param("codeId", "");
        if (codeId.isEmpty()) {
            return BackendServer.error(1, "no codeId");
        }
        String html = "<html><body><h3>" + codeId + "</h3><script>"
                + "window.QFQAd && QFQAd.onAdVideoInfo('{\"time\":15}');"
                + "window.QFQAd && QFQAd.onAdShow();</script></body></html>";
        JSONObject creative = new JSONObject().put("type", 1).put("width", 1080).put("height", 1920)
                .put("content", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
        return BackendServer.ok(new JSONObject().put("adsList", new JSONArray().put(creative)));
    }
}
