/*
 * Stand-in for the SensorsData analytics SDK's SAEventListener (com.sensorsdata.analytics): told of
 * identity changes and of each event tracked.
 */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void trackEvent(JSONObject jsonObject);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
