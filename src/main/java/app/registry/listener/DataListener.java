/*
 * Callback that receives a loaded CheckinConfig in a single call.
 */
package app.registry.listener;

import app.config3.CheckinConfig;

public interface DataListener {
    void onDataLoaded(CheckinConfig response);
}
