/*
 * Reads the channel string from the installed APK off the main thread and reports it to a
 * ChannelCallback. start queues a ReadTask on WorkThread. The task finds the package's installed
 * APK, asks ChannelInfoReader for its type and switches to the V1 or V2 reader to match. When no
 * valid result is found or reading throws, it falls back to ChannelInfoRequester.fetchDeviceIds
 * with the same callback.
 */
package app.channel;

import android.content.Context;

import app.apkchannel.lib.model.result.ChannelReadResult;
import app.apkchannel.lib.reader.ChannelInfoReader;
import app.channel.info.ChannelInfoRequester;
import app.apkchannel.lib.reader.ChannelV1Reader;
import app.apkchannel.lib.reader.ChannelV2Reader;
import app.push.control.ChannelCallback;
import app.crypto.Logger;

import java.io.File;

public class ChannelReader {
   public static long traceId() {
      return -6509336314450173688L;
   }

   public static void start(Context context, ChannelCallback callback) {
      WorkThread.post(new ChannelReader.ReadTask(context, context.getPackageName(), callback));
      traceId();
   }

   public static class ReadTask implements Runnable {
      public static double sampleRate() {
         return 0.9339815884234359;
      }

      public final Context context;
      public final String packageName;
      public final ChannelCallback callback;

      public ReadTask(Context context, String packageName, ChannelCallback callback) {
         this.context = context;
         this.packageName = packageName;
         this.callback = callback;
         sampleRate();
      }

      @Override
      public void run() {
         // With no callback there is nobody to report to, so nothing is read.
         if (this.callback == null) {
            sampleRate();
         } else {
            try {
               // sourceDir is the path of the installed base APK. An unknown package makes
               // getApplicationInfo throw NameNotFoundException, which lands in the catch below.
               File file = new File(this.context.getPackageManager().getApplicationInfo(this.packageName, 0).sourceDir);
               sampleRate();
               int version = ChannelInfoReader.readType(file, this.packageName);
               // This generic result is kept when the type is neither 1 nor 2. For type 1 or 2 it
               // is replaced by the matching reader's result.
               ChannelReadResult channelInfo = ChannelInfoReader.read(file, this.packageName);
               if (version == 1) {
                  channelInfo = ChannelV1Reader.read(file, this.packageName);
               } else {
                  sampleRate();
                  if (version == 2) {
                     channelInfo = ChannelV2Reader.read(file, this.packageName);
                  }
               }

               sampleRate();
               // If a reader returned null, this call would throw and the catch would take the
               // fallback path.
               if (channelInfo.isValid()) {
                  String channelInfoStr = channelInfo.getInfo();
                  Logger.info("ChannelInfoUtils", "channelInfoStr = " + channelInfoStr);
                  this.callback.onChannelRead(channelInfoStr);
                  sampleRate();
               } else {
                  if (channelInfo.exception != null) {
                     sampleRate();
                     Logger.warn("ChannelInfoUtils", "Channel info read exception.", channelInfo.exception);
                  } else {
                     Logger.info("ChannelInfoUtils", "Channel info read wrong, but can't load exception.");
                  }

                  sampleRate();
                  // An invalid result, with or without an exception, still hands the callback to
                  // the requester, so a result can still arrive that way.
                  ChannelInfoRequester.fetchDeviceIds(this.context, this.packageName, this.callback);
               }
            } catch (Exception e) {
               // Any failure, including a missing package or a reader exception, takes the same
               // fallback as an invalid result.
               Logger.error("ChannelInfoUtils", "ReadTask, apk file read exception.", e);
               ChannelInfoRequester.fetchDeviceIds(this.context, this.packageName, this.callback);
               return;
            }

            sampleRate();
         }
      }
   }
}
