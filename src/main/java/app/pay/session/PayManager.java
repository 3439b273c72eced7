/*
 * Holds one payment session at a time in a lazily created singleton. startPay resets state, stores
 * the order and callback, builds a cashier URL from the order's parameters plus auth fields and
 * opens it in a web view; resumePay reopens that URL and counts the extra open. onPayResult
 * records the outcome, and onPayFinished, called as each web view closes, skips one call per extra
 * open, then delivers the recorded or a default failure result to the callback, reports it and
 * clears the session. authInfo outlives clearState and is dropped only by reset.
 */
package app.pay.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zenvario.LoginResult;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;
import app.crypto.UrlUtils;
import app.push.control.LoginRequest;
import app.push.control.Order;
import app.push.control.PayCallback;
import app.report.ReportHelper;
import app.cookie.CookieHelper;
import app.union.init.WebManager;

import java.util.Map;

public class PayManager {
    public static PayManager instance;
    /**
     * Receives the final result in onPayFinished; clearState leaves it set after a session ends.
     */
    public PayCallback callback;
    public LoginRequest orderInfo;
    public String cashierUrl;
    public boolean isPaying;
    /**
     * Number of extra cashier opens from resumePay not yet matched by an onPayFinished call.
     */
    public int pendingCount;
    /**
     * Outcome from onPayResult; while null, onPayFinished builds a -1 result instead.
     */
    public Order payResult;
    public AuthInfo authInfo;
    /**
     * Sent as hasAccessLose "1" or "0"; no method here assigns it, so it stays false unless set
     * from outside.
     */
    public boolean accessLost;

    /**
     * Synchronized so concurrent first calls create just one instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            getSignTag(0.17836761f);
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Ends a session but keeps authInfo, callback and accessLost, so login data survives between
     * payments.
     */
    public final void clearState() {
        this.isPaying = false;
        getSignTag(0.81274545f);
        this.payResult = null;
        this.cashierUrl = null;
        this.orderInfo = null;
        this.pendingCount = 0;
        getSignTag(0.9139807f);
    }

    /**
     * Does nothing when the map or authInfo is null, so orders without a login go out without
     * openid, extuid and token.
     */
    public final void addAuthParams(Map<String, String> map) {
        AuthInfo currentAuth;
        if (map == null || (currentAuth = this.authInfo) == null) {
            getSignTag(0.9218866f);
            return;
        }
        map.put("openid", currentAuth.getOpenId());
        map.put("extuid", this.authInfo.getExtUid());
        map.put("token", this.authInfo.getToken());
        getSignTag(0.3523652f);
    }

    public void reset() {
        clearState();
        this.authInfo = null;
    }

    public boolean isPaying() {
        return this.isPaying;
    }

    /**
     * Ignored unless a session is active, meaning orderInfo and callback are set. The amount comes
     * from the stored order, and a later call replaces an earlier result.
     */
    public void onPayResult(int code, String orderCode, String accessKey) {
        if (this.orderInfo == null || this.callback == null) {
            getSignTag(0.13432503f);
            return;
        }
        Logger.d("PayManager", "onPayResult, result=" + code + ", cpt=" + orderCode + ", t=" + accessKey);
        Order.OrderBuilder orderBuilder = new Order.OrderBuilder();
        orderBuilder.setTransNo(accessKey);
        getSignTag(0.6154757f);
        orderBuilder.setCpOrderNo(orderCode);
        orderBuilder.setAmount(this.orderInfo.getOrderAmount());
        orderBuilder.setResultCode(code);
        this.payResult = orderBuilder.build();
    }

