/*
 * Parameterless callback, registered with the initializer through AdFacade.registerListener.
 */
package app.ads.callback;

public interface VoidCallback {
    void callback();
}
