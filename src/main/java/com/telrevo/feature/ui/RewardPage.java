/*
 * A reward page's ticking step (run) that is also told the result of the ad it showed.
 */
package com.telrevo.feature.ui;

public class RewardPage {

    public interface Listener extends Runnable {
        void onAdResult(boolean complete, String message);
    }
}
