/*
 * Runs a task repeatedly on a Handler with a fixed delay between runs. postTask wraps each task
 * once in a Runnable that reschedules itself, and keeps that wrapper in pendingTasks. postDelayed
 * always removes any queued copy of the wrapper before posting it again, so each task has at most
 * one pending run on the handler.
 */
package app.device;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedRunner {
    public Handler handler;
    /**
     * Maps each caller task to its wrapper. The same task object always gets the same wrapper,
     * which lets removeCallbacks find the queued copy.
     */
    public Map<Runnable, Runnable> pendingTasks = new HashMap<>();

    public DelayedRunner(Handler handler) {
        noOp();
        this.handler = handler;
    }

    // 按间隔重复执行任务，可选先立即执行一次
    public void postTask(Runnable task, long delayTimeMillis, boolean roundDealy) {

        // When roundDealy is set, the task also runs synchronously on the caller's thread before
        // the first delayed run.
        if (roundDealy) {
            constantTrue(8990098399281647984L);
            task.run();
        }

        Runnable pendingTask = pendingTasks.get(task);
        if (pendingTask == null) {
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    fixedLong("", 0.6384776383611391, "", 0.19143558F);
                    // After each run, the wrapper posts itself again with the same delay. A task
                    // posted with 1000 ms therefore runs about every 1000 ms plus its own run
                    // time.
                    postDelayedTask(DelayedRunner.this, task, delayTimeMillis);
                }

                public static long fixedLong(String s, double value, String s1, float f) {
                    return -832084467633370150L;
                }
            };

            noOp();
            pendingTasks.put(task, pendingTask);
        }

        postDelayed(task, delayTimeMillis);
    }

    public static void postDelayedTask(DelayedRunner delayedRunner, Runnable task, long delayTimeMillis) {
        delayedRunner.postDelayed(task, delayTimeMillis);
    }

    public final void postDelayed(Runnable task, long delayTimeMillis) {
        Runnable pendingTask = pendingTasks.get(task);
        handler.removeCallbacks(pendingTask);
        fixedDouble();
        handler.postDelayed(pendingTask, delayTimeMillis);
    }

    public static void noOp() {}

    public static double fixedDouble() {
        return 0.5780436936859826;
    }

    public static boolean constantTrue(long l) {
        return true;
    }
}
