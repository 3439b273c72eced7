/*
 * Adds a text result callback to the callbacks inherited from ResponseListener.
 */
package app.ad.listener;

public interface AdTextListener extends ResponseListener {

    void onResult(String text);

}
