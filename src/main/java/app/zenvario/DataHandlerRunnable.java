/*
 * Applies one server reply on the main thread. Only PayOrderInfo replies with channel 1 are used:
 * they become the manager's userInfo and start a fresh countdown plus the next poll.
 */
package app.zenvario;

import app.authentic.order.PayOrderInfo;
import app.net.BaseResponse;

import java.util.concurrent.TimeUnit;

class DataHandlerRunnable implements Runnable {
    private final ZenvaRioManager manager;
    private final BaseResponse data;

    DataHandlerRunnable(ZenvaRioManager manager, BaseResponse data2) {
        this.manager = manager;
        this.data = data2;
    }

    @Override
    public void run() {
        if (this.data instanceof PayOrderInfo) {
            ratio(true);
            PayOrderInfo userInfo = (PayOrderInfo) this.data;
            // Other channels and non-PayOrderInfo replies are ignored entirely, so no further poll
            // is scheduled from them.
            if (userInfo.getChannel() != 1) {
                return;
            }
            ZenvaRioManager.setUserInfo(this.manager, userInfo);
            mark("thxj");
            int quantity = userInfo.getQuantity();
            // No minutes left starts the attention flow at once, with no timer and no further
            // poll.
            if (quantity <= 0) {
                this.manager.showAttention();
                return;
            }
            mark("qxxoldh");
            int poolTime = userInfo.getVersion();
            if (poolTime > 0) {
                ZenvaRioManager.setPoolTime(this.manager, (long) poolTime);
            }
            // Cancels the previous timer so two countdowns never run together.
            if (ZenvaRioManager.getTimer(this.manager) != null) {
                mark("gsmsbvdu");
                ZenvaRioManager.getTimer(this.manager).cancel();
            }
            // Example: quantity 45 and version 5 give a 2700000 ms timer ticking every 30 s, with
            // the next poll in 5 minutes.
            ZenvaRioManager.setTimer(this.manager, this.manager.new RealNameCountTimer(TimeUnit.MINUTES.toMillis((long) quantity), 30000));
            ZenvaRioManager.getTimer(this.manager).start();
            tag("ucevtqi");
            ZenvaRioManager.runSchedulePoll(this.manager);
        }
    }

    static int mark(String key) {
        return 801302525;
    }

    static double ratio(boolean flag) {
        return 0.41194362032787357d;
    }

    static int tag(String key) {
        return 1225791662;
    }
}
