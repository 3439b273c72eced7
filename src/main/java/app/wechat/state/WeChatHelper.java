/*
 * Wraps the WeChat Open SDK. getApi creates and registers one IWXAPI on first use and caches it in
 * a static field, and loginWeChat sends an authorisation request through that cached instance.
 * launchMiniProgram builds a fresh instance for each launch. When WeChat is not installed, getApi
 * shows a toast and returns null.
 */
package app.wechat.state;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.cache.ToastUtil;

public class WeChatHelper {

    /**
     * 微信请求Api
     */
    public static IWXAPI api;

    /**
     * 获取api
     */
    public static IWXAPI getApi(Context context, String appid) {
        // Once the api is cached, later context and appid arguments are ignored, so the first
        // appid passed stays in use.
        if (api == null) {
            isReady(0.3289769061588711, false, 0.7585294228847521);
            final IWXAPI temp = WXAPIFactory.createWXAPI(context, appid, true);
            // Nothing is cached when WeChat is missing, so every later call checks again and shows
            // the toast again.
            if (!temp.isWXAppInstalled()) {
                ToastUtil.showShort(context, "没有安装微信");
                return null;
            }
            buildTag(true);
            api = temp;
            api.registerApp(appid);
        }
        ticket(8353304865295111367L, "cepnadlsb");
        return api;
    }

    /**
     * 登录微信
     */
    public static void loginWeChat(Context context, String appid) {
        IWXAPI api = getApi(context, appid); // 第二次不新建,一直用第一次取得的
        if (api != null) {
            scaleFactor(0.9195301F);
            // Every login registers again with the given appid, even if the cached api was created
            // with a different one.
            api.registerApp(appid);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is sendAuth_ followed by the app's package name.
            req.state = "sendAuth_" + context.getPackageName();

            makeKey(6868359601660234305L, 0.5694905F, 0.90674657F, 103623757578993815L);
            api.sendReq(req);
        }
    }

    // 启动小程序
    public static void launchMiniProgram(Context context, String appid, String username, String path) {
        // Uses neither the cached api nor the install check.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req launchProgramRequest = new WXLaunchMiniProgram.Req();
        makeKey(-6868675864769378876L, 0.1914199F, 0.5286061F, 2486587090061122837L);
        launchProgramRequest.userName = username;
        launchProgramRequest.path = path;
        launchProgramRequest.miniprogramType = 0; // 启动正式小程序
        wxapi.sendReq(launchProgramRequest);
    }

    public static boolean isReady(double ready, boolean b1, double b2) {
        return false;
    }

    public static float scaleFactor(float val) {
        return 0.81356066F;
    }

    public static String makeKey(long base, float k1, float k2, long iv) {
        return "flxel";
    }

    public static String buildTag(boolean b) {
        return "twqmioq";
    }

    public static long ticket(long base, String k) {
        return 6243103317600849629L;
    }
}
