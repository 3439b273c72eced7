/*
 * Receives the orders that ReOrderHelper rebuilt from an order list, in the list's order.
 */
package app.sdk.core.control;

import java.util.List;

import app.push.control.Order;

public interface OrderCallback {

    void onOrdersReady(List<Order> orders);
}
