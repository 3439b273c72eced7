/*
 * Receives the order that the union service made for buying the game, or null when it made none.
 */
package app.sdk.feature.callback;

import app.push.control.LoginRequest;

public interface OrderQueryCallback {

    void onQueryResult(LoginRequest payInfo);
}
