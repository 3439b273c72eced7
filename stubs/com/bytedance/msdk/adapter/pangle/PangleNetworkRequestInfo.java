/* Stand-in for the GroMore mediation SDK's PangleNetworkRequestInfo: the fallback Pangle app id and slot the app names for a splash. */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId;
    public final String adnRit;

    public PangleNetworkRequestInfo(String appId, String adnRit) {
        this.appId = appId;
        this.adnRit = adnRit;
    }
}
