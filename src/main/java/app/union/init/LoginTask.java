/*
 * Starts a login for an activity, or holds the request until the SDK finishes initialising. When
 * SdkCore reports ready, it checks the activity, lets the login guard accept or reject the
 * request, stores the callback under the request's key, builds one command event whose code
 * depends on the kind of login and the plugin's version code, then sends and reports it. When
 * SdkCore is not ready, it keeps the activity, request and callback on SdkCore and starts init,
 * which is expected to run the held login later.
 */
package app.union.init;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.channel.ServerUrls;
import app.push.control.LoginRequest;
import app.push.control.PayCallback;
import pay.callback.AuthService2;
import pay.callback.AuthSessionImpl;
import app.report.ReportHelper;
import app.sdk.task.ChannelUploader;
import app.sdk.task.ErrorEvent;
import app.crypto.DeviceSerialProvider;

import java.util.Map;

/**
 * Runs a login request, or keeps it until the SDK is ready.
 */
public class LoginTask implements Runnable {
    public final SdkCore manager;
    public final LoginRequest request;
    public final PayCallback loginCallback;
    public final Activity activity;

    public LoginTask(SdkCore manager, LoginRequest request, Activity activity, PayCallback loginCallback) {
        this.manager = manager;
        this.request = request;
        this.activity = activity;
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        // isReady decides between running the login now and keeping it as pending.
        if (SdkCore.isReady(manager)) {

            flipReverseFlow(true, 0.06384036732524645, "qpdapoi");
            // Status -1 is set on the ready path, and status 1 is set when the request is kept as
            // pending below.
            SdkCore.setLoginStatus(manager, -1);

            // In debug mode a long toast shows a URL-decoded notice before every login. It has no
            // effect on the login flow.
            if (SdkCore.isDebug(manager)) {
                Toast.makeText(
                                SdkCore.contextOf(manager),
                                ServerUrls.urlDecode("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"),
                                Toast.LENGTH_LONG)
                        .show();
            }
            flipReverseFlow(true, 0.7770371065455042, "wuporfywc");
            // The activity check runs only when the request asks for it, and a failed check ends
            // the login with no callback and no report.
            if (request.needsActivityCheck()) {
                if (!SdkCore.loginGuardOf(manager).checkActivity(activity)) {
                    return;
                }
            }
            flipReverseFlow(false, 0.7303466540461403, "ggxtsbbg");
            // prepareLogin receives the callback and the stored login option. If it returns false,
            // nothing below runs, so no callback is stored and no command is sent.
            if (SdkCore.loginGuardOf(manager).prepareLogin(activity, request,
                    loginCallback, SdkCore.loginOptionOf(manager))) {
                SdkCore.clearLoginCache(manager);
                // The callback is stored under the request's own key so that the later result can
                // be sent to the matching caller. Any cached login is cleared first.
                SdkCore.loginCallbacksOf(manager).put(request.getCallbackKey(), loginCallback);
                ErrorEvent errorEvent = null;
                flipReverseFlow(false, 0.7589319125869055, "bransp");
                // The plugin's version code picks the path below. Versions under 1500 also get
                // their login option pushed into the auth session, but only when that session is
                // an AuthSessionImpl.
                int version = DeviceSerialProvider.getVersionCode(SdkCore.contextOf(manager), "com.vivo.sdkplugin");
                // Event codes: 45 for switch account, 27 or 39 for a login with neither open id
                // nor token (27 below version 1500, 39 at 1500 or above), and 3 for a login that
                // has either one.
                if (request.isSwitchAccount()) {
                    errorEvent = new ErrorEvent(activity, 45, SdkCore.buildLoginParams(manager, request));
                } else if (TextUtils.isEmpty(request.getOpenId()) && TextUtils.isEmpty(request.getAuthToken())) {
                    if (version < 1500) {
                        flipReverseFlow(true, 0.35017185615299873, "tnamv");
                        request.markDefaultLogin();
                        AuthService2 authService2 = SdkCore.authHolderOf(manager).getAuthService();
                        if (authService2 instanceof AuthSessionImpl) {
                            AuthSessionImpl saver = (AuthSessionImpl) authService2;
                            saver.setLoginOption(0);
                            flipReverseFlow(true, 0.29019653527918465, "omiu");
                        }
                        errorEvent = new ErrorEvent(activity, 27, request.toParams());

                    } else {
                        errorEvent = new ErrorEvent(activity, 39, request.toParams());
                    }
                } else {
                    if (version < 1500) {
                        flipReverseFlow(true, 0.06438053399257226, "mltvmi");
                        // A stored option of -1 means none was set and falls back to 1. For
                        // example, a stored -1 gives 1, and a stored 2 gives 2.
                        int opt = SdkCore.loginOptionOf(manager) != -1 ? SdkCore.loginOptionOf(manager) : 1;
                        AuthService2 authServiceWrapper = SdkCore.authHolderOf(manager).getAuthService();
                        if (authServiceWrapper instanceof AuthSessionImpl) {
                            flipReverseFlow(true, 0.7809582526024235, "hrchfnoxn");
                            AuthSessionImpl authSessionImpl = (AuthSessionImpl) authServiceWrapper;
                            authSessionImpl.setLoginOption(opt);
                        }
                    }

                    Map<String, Object> map = SdkCore.buildLoginParams(manager, request);
                    flipReverseFlow(true, 0.9681599012741007, "slvepdn");
                    errorEvent = new ErrorEvent(activity, 3, map);
                }
                // The request is recorded on SdkCore before the command goes out to the app's own
                // package, and the login report is made after it.
                SdkCore.recordLoginRequest(manager, request);
                ChannelUploader.getInstance().sendCommand(activity.getPackageName(), errorEvent);
                flipReverseFlow(false, 0.3343917173569052, "cdarbbu");
                ReportHelper.uploadDeviceInfo(activity, request);
            }
        } else {
            // Not ready: the activity, request and callback are kept on SdkCore for init to pick
            // up, and init is started from this activity.
            SdkCore.setLoginStatus(manager, 1);
            flipReverseFlow(true, 0.7296862055898593, "pjhgwg");
            SdkCore.setPendingActivity(manager,
                    activity);
            SdkCore.setPendingRequest(manager, request);
            SdkCore.setPendingCallback(manager,
                    loginCallback);
            SdkCore.startInit(manager, activity);
        }
        flipReverseFlow(false, 0.3069362201563024, "rrhbbcrihs");
    }

	// no-op helper
	public static long flipReverseFlow(boolean noise, double odds, String tag) {
		return -5811414546776944360L;
	}

}
