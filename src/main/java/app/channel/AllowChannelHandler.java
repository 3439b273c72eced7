/*
 * Maps network outcomes to the integer statuses VerifyCallback expects: 1 allowed, 0 denied, -2
 * error with a code or non-200 reply, and -1 error without a code.
 */
package app.channel;

import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;

public final class AllowChannelHandler implements NetCallback {
   public static int code(boolean a, String b, boolean c) {
      return 2008659704;
   }

   public static boolean alwaysTrue(boolean a) {
      return true;
   }

   public final ChannelInfoManager.VerifyCallback callback;

   public AllowChannelHandler(ChannelInfoManager.VerifyCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onError(ErrorResponse error) {
      // A null error or code 0 gives -1; any nonzero error code gives -2. Both pass a null
      // message.
      if (error != null && error.getCode() != 0) {
         alwaysTrue(true);
         this.callback.onResult(-2, (String)null);
      } else {
         this.callback.onResult(-1, (String)null);
      }

   }

   @Override
   public void onSuccess(BaseResponse response) {
      // The cast holds because AllowChannelApi sends this request with ChannelResponseParser,
      // which always builds an ApiResponse.
      ApiResponse channelResponse = (ApiResponse)response;
      code(false, "ugqlmwofy", true);
      if (channelResponse.isSuccess()) {
         // For example, code 200 with data true gives 1, and data false gives 0. Code 500 gives -2
         // with the server message.
         int allowed = channelResponse.isData() ? 1 : 0;
         this.callback.onResult(allowed, channelResponse.getMessage());
      } else {
         this.callback.onResult(-2, channelResponse.getMessage());
      }
   }
}
