/*
 * Plain response holder for a channel string and an extra value, each with a getter and a setter.
 */
package app.channel;

import app.net.BaseResponse;

public class ChannelInfoResponse extends BaseResponse {
   public static void logTag(String tag) {
   }

   public String channel;
   public String extra;

   public String getChannel() {
      return this.channel;
   }

   public void setChannel(String channel) {
      this.channel = channel;
      logTag("btt");
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   public String getExtra() {
      return this.extra;
   }
}
