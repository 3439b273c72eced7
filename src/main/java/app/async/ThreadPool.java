/*
 * Holds one process-wide fixed-size executor and a Handler bound to the main Looper. Both are
 * created once, in the static initializer, when the class is first used; submit and execute pass
 * work straight to the executor.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool has at least five threads even on devices with fewer cores: 4 CPUs gives 5, while 8
     * gives 8.
     */
    public static final int poolSize = Math.max(CPU_COUNT, 5);

    public static ThreadPoolExecutor executor;
    public static Handler mainHandler;

    static {
        // Core and max sizes are equal, so the pool never grows past poolSize. Once every thread
        // is busy and 128 tasks are queued, further submissions are rejected by the executor's
        // default policy.
        executor = new ThreadPoolExecutor(       //线程池
                poolSize,
                poolSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128));

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    // Hops through a pool thread before posting the task to the main thread
    public static void postToMainThread(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The task itself runs on the main thread. The pool thread only enqueues it, so it
                // first waits behind any queued pool work.
                mainHandler.post(task);
            }
        });
    }

}
