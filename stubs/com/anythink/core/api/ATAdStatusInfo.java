/* Stand-in for the AnyThink SDK's ATAdStatusInfo: whether an ad is ready to show. */
package com.anythink.core.api;

public class ATAdStatusInfo {
    final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
