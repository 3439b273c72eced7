/*
 * Part of the backend stand-in (BackendServer): the endpoints of the app's ad jobs — the ad
 * config ("Jbhuowa", AdConfig2's shape), the app-off notice, ad and analytics reports
 * ("eventreport", SensorsData/Track, SaveSensorsProperties), the risk checks (RiskDevice*,
 * DefenceBrush*) and the self-served reward video ("Ads/List"). The config hands out one ad
 * network for every ad kind (channel), plus a "backup" platform (AnyThink) for the backup loads;
 * the risk answers come from the days and flags kept here, which RiskDeviceDaysAdd raises.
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
     * network by priority ("csj", "gdt", "ks", ...), or "vivo" (the vivo SDK's splash and reward
     * on vivo devices, csj for the rest).
     */
    public static volatile String channel = "csj";
    /** Ad codes the config lists as feed positions of the mediation (csj_un) platform. */
    public static volatile String[] positions = {};
    /** Further platforms the config lists beside channel's and "backup" (e.g. "csj_un"). */
    public static volatile String[] alsoPlatforms = {};
    /** The config's ad switch (adTurn); 0 turns every ad off. */
    public static volatile int adTurn = 1;
    /** The config's riskIndicator (template.riskIndicator); null sends none. */
    public static volatile JSONObject riskIndicator;
    /** RiskDeviceCheck: whether this device is a risk device. */
    public static volatile boolean riskDevice;
    /** RiskDeviceDaysCheck: days this device went over its ad limits, and when that last changed. */
    public static volatile int riskDays;
    public static volatile long riskUpdateTime;
    /** DefenceBrushConfig / DefenceBrushIsRisk: whether the device check and its token mark the device. */
    public static volatile boolean defenceRisk;

    private AdEndpoints() {
    }

    static void register() {
        BackendServer.route("Jbhuowa", request -> config().toString());
        BackendServer.route("Home/AppOffNoticeWeb", request -> BackendServer.ok(new JSONObject()));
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
                .put("channel", "vivo".equals(network) ? "vivo" : "")
                .put("adTurn", adTurn)
                .put("turn", 1)
                .put("switchTo", 0)
                .put("off", 0)
                .put("isForceWaterfall", 1)
                .put("adPopConfirm", 1)
                .put("platform_str", "")
                .put("dimension", new JSONObject())
                .put("register_time", System.currentTimeMillis() / 1000)
                .put("position", positions());
        JSONArray platforms = new JSONArray().put(platform(network)).put(platform("backup"));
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
            // A direct network (vivo: csj for the kinds vivo does not serve): the priority list
            // picks it for every type.
            String direct = "vivo".equals(network) ? "csj" : network;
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

    static JSONArray positions() throws JSONException {
        JSONArray list = new JSONArray();
        for (String code : positions) {
            list.put(new JSONObject().put("code", code).put("type", 0)
                    .put("csj_un", "csj_un_feed").put("csj_unEnable", 1));
        }
        return list;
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