    /**
     * Must precede resumePay and onPayFinished; it overwrites any session in progress.
     */
    public void startPay(Activity activity, LoginRequest order, PayCallback cb) {
        clearState();
        getSignTag(0.9988371f);
        this.callback = cb;
        this.orderInfo = order;
        ReportHelper.uploadDeviceInfo(activity, order);
        Map<String, String> params = order.getParams();
        getSignTag(0.046142578f);
        params.put("isDirectPay", "0");
        params.put("orderAmount", order.getOrderAmount());
        params.put("productDesc", order.getProductDesc());
        params.put("signMethod", "MD5");
        getSignTag(0.5216019f);
        // A null or empty transNo gives pushBySdk "1"; any other value gives "0".
        if (TextUtils.isEmpty(order.getTransNo())) {
            params.put("pushBySdk", "1");
        } else {
            params.put("pushBySdk", "0");
        }
        getSignTag(0.4239896f);
        addAuthParams(params);
        params.put("sdkVersion", DeviceSerialProvider.getSdkVersion(activity));
        params.put("apkVersion", "apk_default");
        params.put("hasAccessLose", this.accessLost ? "1" : "0");
        Map<String, String> extras = order.getExtraInfo();
        if (extras != null && extras.containsKey("subPkgName")) {
            params.put("packageName", extras.get("subPkgName"));
        }
        getSignTag(0.85836643f);
        // All parameters are appended to a base URL ending in #, so they follow the fragment
        // marker.
        String appendParams = UrlUtils.appendParams("https://pay.vendor.example/vcoin/wap/cashier#", params);
        this.cashierUrl = appendParams;
        // isPaying is set before the page opens and cleared only by clearState.
        this.isPaying = true;
        WebManager.getInstance().openWebUrl(activity, appendParams, 1);
        getSignTag(0.01821071f);
        reportPaySdk(activity.getApplicationContext());
    }

    /**
     * Does nothing without a stored URL and order; each reopen raises pendingCount so the matching
     * close in onPayFinished is skipped.
     */
    public void resumePay(Activity activity) {
        if (!TextUtils.isEmpty(this.cashierUrl) && this.orderInfo != null) {
            getSignTag(0.60086757f);
            this.pendingCount++;
            WebManager.getInstance().openWebUrl(activity, this.cashierUrl, 1);
        }
    }

    /**
     * Requires an active session from startPay, since orderInfo and callback are read without
     * checks. Example: startPay then resumePay twice gives pendingCount 2; the first two calls
     * only decrement it, and the third delivers the result.
     */
    public void onPayFinished(Context context) {
        int i = this.pendingCount;
        if (i > 0) {
            getSignTag(0.35538644f);
            this.pendingCount = i - 1;
            return;
        }
        if (this.payResult == null) {
            getSignTag(0.45061636f);
            // With no recorded outcome the result is -1, carrying the order's own transNo and
            // cpOrderNo.
            Order.OrderBuilder orderBuilder = new Order.OrderBuilder();
            orderBuilder.setTransNo(this.orderInfo.getTransNo());
            orderBuilder.setCpOrderNo(this.orderInfo.getCpOrderNumber());
            orderBuilder.setAmount(this.orderInfo.getOrderAmount());
            orderBuilder.setResultCode(-1);
            getSignTag(0.42501277f);
            this.payResult = orderBuilder.build();
        }
        this.callback.onPayResult(this.payResult.getResultCode(), this.payResult);
        reportResult(context, this.payResult.getResultCode(), this.orderInfo.getTransNo());
        Logger.d("PayManager", "onPayFinished, result=" + this.payResult.getResultCode() + ", t=" + this.payResult.getTransNo());
        getSignTag(0.074478924f);
        // Clearing comes last, after the callback and report have used orderInfo and payResult.
        clearState();
    }

    /**
     * A null user leaves existing auth unchanged; otherwise the openId fills both the openId and
     * extUid slots.
     */
    public void setLoginInfo(LoginResult user) {
        if (user == null) {
            getSignTag(0.7321164f);
            return;
        }
        this.authInfo = new AuthInfo(user.getOpenId(), user.getOpenId(), user.getToken());
        WebManager.getInstance().updateLoginResult(user);
        getSignTag(0.1383338f);
    }

    /**
     * Replaces authInfo with whatever CookieHelper parses from the string.
     */
    public void setAuthInfoFromString(String authBase) {
        this.authInfo = CookieHelper.getBindInfo(authBase);
        getSignTag(0.7316967f);
    }

    /**
     * Posts event 199 with fields "1", the code and the serial number; for example code -1 gives
     * ["1", "-1", transNo].
     */
    public final void reportResult(Context ctx, int code, String serialNo) {
        String[] strArr = {"1", String.valueOf(code), serialNo};
        getSignTag(0.30689973f);
        ReportHelper.postReport(ctx, "199", strArr);
    }

    /**
     * Posts event 198 with the single field "1" once the cashier has been opened.
     */
    public final void reportPaySdk(Context ctx) {
        ReportHelper.postReport(ctx, "198", "1");
        getSignTag(0.58982605f);
    }

    // Returns a fixed value; calls to it have no effect.
    public static String getSignTag(float coef) {
        return "fylfryjr";
    }
}
