/*
 * Drives CountDownTimer2. Each message compares the deadline with the monotonic clock and then
 * either finishes, waits out the last partial interval, or ticks and schedules the next message
 * one interval after the tick started.
 */
package app.zenvario;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class TimerHandler extends Handler {
    public final CountDownTimer2 timer;

    public TimerHandler(CountDownTimer2 timer) {
        super();
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Holding the timer's monitor keeps this step from interleaving with start or cancel.
        synchronized (timer) {
            if (CountDownTimer2.isCancelled(timer)) {
                return;
            }
            // 总剩余时长
            final long millisLeft = CountDownTimer2.getDeadline(timer) - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.onFinish();
                return;
            } else if (millisLeft < CountDownTimer2.getInterval(timer)) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(MSG), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + CountDownTimer2.getInterval(timer)
                        - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) {
                    // With a 60000 ms interval and an onTick that takes 130000 ms, the delay goes
                    // from -70000 to -10000 to 50000, so missed ticks are skipped instead of fired
                    // late in a burst.
                    delay += CountDownTimer2.getInterval(timer);
                }

                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    }

    private static final int MSG = 1;
}
