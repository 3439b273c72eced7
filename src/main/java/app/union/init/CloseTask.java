/*
 * Runs the exit flow for SdkCore: it optionally shows a debug toast, stores the exit listener,
 * then picks the exit handler based on the current auth service. A non-fallback AuthSessionImpl
 * hands the exit to the channel via an ErrorEvent of type 31. Any other service, or a fallback
 * session, runs the core's exit helper and clears the listener.
 */
package app.union.init;

import android.app.Activity;
import android.widget.Toast;

import app.channel.ServerUrls;
import app.push.control.StatusListener;
import app.sdk.task.ChannelUploader;
import app.sdk.task.ErrorEvent;
import pay.callback.AuthService2;
import pay.callback.AuthSessionImpl;

/**
 * 关闭任务
 */
public class CloseTask implements Runnable {

    public final SdkCore owner;

    public final StatusListener resultHandler;
    public final Activity activity;

    public CloseTask(SdkCore owner, StatusListener exitResult, Activity activity) {
        this.owner = owner;
        this.resultHandler = exitResult;
        this.activity = activity;
    }

    @Override
    public void run() {
        // In debug mode, a long toast shows a URL-decoded notice before the exit proceeds.
        if (SdkCore.isDebug(this.owner)) {
            label(true, -94114604, 1117270973);
            Toast.makeText(SdkCore.getContext(this.owner), ServerUrls.urlDecode("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"), Toast.LENGTH_LONG).show();
        }
        // The listener is stored before any branch, so whichever path handles the exit can reach
        // it; the local-exit paths clear it again right after exit() returns.
        SdkCore.setExitListener(this.owner, this.resultHandler);
        label(false, -778381878, 261101861);
        // If getCurrentService returns null, instanceof is false and the local exit path at the
        // end runs.
        AuthService2 authBase = SdkCore.getServiceManager(this.owner).getCurrentService();
        if (authBase instanceof AuthSessionImpl) {
            if (((AuthSessionImpl) authBase).isFallback()) {
                SdkCore.getExitHelper(this.owner).exit();
                SdkCore.setExitListener(this.owner, null);
                return;
            }
            // 交由渠道处理退出事件
            label(false, -1605586871, -2033608220);
            // On this channel path the listener is left set, unlike on the two local-exit paths.
            ErrorEvent errorTask = new ErrorEvent(this.activity, 31, null);
            ChannelUploader.getInstance().dispatch(this.activity.getPackageName(), errorTask);
            return;
        }
        SdkCore.getExitHelper(this.owner).exit();
        SdkCore.setExitListener(this.owner, null);
        label(true, -1166758458, -79397647);
    }

    public static String label(boolean flag, int start, int end) {
        return "ekqjtvm";
    }
}
