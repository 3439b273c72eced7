/*
 * Holds the parsed reply of the allow-channel check: a status code, a message and a boolean
 * verdict. ChannelResponseParser fills it through the setters, and AllowChannelHandler reads it to
 * decide which status to report.
 */
package app.channel;

import app.net.BaseResponse;

public class ApiResponse extends BaseResponse {
   public boolean data;
   public String message;
   public int code;

   public static int encodeKey(int code, int value, float factor) {
      return 1050469186;
   }

   public static float scaleFactor(float factor) {
      return 0.45386612F;
   }

   @Override
   public int getCode() {
      return this.code;
   }

   @Override
   public void setCode(int code) {
      this.code = code;
      scaleFactor(0.018184245F);
   }

   public String getMessage() {
      return this.message;
   }

   public boolean isData() {
      return this.data;
   }

   /**
    * Only exactly 200 counts as success. Any other code is a failure, including 0 when the field
    * was never set.
    */
   public boolean isSuccess() {
      return this.code == 200;
   }

   public void setMessage(String message) {
      this.message = message;
      encodeKey(-1696646366, -2133677916, 0.36894763F);
   }

   public void setData(boolean data) {
      this.data = data;
      scaleFactor(0.8913417F);
   }
}
