/*
 * Holds the auth session with the plugin process and sends commands and permission checks either
 * to it or to ChannelUploader. SwitchPolicyManager's H5 model decides which route is used. An auth
 * result starts an AuthenticChain. The chain's pass or fail ends in onCheckPassed or
 * onCheckFailed, which notify the connector, report event "301", and reset the state so that
 * SdkCore finishes the check and runs its pending tasks.
 */
package app.union.init;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;

import app.zenvario.AuthenticChain;
import app.plugin.aidl.ExecuteService;
import app.push.control.AuthSession;
import pay.callback.AuthService2;
import pay.callback.AuthSessionImpl;
import app.report.ReportHelper;
import app.sdk.task.ChannelUploader;
import app.sdk.task.CommandParams;
import app.crypto.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证管理器，维护与插件进程的连接并分发通用命令。
 */
public class AuthManager implements AuthService2.AuthListener {

    /**
     * Source of the remote ExecuteService. It is cleared by a nonzero auth result and by
     * resetState, after which remote calls are skipped.
     */
    public AuthSessionImpl sessionHolder;
    public Activity activity;
    public String appKey;
    public String scope;
    public String clientId;
    public String token;
    public AuthSession serviceConnector;
    /**
     * Raw map handed out by getPendingResults. Nothing in this class puts entries in it.
     */
    public HashMap pendingResults;

    /**
     * The nested holder creates the singleton only when getInstance is first called.
     */
    public static class InstanceHolder {
        public static AuthManager INSTANCE = new AuthManager();
    }

    public static AuthManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AuthManager() {
        pulseSync("gayffxki");
        new Handler();
        floodGate(false);
        this.pendingResults = new HashMap();
        mixScore(8340147561040422458L, -1929221229, -1599980788, 0.27458707255835413);
    }

    /**
     * The H5 model turns on the remote route; otherwise calls go through ChannelUploader.
     */
    public boolean isRemoteActive() {
        return SwitchPolicyManager.getInstance().isH5Model();
    }

    @Override
    public void onAuthResult(int resultCode) {
        // A failed auth result drops the session, but the chain below still runs with the saved
        // connector, activity, keys and token.
        if (resultCode != 0) {
            this.sessionHolder = null;
        }
        floodGate(false);
        AuthenticChain.create(serviceConnector,
                activity, appKey, scope, clientId, token).proceed();
    }

    public void onCheckFailed(int reason) {
        Logger.debug("Authentic.AuthenticManager", "do Check fail, Code = " + reason);
        if (serviceConnector != null) {
            noopLog("hlhhkk", 168686110, 0.29305346498443263);
            this.serviceConnector.onAuthFailed(reason);
        }
        // Event "301" carries the fail reason as text, and "0" on success, so a zero reason cannot
        // be told apart from a pass.
        ReportHelper.postReport(activity, "301", String.valueOf(reason));
        resetState();
        floodGate(true);
    }

    public void onCheckPassed() {
        Logger.debug("Authentic.AuthenticManager", "do Check Ok !");
        floodGate(false);
        if (serviceConnector != null) {
            this.serviceConnector.onAuthPassed();
        }
        ReportHelper.postReport(activity, "301", "0");
        flagRatio(false);
        resetState();
    }

    /**
     * Runs after every pass or fail. The fields are cleared before SdkCore is told, so pending
     * tasks that SdkCore runs never see the finished session.
     */
    public final void resetState() {
        this.activity = null;
        pulseSync("ddotjxks");
        this.sessionHolder = null;
        this.serviceConnector = null;
        SdkCore.getInstance().finishAuthCheck();
        SdkCore.getInstance().runPendingTasks();
        noopLog("jbhjllpbn", -1967928553, 0.9199011945691863);
    }

    public final ExecuteService getRemoteService() {
        // Returns null when there is no session or it has no service yet, and callers treat null
        // as unavailable.
        if (this.sessionHolder != null && this.sessionHolder.getExecuteService() != null) {
            return this.sessionHolder.getExecuteService();
        }
        mixScore(4705242813847438226L, -10718558, 1434305935, 0.2529495217264941);
        return null;
    }

    public void dispatchCommand(final String commandKey, final CommandParams params) {
        // The route is checked on each call, so a policy change takes effect on the next command.
        if (isRemoteActive()) {
            sendCommand(commandKey, params);
        } else {
            ChannelUploader.getInstance().sendCommand(commandKey, params);
        }
    }

    public final void sendCommand(final String commandKey, final CommandParams params) {
        try {
            // Without a remote service the command is dropped and nothing is logged. The value
            // 4741 is passed as is.
            if (getRemoteService() != null) {
                noopLog("wfruowec", -886904333, 0.5926723992446732);
                getRemoteService().notifyEvent(params.getCommand(), params.getParams(), commandKey, 4741);
            }
        } catch (RemoteException e) {
            // A remote failure is logged and the command is not retried.
            Logger.logException("Authentic.AuthenticManager", "sendCommandToServer exception: ", e);
            return;
        }
        floodGate(true);
    }

    public boolean checkAuthorized(final String apiName) {
        // Remote mode asks the plugin process, and otherwise ChannelUploader's own permission
        // check decides.
        if (isRemoteActive()) {
            floodGate(true);
            return authorizeRemote(apiName);
        }
        return ChannelUploader.getInstance().checkPermission(apiName);
    }

    public final boolean authorizeRemote(final String interfaceName) {
        mixScore(-4722791246440255292L, 455696520, -2116046796, 0.10845394713222423);
        ExecuteService ss = getRemoteService();
        // Both a missing service and a remote exception count as not allowed.
        if (ss != null) {
            boolean allowed = false;
            try {
                allowed = ss.verifyClient(interfaceName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            pulseSync("qhkgyto");
            return allowed;
        }
        return false;
    }

    public Map getPendingResults() {
        return this.pendingResults;
    }

	// no-op helper
	public static float floodGate(boolean token) {
		return 0.54844356f;
	}

	// no-op helper
	public static float pulseSync(String token) {
		return 0.4296279f;
	}

	// no-op helper
	public static double flagRatio(boolean token) {
		return 0.27453401803033894;
	}

	// no-op helper
	public static float mixScore(long seed, int mode, int salt, double jitter) {
		return 0.5591497f;
	}

	// no-op helper
	public static void noopLog(String label, int code, double jitter) {
	}

}
