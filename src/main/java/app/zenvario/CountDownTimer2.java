/*
 * Abstract countdown that reports the remaining time at a fixed interval and then finishes. start
 * sets the deadline and posts the first message, and TimerHandler does the ticking under the same
 * lock these methods hold.
 */
package app.zenvario;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer2 {
    public final long earlyWarningTime;
    public final long sessionTimeMillis;
    public boolean cancelled = false;
    public long deadline;
    /**
     * Handler() binds to the looper of the thread that constructs the timer, so onTick and
     * onFinish run on that thread.
     */
    public Handler handler = new TimerHandler(this);

    public CountDownTimer2(long sessionTimeMillis, long earlyWarningTime) {
        this.sessionTimeMillis = sessionTimeMillis;
        this.earlyWarningTime = earlyWarningTime;
    }

    public static long getDeadline(CountDownTimer2 timer) {
        return timer.deadline;
    }

    public static long getInterval(CountDownTimer2 timer) {
        return timer.earlyWarningTime;
    }

    public static boolean isCancelled(CountDownTimer2 timer) {
        return timer.cancelled;
    }

    public abstract void onTick(long expiredTime);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        // Removing queued messages stops future ticks, and the flag also stops a message that is
        // already waiting on the lock.
        handler.removeMessages(1);
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        if (sessionTimeMillis <= 0L) {
            onFinish();
        } else {
            deadline = SystemClock.elapsedRealtime() + sessionTimeMillis;
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(MSG));
        }

        return this;
    }

    private static final int MSG = 1;

}
