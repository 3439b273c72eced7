/*
 * Holds one shared fixed-size executor and a Handler on the main looper. Callers use them to run
 * work in the background or hand work back to the main thread. The pool size is max(cores, 5); for
 * example, 4 cores give 5 threads. Because core and maximum sizes are equal, the 30-second
 * keep-alive never retires a thread. Once all threads are busy and 128 tasks are queued, further
 * submissions are rejected with the executor's default policy, which throws.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPool {

    //CPU 核心数

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    //线程池 最大容许数量

    public static final int MAX_POOL_SIZE = Math.max(CPU_COUNT, 5);

    //线程池

    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    //主线程的 handler , 用于处理 推送到主线程

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 提交线程池
     *
     * @param callable 线程池执行事务
     * @param <T>      泛型参数
     * @return future 用取出 事物的返回值
     */
    public static <T> Future<T> submitTask(Callable<T> callable) {
        return executor.submit(callable);
    }

    /**
     * 执行在 线程池线程中 , 后台线程执行
     */
    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 运行在 主线程中
     */
    public static void runOnMainThread(Runnable runnable) {
        //主线程中直接执行
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the runnable finishes before this method returns. From any other
            // thread it is only queued and runs later.
            runnable.run();
        } else {
            //后台线程 转到主线程中执行
            mainHandler.post(runnable);
        }
    }

    /**
     * 从线程池线程中 把回调推送到主线程执行
     *
     * @param callBack 主线程执行回调
     */
    public static void runInBackgroundThenMain(final Runnable callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The pool thread only posts the callback, so callBack always runs on the main
                // thread, after one pass through the pool queue.
                mainHandler.post(callBack);
            }
        });
    }
}
