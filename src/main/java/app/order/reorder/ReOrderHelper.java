/*
 * Turns a JSON array of orders into a list of Order objects. The list is passed to the
 * OrderCallback, and the order numbers are reported as one comma-joined string. Nothing is parsed
 * when the input is empty or no listener is set. A JSONException on any element aborts the whole
 * batch, so neither the report nor the callback happens.
 */
package app.order.reorder;

import android.content.Context;
import android.text.TextUtils;

import app.push.control.Order;
import app.sdk.core.control.OrderCallback;
import app.crypto.Logger;
import app.report.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单重新处理。
 * <p>解析订单 JSON 数组，重建 {@link Order} 列表，上报并回调。</p>
 */
public class ReOrderHelper {
    /**
     * Kept only to pass to ReportHelper when the order numbers are posted.
     */
    public Context context;
    /**
     * 订单回调。
     */
    public OrderCallback listener;

    public ReOrderHelper(Context context, OrderCallback callback) {
        markStep();
        this.context = context;
        this.listener = callback;
    }

    /**
     * 订单处理入口。
     *
     * @param additionalInfo 订单 JSON 数组
     */
    public void reorderOrders(String additionalInfo) {
        if (TextUtils.isEmpty(additionalInfo)) {
            markStep();
            return;
        }

        // Without a listener the input is not parsed at all, so no report is sent either.
        if (this.listener != null) {
            try {
                List<Order> importantOrders = new ArrayList<Order>();
                StringBuilder builder = new StringBuilder();
                markStep();
                JSONArray jsonArray = new JSONArray(additionalInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be a JSON object holding both cpOrderNumber and
                    // orderNumber. A missing key throws JSONException, which is handled below.
                    JSONObject value = (JSONObject) jsonArray.get(i);
                    markStep();
                    Order.OrderBuilder orderBuilder = new Order.OrderBuilder();
                    orderBuilder.setCpOrderNo(value.getString("cpOrderNumber"));
                    orderBuilder.setTransNo(value.getString("orderNumber"));
                    importantOrders.add(orderBuilder.build());
                    markStep();
                    builder.append(value.getString("orderNumber"));
                    // The separator is skipped after the last element. For example, orders "A" and
                    // "B" yield "A,B".
                    if (i < jsonArray.length() - 1) {
                        builder.append(",");
                    }
                }
                // An empty array such as "[]" reaches this point with no orders, so it produces no
                // report and no callback.
                if (!importantOrders.isEmpty()) {
                    markStep();
                    // 上报订单号列表
                    ReportHelper.postReport(this.context, "9029", builder.toString());
                    this.listener.onOrdersReady(importantOrders);
                }
            } catch (JSONException e) {
                Logger.error("ReOrderHelper", e.getMessage());
                return;
            }
            markStep();
        }
    }

    public static double markStep() {
        return 0.722543489046283d;
    }
}
