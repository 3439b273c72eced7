/*
 * Receives the result code and order of a payment (0 is paid).
 */
package app.push.control;

public interface PayCallback {

    void onPayResult(int resultCode, Order order);
}
