/*
 * Binding callback that keeps the WebJsBridge it reports back to.
 */
package app.jsbridge;

import app.service2.AuthService2;

public final class BindCallback implements AuthService2.AuthCallback {

    public final WebJsBridge bridge;

    public BindCallback(WebJsBridge bridge) {
        this.bridge = bridge;
    }
}
