/*
 * Stand-in for the GroMore mediation SDK's GMAdEcpmInfo: what served a shown ad. The stand-in's
 * ads come from no ad network, so the network names are null; the rit id is the ad unit id, the
 * request id is fresh for each show, and the price is "0".
 */
package com.bytedance.msdk.api;

import java.util.UUID;

public class GMAdEcpmInfo {
    final String ritId;
    final String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String ritId) {
        this.ritId = ritId;
    }

    public String getAdNetworkPlatformName() {
        return null;
    }

    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
