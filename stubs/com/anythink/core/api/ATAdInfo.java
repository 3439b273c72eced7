/*
 * Stand-in for the AnyThink SDK's ATAdInfo: what served a shown ad. The stand-in's ads come from no
 * ad network (firm id 0) at price 0; the placement id is the app's, the show id fresh for each show.
 */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    final String placementId;
    final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", placementId=" + placementId + ", networkFirmId=0, ecpm=0.0}";
    }
}
