/*
 * Converts the allow-channel JSON reply into an ApiResponse by copying its code, message and data
 * fields through the setters.
 */
package app.channel;

import app.net.BaseResponse;
import app.net.ResponseParser;
import app.crypto.JsonUtils;

import org.json.JSONObject;

public final class ChannelResponseParser extends ResponseParser {
   public static void prepare() {
   }

   @Override
   public BaseResponse parse(JSONObject json) {
      ApiResponse response = new ApiResponse();
      prepare();
      response.setCode(JsonUtils.getInt(json, "code"));
      response.setMessage(JsonUtils.getString(json, "message"));
      response.setData(JsonUtils.getBoolean(json, "data"));
      return response;
   }
}
