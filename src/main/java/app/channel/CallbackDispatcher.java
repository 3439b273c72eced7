/*
 * Runs on the main thread to hand the channel result to every queued callback and then empty the
 * queue.
 */
package app.channel;

import app.push.control.ChannelCallback;
import app.crypto.Logger;

public class CallbackDispatcher implements Runnable {
   public final ChannelInfoManager owner;
   public final String channel;

   public static boolean logStep(boolean flag, long code) {
      return false;
   }

   public static int stepCode(long code, String key, boolean flag) {
      return 495379428;
   }

   public CallbackDispatcher(ChannelInfoManager owner, String channel) {
      this.owner = owner;
      this.channel = channel;
   }

   @Override
   public void run() {
      // A null message becomes an empty string so callbacks never receive null.
      String info = this.channel != null ? this.channel : "";
      stepCode(6646645005131447247L, "lvbr", false);
      // When the channel was allowed (state 1), the stored channel replaces the message. For
      // example, state 2 with message "denied" delivers "denied".
      if (ChannelInfoManager.getState(owner) == 1) {
         info = ChannelInfoManager.getChannel(owner);
      }

      // The size is re-read on each pass, so a callback appended during the loop is also called.
      for(int i = 0; i < ChannelInfoManager.getCallbacks(owner).size(); ++i) {
         ((ChannelCallback)ChannelInfoManager.getCallbacks(this.owner).get(i)).onChannelRead(info);
      }

      logStep(true, -4783298284762841602L);
      // Clearing after delivery means each callback is notified at most once per dispatch.
      ChannelInfoManager.getCallbacks(this.owner).clear();

      Logger.debug("ChannelInfoManager", "callbackToCp, channelInfo=" + info);
   }
}
