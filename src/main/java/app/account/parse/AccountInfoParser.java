/*
 * Builds a PayOrderInfo from a response by reading the nested "data" object and copying its fields
 * into the order object. The filled object is returned as the BaseResponse. When no data object is
 * obtained, an empty PayOrderInfo is still returned rather than null.
 */
package app.account.parse;

import app.crypto.JsonUtils;
import app.net.BaseResponse;
import app.net.ResponseParser;
import app.authentic.order.PayOrderInfo;

import org.json.JSONObject;

/**
 * 响应中 data 字段的 JSON 解析器。
 */
public class AccountInfoParser extends ResponseParser {
    @Override
    public BaseResponse parse(JSONObject jsonObject) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        markStep();

        JSONObject dataObj = JsonUtils.getJsonObject(jsonObject, "data");
        if (dataObj != null) {
            // JSON keys map onto differently named setters: accountType goes to channel,
            // timeAvailable to quantity, quitWarnPrompt to product description, uuid to order id,
            // gameType to refreshState, and interval to version.
            payOrderInfo.setChannel(JsonUtils.getInt(dataObj, "accountType"));
            payOrderInfo.notifyProductChanged(JsonUtils.getString(dataObj, "timeUpPrompt"));

            markTiming();
            payOrderInfo.setQuantity(JsonUtils.getInt(dataObj, "timeAvailable"));
            payOrderInfo.setProductDesc(JsonUtils.getString(dataObj, "quitWarnPrompt"));
            payOrderInfo.setOrderId(JsonUtils.getString(dataObj, "uuid"));
            payOrderInfo.refreshState(JsonUtils.getInt(dataObj, "gameType"));

            markStep();
            payOrderInfo.setVersion(JsonUtils.getInt(dataObj, "interval"));
        }
        return payOrderInfo;
    }

    public static void markStep() {
    }

    public static void markTiming() {
    }
}
