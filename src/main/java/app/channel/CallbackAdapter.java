/*
 * Turns the allow-channel verdict into the manager's callbackState and then triggers delivery to
 * the waiting callbacks.
 */
package app.channel;

import app.report.ReportHelper;

public class CallbackAdapter implements ChannelInfoManager.VerifyCallback {
   public static boolean handleCode(int code) {
      return false;
   }

   public final ChannelInfoManager owner;

   public CallbackAdapter(ChannelInfoManager owner) {
      this.owner = owner;
   }

   // 1: allowed, 0: not allowed, anything else: verification failed and is reported.
   @Override
   public void onResult(int status, String message) {
      switch(status) {
      case 0:
         handleCode(-1828845588);
         ChannelInfoManager.setState(this.owner, 2);
         break;
      case 1:
         handleCode(-1916004693);
         ChannelInfoManager.setState(this.owner, 1);
         // Only an allowed verdict is persisted to ChannelStore.
         ChannelStore.getInstance(ChannelInfoManager.getContext(this.owner)).setCallbackState(1);
         break;
      default:
         ChannelInfoManager.setState(this.owner, 0);
         handleCode(-2118213869);
         // Failures, such as -1 or -2 from AllowChannelHandler, reset the state to 0 and are
         // reported with the status as text.
         ReportHelper.postReport(ChannelInfoManager.getContext(this.owner), "9019", String.valueOf(status));
      }

      // Delivery runs for every outcome. The message is the server's message, or null after a
      // network error.
      ChannelInfoManager.notifyCallbacksStatic(this.owner, message);
      handleCode(1301417879);
   }
}
