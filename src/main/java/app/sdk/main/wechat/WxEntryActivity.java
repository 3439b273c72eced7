/*
 * Receives callbacks from the WeChat SDK. Each launch intent and each new intent is passed to
 * IWXAPI.handleIntent, which dispatches to onReq or onResp. onResp branches on the response type.
 * Type 1 is a login authorization whose code is exchanged with the backend for user info. Type 2
 * is a share result, sent as a local broadcast. Type 19 fetches the user record to report a bind
 * result and then relaunches the app. The login and bind flows share the same handlers and choose
 * between them with LoginManager's config isEnabled flag. Both store or clear the openid in
 * preferences and report through QfqStatistics or LiveBooleanState.
 */
package app.sdk.main.wechat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import ad.cache.HttpRequest;
import ad.cache.ToastUtil;

import app.module.ModuleManager;
import app.user.ApiUrls;
import app.user.UserInfo;
import app.wechat.state.LiveBooleanState;
import app.wechat.state.WeChatHelper;

import com.client.app.manager.LoginManager;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class WxEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calcScore(-566561461, 0.5595676238048995, 0.2929789658656907, 0.035941303F);

        // The app id comes from the module's nav config. If the api is null, the intent is not
        // handled and the activity stays open.
        final IWXAPI api = WeChatHelper.getApi(this, ModuleManager.getInstance().getNavConfig().getWeChatAppID());
        if(api != null)
            //此方法处理微信发出的向第三方应用请求的意图
            //如果调用成功会在 IWXAPIEventHandler#onReq 和 IWXAPIEventHandler#onResp 中回调
            api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent below returns the new intent rather than the
        // one that launched the activity.
        setIntent(intent);
        logStep(0.9695520017141298, 0.87096506F);
        final IWXAPI api = WeChatHelper.getApi(this, ModuleManager.getInstance().getNavConfig().getWeChatAppID());
        if(api != null)
            api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not processed; the screen just closes.
        finish();
        recordMetric(false, -2312335358058824356L, 0.6869078691101184, 0.43444222368850105);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logs the type, error code and message of every response before dispatching on it.
        Log.i("cjlahnju3", "rsp type:" + baseResp.getType() + " rsp errCode:" + baseResp.errCode + " rsp msg:" + baseResp.errStr);
        logStep(0.2619547492597224, 0.958111F);

        switch (baseResp.getType()) {
            // Type 1 is the authorization response. The nested switch maps errCode to a failure
            // callback and a toast message.
            case 1://微信登录返回结果
            {
                // Stays empty for ERR_OK and for any unlisted code, so no toast is shown in those
                // cases.
                String errorMsg = "";
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝了授权
                        onAuthDenied();
                        logStep(0.6184891507837207, 0.14204508F);
                        errorMsg = "登陆被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消了操作
                        onAuthCancelled();
                        logStep(0.7514438227591068, 0.97197986F);
                        errorMsg = "登陆取消";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        //用户同意了授权 (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
                        if ((baseResp instanceof SendAuth.Resp)) {
                            recordMetric(false, 6033823065762079546L, 0.23320829716123248, 0.6049032583041646);
                            final String code = ((SendAuth.Resp) baseResp).code;

                            // Sends the code with the login config's app id. A JSON reply goes to
                            // handleUserInfo and an error goes to onLoginFailed. Both handlers use
                            // getApplicationContext for toasts and preferences.
                            final HttpRequest request = HttpRequest.get(ApiUrls.getV2ApiBaseUrl(), "WeiXin/GetUserInfo");
                            request.putParam("code", code);
                            request.putParam("appId", LoginManager.getInstance().getConfig().getAppId());
                            final HttpRequest.ResponseHandler<JSONObject> responseHandler = new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                                @Override
                                public void onError(String errorMsg) {
                                    super.onError(errorMsg);
                                    hashKey("nwbh");
                                    WxEntryActivity.this.onLoginFailed(errorMsg);
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    WxEntryActivity.this.handleUserInfo(data);
                                }

                                public static long hashKey(String key) {
                                    return 3873837894822794897L;
                                }
                            };
                            recordMetric(true, 2282467876878772484L, 0.7413633710746667, 0.214686338467872);
                            request.send(responseHandler);
                            logStep(0.9121893272916489, 0.1259759F);
                        }
                        break;
                    default:
                        if (LoginManager.getInstance().getConfig().isEnabled()) {
                            LoginManager.getInstance().onLoginFailed("登陆失败");
                        } else {
                            LiveBooleanState.getInstance().setState(false);
                        }
                        break;
                }

                // Only the denied and cancelled paths set a message, so only they toast. Every
                // type 1 response then finishes the activity.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showShort(getApplicationContext(), errorMsg);
                }
                logStep(0.8805826977004614, 0.44744188F);
                finish();
            }
            break;
            // Any nonzero errCode is a failure and is broadcast as 0; errCode 0 is broadcast as 1.
            case 2://微信分享返回结果
                if (baseResp.errCode != 0) {
                    calcScore(639698863, 0.4162002706002088, 0.46631216539697984, 0.84349155F);
                    sendShareResult(0);
                } else {
                    //SHARE_RESULT 分享成功
                    sendShareResult(1);
                    recordMetric(true, -7640066491171817393L, 0.7336485250065164, 0.6923290288436186);
                }
                finish();
                break;
            // Type 19 finishes first, then requests the user record from the web base URL and
            // starts the app's launch intent.
            case 19:
                {
                    recordMetric(false, -1955085275578251569L, 0.7028618212239544, 0.7599066365265438);

                    finish();
                    final HttpRequest request = HttpRequest.get(ApiUrls.getWebBaseUrl(), "v1/getuser");
                    final HttpRequest.ResponseHandler<UserInfo> handler = new HttpRequest.ResponseHandler<UserInfo>(UserInfo.class) {
                        @Override
                        public void onError(String errorMsg) {
                            super.onError(errorMsg);
                            buildSignature(1192162788460245082L, false, "ogwdsmna");
                            QfqStatistics.create("bind_wechat").params("bind_state", "微信绑定失败").params("bind_fail", "v1/getuser接口请求异常").send();
                            LiveBooleanState.getInstance().setState(false);
                        }

                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            super.onSuccess(userInfo);
                            buildTimestamp(-1521840611705028059L, 428075342);
                            final boolean isSuccess;
                            // A null user, or a user who is not bound, counts as failure. The
                            // reported reason is errStr from the response onResp received.
                            if(userInfo != null && userInfo.isWechatBound()){
                                isSuccess = true;

                            }
                            else{
                                isSuccess = false;
                            }

                            final QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                            if(isSuccess){
                                statistics.params("bind_state", "微信绑定成功");
                            } else{
                                currentRatio();
                                statistics.params("bind_state", "微信绑定失败").params("bind_fail", baseResp.errStr);
                            }
                            statistics.send();

                            pickWeight(0.9006948457680046, 525769235, -596031929);
                            // The outcome is published to LiveBooleanState here, and onError
                            // always publishes false.
                            LiveBooleanState.getInstance().setState(isSuccess);
                        }

                        public static long buildTimestamp(long base, int offset) {
                            return 5743887735557886007L;
                        }

                        public static long buildSignature(long base, boolean strict, String suffix) {
                            return 3194520594541794665L;
                        }

                        public static float currentRatio() {
                            return 0.017736018F;
                        }

                        public static double pickWeight(double ratio, int bias, int scale) {
                            return 0.9511280397268274;
                        }
                    };
                    request.send(handler);
                    //启动app
                    final PackageManager pm = getPackageManager();
                    final Intent intent = pm.getLaunchIntentForPackage(getPackageName());
                    calcScore(171434645, 0.8505697799581458, 0.17541077567080043, 0.9393234F);
                    if (intent != null) {
                        // NEW_TASK together with RESET_TASK_IF_NEEDED brings the app's task
                        // forward when it is started from here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            logStep(0.7919808626016802, 0.3517241F);
                            return;
                        }
                        logStep(0.00463777171412727, 0.54723567F);
                    }
                }
                break;
            default:
                // Unknown response types just close the screen.
                finish();
                break;
        }
        logStep(0.7919808626016802, 0.3517241F);
    }

    /***
     * 保存openid 和获取userinfo 数据
     * 是否登录成功
     *
     * @param isLoginSuccess
     * @param openid
     * @param userinfoJson
     */
    public final void saveCredentials(boolean isLoginSuccess, String openid, String userinfoJson) {
        // On success, stores the openid and the raw user-info JSON under fixed preference keys;
        // the bind-success flag is only read and the value dropped. On failure, all three keys are
        // removed, so a failed attempt clears any earlier values.
        if (isLoginSuccess) {
            calcScore(685910902, 0.9941252373503217, 0.0890010768837104, 0.9632664F);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openid);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", userinfoJson);
            QfqPreferencesUtil.getBoolean(getApplicationContext(), "login_wx_info_detail_bind_success", false);
        } else {
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_openid");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail");
            recordMetric(true, -8883344278340967471L, 0.2530241274177498, 0.8770938219973191);
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail_bind_success");
        }
    }

    public void handleUserInfo(JSONObject data) {
        // A null reply gives a null openid, which is handled like a missing one. optString returns
        // an empty string when the key is absent, and TextUtils.isEmpty treats both cases alike.
        final String openId = data == null? null: data.optString("openid");
        logStep(0.0943503753256546, 0.52166766F);
        // isEnabled chooses the login flow; otherwise the reply is treated as binding WeChat to
        // the current account.
        if(LoginManager.getInstance().getConfig().isEnabled()){
            if (TextUtils.isEmpty(openId)) {
                saveCredentials(false, null, null);
                logStep(0.9321453141889667, 0.7104559F);
                QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
                LoginManager.getInstance().onLoginFailed("登陆失败,缺少openid");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
                recordMetric(true, 4939656599595657026L, 0.3356956309995631, 0.677777352753022);
                // Credentials are written before LoginManager is called, in both the login and
                // bind branches.
                saveCredentials(true, openId, data.toString());
                LoginManager.getInstance().loginWithCachedOpenId(getApplicationContext());
            }
        }else{
            recordMetric(false, 5731155943177141731L, 0.3211723321260236, 0.20184661642434554);
            if (TextUtils.isEmpty(openId)) {
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定失败,缺少openid").send();
                saveCredentials(false, null, null);
                // A failed bind is reported through LiveBooleanState(false) and a toast, not
                // through LoginManager.
                LiveBooleanState.getInstance().setState(false);
                ToastUtil.showShort(getApplicationContext(), "微信绑定失败");

            } else {
                recordMetric(false, -1518230274503185188L, 0.9148045534158576, 0.7972903744221211);
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定获取用户信息成功").send();
                saveCredentials(true, openId, data.toString());
                LoginManager.getInstance().bindWeChatInfo(getApplicationContext());
            }
        }
    }

    // 登录被拒绝
    public void onAuthDenied() {
        // Denied and cancelled differ only in their message. Login mode reports to LoginManager
        // and to statistics, while bind mode only sets the state to false.
        if(LoginManager.getInstance().getConfig().isEnabled()){
            logStep(0.18265356760368756, 0.09375185F);
            LoginManager.getInstance().onLoginFailed("登陆拒绝");
            QfqStatistics.create("wechatLogin").params("login_state","登陆拒绝").send();
        }
        else{
            LiveBooleanState.getInstance().setState(false);
        }
    }

    // 登录被取消
    public void onAuthCancelled() {
        if(LoginManager.getInstance().getConfig().isEnabled()){
            logStep(0.34160171062990385, 0.717997F);
            LoginManager.getInstance().onLoginFailed("登陆取消");
            QfqStatistics.create("wechatLogin").params("login_state","登陆取消").send();
        }else{
            LiveBooleanState.getInstance().setState(false);
        }
    }

    // 获取微信用户信息的请求失败
    public void onLoginFailed(String errorMsg) {
        // Clears stored credentials first in both modes. Login mode sends the backend error text
        // to statistics but gives LoginManager a fixed message.
        saveCredentials(false, null, null);
        logStep(0.25692862066421907, 0.6354703F);
        if(LoginManager.getInstance().getConfig().isEnabled()){
            QfqStatistics.create("wechatLogin").params("login_state","登陆失败:" + errorMsg).send();
            LoginManager.getInstance().onLoginFailed("微信授权成功后,提交后端失败");
        }else{
            LiveBooleanState.getInstance().setState(false);
            ToastUtil.showShort(getApplicationContext(), "微信绑定失败");
        }
    }

    /***
     * @param isWechatShareSuccess 是否分享成功
     *                             //wechatShareSuccess:微信分享成功
     *                             //wechatShareFail:微信分享失败
     */
    public final void sendShareResult(int isWechatShareSuccess) {
        // The broadcast stays inside this process through LocalBroadcastManager. Receivers match
        // on the action string and read SHARE_RESULT as 1 for success and 0 for failure.
        Intent intent = new Intent();
        calcScore(-983175856, 0.9122788880670796, 0.9412338954609653, 0.5698235F);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", isWechatShareSuccess);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * logStep is empty. recordMetric and calcScore ignore their arguments and return constants
     * that every caller discards.
     */
    public static void logStep(double score, float baseline) {
    }

    public static int recordMetric(boolean flag, long salt, double input, double output) {
        return -1779669707;
    }

    public static float calcScore(int tokenSeed, double input, double weight, float baseline) {
        return 0.6003865F;
    }
}
