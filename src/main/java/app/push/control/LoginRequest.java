/*
 * A request to the union service: a login (open id, token, switch-account flag) or a payment
 * (the order's values and extras). Built with LoginRequest.Builder; getParams gives the order's
 * values as request parameters and toParams the login's.
 */
package app.push.control;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest {

    public String appId;
    public String cpOrderNumber;
    public String transNo;
    public String productName;
    public String productDesc;
    public String orderAmount;
    public String signature;
    public String extUid;
    public String notifyUrl;
    public String expireTime;
    public String extInfo;
    public final Map<String, String> extraInfo = new HashMap<String, String>();

    public String openId;
    public String authToken;
    public boolean switchAccount;
    public boolean defaultLogin;
    public boolean activityCheck = true;
    public final String callbackKey = String.valueOf(System.nanoTime());

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public boolean isSwitchAccount() {
        return switchAccount;
    }

    public boolean needsActivityCheck() {
        return activityCheck;
    }

    public void markDefaultLogin() {
        defaultLogin = true;
    }

    /**
     * The order's values under the names the cashier reads; a new map on every call, so callers
     * may add to it.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        put(params, "appId", appId);
        put(params, "cpOrderNumber", cpOrderNumber);
        put(params, "orderNumber", transNo);
        put(params, "productName", productName);
        put(params, "productDesc", productDesc);
        put(params, "orderAmount", orderAmount);
        put(params, "vivoSignature", signature);
        put(params, "extuid", extUid);
        put(params, "notifyUrl", notifyUrl);
        put(params, "expireTime", expireTime);
        put(params, "extInfo", extInfo);
        return params;
    }

    /**
     * The login's values as command parameters.
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("authToken", authToken);
        params.put("switchAccount", String.valueOf(switchAccount));
        params.put("defaultLogin", String.valueOf(defaultLogin));
        params.put("callbackKey", callbackKey);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static class Builder {

        public final LoginRequest request = new LoginRequest();

        public void setAppId(String appId) {
            request.appId = appId;
        }

        public void setCpOrderNumber(String cpOrderNumber) {
            request.cpOrderNumber = cpOrderNumber;
        }

        public void setProductName(String productName) {
            request.productName = productName;
        }

        public void setProductDesc(String productDesc) {
            request.productDesc = productDesc;
        }

        public void setOrderAmount(String orderAmount) {
            request.orderAmount = orderAmount;
        }

        public void setSignature(String signature) {
            request.signature = signature;
        }

        public void setExtUid(String extUid) {
            request.extUid = extUid;
        }

        public void setNotifyUrl(String notifyUrl) {
            request.notifyUrl = notifyUrl;
        }

        public void setExpireTime(String expireTime) {
            request.expireTime = expireTime;
        }

        public void setExtInfo(String extInfo) {
            request.extInfo = extInfo;
        }

        public void addExtra(String key, String value) {
            request.extraInfo.put(key, value);
        }

        public LoginRequest build() {
            return request;
        }
    }
}
