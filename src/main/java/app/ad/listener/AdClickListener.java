/*
 * Adds a click callback to the callbacks inherited from VideoShowListener.
 */
package app.ad.listener;

public interface AdClickListener extends VideoShowListener {

    void onClick();

}
