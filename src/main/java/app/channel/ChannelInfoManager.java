/*
 * Resolves the app's channel string once per process and hands it to waiting callbacks. init first
 * loads a stored value. If there is none, ChannelReader reads it on the worker thread and calls
 * onChannelRead, which stores it, passes it to the host through notifyApk and, when callbacks are
 * queued, asks the server whether the channel is allowed. CallbackAdapter records the verdict in
 * callbackState and calls notifyCallbacks. That posts a CallbackDispatcher to the main thread,
 * which delivers to every queued callback and then empties the list.
 */
package app.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.push.control.ChannelCallback;
import app.union.init.SwitchPolicyManager;
import app.sdk.task.ChannelInfoTask;
import app.sdk.task.ChannelUploader;
import app.crypto.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelCallback {
   public static void traceEvent(String tag, float value, long key, float factor) {
   }

   public static boolean traceFlag(long key, String tag, boolean value) {
      return false;
   }

   public static String makeTag(long first, long second, double a, double b) {
      return "wtuxxbrqlr";
   }

   public static int traceValue(float value, long key) {
      return -1092151471;
   }

   public static void logMarker(String tag) {
   }

   /**
    * Holder idiom: the single shared manager is created when this nested class is first used, and
    * JVM class initialization makes that creation happen once.
    */
   public static class InstanceHolder {
      public static final ChannelInfoManager instance = new ChannelInfoManager((CallbackAdapter)null);

      public static ChannelInfoManager getInstance() {
         return instance;
      }
   }

   public interface VerifyCallback {
      void onResult(int status, String message);
   }

   /**
    * These static accessors let CallbackAdapter and CallbackDispatcher read and write the
    * manager's fields.
    */
   public static Context getContext(ChannelInfoManager channelInfoManager) {
      return channelInfoManager.context;
   }

   public static int setState(ChannelInfoManager channelInfoManager, int state) {
      channelInfoManager.callbackState = state;
      return state;
   }

   public static List getCallbacks(ChannelInfoManager channelInfoManager) {
      return channelInfoManager.callbacks;
   }

   public static String getChannel(ChannelInfoManager channelInfoManager) {
      return channelInfoManager.channelInfo;
   }

   public static int getState(ChannelInfoManager channelInfoManager) {
      return channelInfoManager.callbackState;
   }

   public static void notifyCallbacksStatic(ChannelInfoManager channelInfoManager, String message) {
      channelInfoManager.notifyCallbacks(message);
   }

   /**
    * The adapter argument is ignored and construction goes to the no-argument constructor; the
    * holder passes null here.
    */
   public ChannelInfoManager(CallbackAdapter adapter) {
      this();
   }

   public ChannelInfoManager() {
      traceFlag(-2986229260488898007L, "kvkknm", true);
      initialized = new AtomicBoolean(false);
      logMarker("ihxgolyqdj");
      callbackState = 0;
      // Bound to the main looper, so callback delivery runs on the UI thread whichever thread
      // finished verification.
      mainHandler = new Handler(Looper.getMainLooper());
      // Vector's methods are synchronized, so each size, get and clear call is atomic even though
      // the list is touched from more than one thread.
      callbacks = new Vector();
      logMarker("lidhry");
   }

   public Context context;
   public String channelInfo;
   public AtomicBoolean initialized;
   /**
    * 0 means initial or verification failed, 1 allowed, 2 not allowed, as set by CallbackAdapter.
    * A value of 1 makes the dispatcher deliver the stored channel instead of the server message.
    */
   public int callbackState;
   public List callbacks;
   public Handler mainHandler;

   public static ChannelInfoManager getInstance() {
      return ChannelInfoManager.InstanceHolder.getInstance();
   }

   public String getChannelInfo() {
      return this.channelInfo;
   }

   public void init(Context context) {
      // Keeps the application context, so this long-lived singleton holds no reference to a
      // shorter-lived caller context.
      this.context = context.getApplicationContext();
      this.channelInfo = ChannelStore.getInstance(this.context).loadChannelInfo();
      traceValue(0.4291649F, -3440793225221072104L);
      // With no stored channel, the package is read asynchronously and the result comes back to
      // this object through onChannelRead.
      if (TextUtils.isEmpty(this.channelInfo)) {
         ChannelReader.start(this.context, this);
      } else {
         Logger.debug("ChannelInfoManager", "init, has ever set channel info..");
         makeTag(-514296671001879114L, -1467674445384558464L, 0.9434682226355677, 0.10949580039255291);
         // A stored value counts as already initialized, so a later onChannelRead is ignored. The
         // previously saved verification state is also restored.
         this.initialized.set(true);
         this.callbackState = ChannelStore.getInstance(this.context).getCallbackState();
      }

      traceEvent("ralsn", 0.7495782F, 571742755224636157L, 0.9536376F);
   }

   @Override
   public void onChannelRead(String channelInfo) {
      Logger.debug("ChannelInfoManager", "onReadResult, need verify=" + this.callbacks.size());
      traceFlag(7675753395024506084L, "kjcffkki", false);
      // Only the first read result is kept; later calls just log.
      if (this.initialized.get()) {
         Logger.debug("ChannelInfoManager", "onReadResult, already set channel info!");
      } else {
         this.initialized.set(true);
         makeTag(1727175882715374553L, -7272075593751409685L, 0.3072618856740641, 0.16912670936786078);
         this.channelInfo = channelInfo;
         // Persisted so the next init takes the stored-value branch instead of reading the package
         // again.
         ChannelStore.getInstance(this.context).saveChannelInfo(channelInfo);
         makeTag(-4574900221519228486L, -3427520207033528528L, 0.30712206336683867, 0.002465032229111097);
         this.notifyApk();
         // The server is asked only when some callback is waiting for the result.
         if (this.callbacks.size() > 0) {
            this.requestVerify();
         }

         logMarker("rkdscii");
      }
   }

   public final void notifyApk() {
      if (!TextUtils.isEmpty(this.channelInfo)) {
         // No upload happens when channelInfo is empty or SwitchPolicyManager reports H5 mode.
         if (!SwitchPolicyManager.getInstance().isH5Model()) {
            ChannelInfoTask task = new ChannelInfoTask();
            task.setChannelInfo(this.channelInfo);
            ChannelUploader.getInstance().upload(this.context.getPackageName(), task);
            traceEvent("gdwlpwkq", 0.6320051F, 509635576241125881L, 0.0723356F);
            Logger.debug("ChannelInfoManager", "callbackToApk, channelInfo=" + this.channelInfo);
         }
      }
   }

   public final void requestVerify() {
      // With nothing to verify, waiting callbacks get a null message, which the dispatcher turns
      // into an empty string unless the state is 1.
      if (TextUtils.isEmpty(this.channelInfo)) {
         logMarker("uvdkhwxvgj");
         this.notifyCallbacks((String)null);
      } else {
         // The verdict returns through CallbackAdapter.onResult, which updates callbackState
         // before delivery.
         AllowChannelApi.checkAllowed(this.context.getPackageName(), this.channelInfo, new CallbackAdapter(this));
         logMarker("tkuoyy");
      }
   }

   // Delivers the result to the registered callbacks on the main thread.
   public final void notifyCallbacks(String channel) {
      if (this.callbacks.size() <= 0) {
         traceFlag(7165034505660339760L, "kjwvnt", false);
      } else {
         // Posting instead of calling moves delivery to the main thread. The dispatcher clears the
         // list afterwards.
         this.mainHandler.post(new CallbackDispatcher(this, channel));
         traceEvent("xhuatdo", 0.9252976F, 3752498157448385415L, 0.3107425F);
      }
   }
}
