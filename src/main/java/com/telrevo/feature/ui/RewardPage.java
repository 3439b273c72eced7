/*
 * A reward page's listener: told whether the ad it waited on completed, with the ad's message.
 * ResponseForwarder hands an ad's ResponseCallback result on to it.
 */
package com.telrevo.feature.ui;

public final class RewardPage {

    public interface Listener {
        void onResponse(boolean success, String msg);
    }
}
