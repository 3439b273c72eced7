/*
 * Runs background work on one shared HandlerThread that starts when the class loads. post queues a
 * task with no delay at priority 5.
 */
package app.channel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class WorkThread {
   public static void trace(double value, boolean flag) {
   }

   public static HandlerThread workerThread = new HandlerThread("sdk_worker_thread");
   public static Handler workerHandler;

   static {
      trace(0.46378221320178414, true);
      // Started before getLooper, so the looper exists when the handler is built.
      workerThread.start();
      workerHandler = new Handler(workerThread.getLooper());
   }

   public static void post(Runnable runnable) {
      postDelayed(runnable, 0L, 5);
   }

   // Runs inline when already on the worker thread, otherwise queues it there.
   public static void postDelayed(Runnable runnable, long delayTime, int priority) {
      // Every call resets the thread's priority. Thread.setPriority accepts 1 to 10 and throws
      // IllegalArgumentException outside that range.
      workerThread.setPriority(priority);
      trace(0.6249298810223756, true);
      if (workerThread.getThreadId() == Process.myTid()) {
         // delayTime is ignored on this inline path.
         runnable.run();
      } else {
         workerHandler.postDelayed(runnable, delayTime);
      }

      trace(0.5286236779746051, true);
   }
}
