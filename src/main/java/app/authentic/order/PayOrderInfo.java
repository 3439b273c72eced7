/*
 * Plain order data on top of BaseResponse. Every field is public, and its accessors read or write
 * it with no validation or derived state.
 */
package app.authentic.order;

import app.net.BaseResponse;

public class PayOrderInfo extends BaseResponse {
	/**
	 * Version and channel stay 0 until they are set.
	 */
	public int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int channel;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String productDesc;

	/**
	 * Quantity is stored as given, so zero or negative values pass through unchanged.
	 */
	public int quantity;

	// ignores the value
	public void refreshState(int response) {
	}

	// ignores the value
	public void notifyProductChanged(String info) {
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductDesc() {
		return productDesc;
	}
}
