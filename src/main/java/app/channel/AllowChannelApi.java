/*
 * Sends the package name and channel string to the server's allow-channel endpoint. The JSON reply
 * is parsed by ChannelResponseParser and routed through AllowChannelHandler to the given callback.
 */
package app.channel;

import app.net.HttpClient;
import app.net.NetCallback;

import java.util.HashMap;

public class AllowChannelApi {
   public static String tag(double value) {
      return "jhud";
   }

   public static void checkAllowed(String packageName, String channelInfo, ChannelInfoManager.VerifyCallback callback) {
      HashMap params = new HashMap();
      tag(9.762024591547513E-4D);
      params.put("channelInfo", channelInfo);
      params.put("appPackage", packageName);
      NetCallback requestCallback = new AllowChannelHandler(callback);
      HttpClient.post("https://joint.vendor.example/ops/allowChannelInfo", params, requestCallback, new ChannelResponseParser());
   }
}
