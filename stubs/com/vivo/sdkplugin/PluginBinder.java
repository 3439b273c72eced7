/*
 * Stand-in for the vivo service app's ExecuteService (com.vivo.sdkplugin), the sign-in and billing
 * service the union client drives through app.plugin.aidl. It keeps the client callbacks that
 * registerCallback hands over (by the client's package) and answers on the main looper, as the
 * service's replies arrive on their own:
 * - login commands (3, 27, 39; 45 switches the account) answer LOGIN_RESULT with the device's
 *   account: openId, authToken, userName and the request's callbackKey;
 * - the exit command (31) answers 20005 with exit_type union_exit_confirm, or union_exit_cancel
 *   when the setting launch.exitAnswer is cancel (the user keeps the game);
 * - the paid-game query (50201) answers 50202 with authenticResultCode -500 (not bought): the
 *   licence side always refuses; the order query for buying it (50203) answers 50203 with a new
 *   order for the asking game (its package, a fresh order number, the game's price and the signed-in
 *   account), which the cashier then pays through startPayment, which ends unpaid;
 * - every payment (startPayment, sendPayRequest, executeWithCallback) ends unpaid, cancelled (6001);
 * - verifyClient allows only the APIs served here ("authentic").
 * Other commands (reports, channel info, settings) are taken and need no answer.
 */
package com.vivo.sdkplugin;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.plugin.aidl.Client;
import app.plugin.aidl.ExecuteService;
import app.plugin.aidl.IPayResultCallback;
import app.plugin.aidl.PayAndRechargeCallBack;
import app.plugin.aidl.ProcessCallback;
import app.plugin.aidl.StatusCallback;

public class PluginBinder extends ExecuteService.Stub {

    public static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";
    /** Result code of a sign-in, sent to the client's Client callback. */
    public static final int LOGIN_RESULT = 20002;
    public static final String PAY_CANCELLED = "6001";
    private static final List<String> SERVED_APIS = Arrays.asList("authentic");
    /** The price of a paid game, in fen. */
    public static final String GAME_PRICE = "600";
    private int orders;
    /** The user's answer to the exit prompt: confirm or cancel (setting launch.exitAnswer). */
    private final String exitAnswer = System.getProperty("launch.exitAnswer", "confirm");

    private final UnionAccounts accounts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Client> clients = new HashMap<String, Client>();
    private final Map<String, IPayResultCallback> payCallbacks = new HashMap<String, IPayResultCallback>();

    public PluginBinder(UnionAccounts accounts) {
        this.accounts = accounts;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public synchronized void registerCallback(IBinder callbackBinder, String certInfo) {
        if (callbackBinder == null) {
            return;
        }
        IInterface client = callbackBinder.queryLocalInterface("com.vivo.plugin.aidl.IClient");
        IInterface pay = callbackBinder.queryLocalInterface("com.vivo.plugin.aidl.IPayResultCallback");
        if (client instanceof Client) {
            clients.put(certInfo, (Client) client);
        } else if (pay instanceof IPayResultCallback) {
            payCallbacks.put(certInfo, (IPayResultCallback) pay);
        } else {
            Log.w("UnionService", "callback of " + certInfo + " is not in this process, dropped");
        }
    }

    @Override
    public synchronized void unregisterPlugin(String pkgCertKey) {
        clients.remove(pkgCertKey);
        payCallbacks.remove(pkgCertKey);
    }

    @Override
    public synchronized void disconnect() {
        clients.clear();
        payCallbacks.clear();
    }

    @Override
    public void notifyEvent(int eventType, String subscriberId, String pkgCertKey, int extraFlags) {
        JSONObject params = parse(subscriberId);
        JSONObject answer = new JSONObject();
        try {
            switch (eventType) {
                case 3:
                case 27:
                case 39:
                case 45:
                    String[] account = accounts.signIn(eventType == 45);
                    answer.put("openId", account[0]).put("authToken", account[1]).put("userName", account[2])
                            .put("callbackKey", params.optString("callbackKey"));
                    answer(pkgCertKey, LOGIN_RESULT, answer);
                    break;
                case 31:
                    answer.put("exit_type", "union_exit_" + exitAnswer).put("client_pkgname", pkgCertKey);
                    answer(pkgCertKey, 20005, answer);
                    break;
                case 50201:
                    answer.put("authenticOriginCode", "-500").put("authenticResultCode", "-500");
                    answer(pkgCertKey, 50202, answer);
                    break;
                case 50203:
                    String order = pkgCertKey + "-" + (++orders);
                    answer.put("resultCode", "0").put("appId", params.optString("appId", pkgCertKey))
                            .put("cpOrderNumber", order).put("productName", pkgCertKey)
                            .put("productDesc", "game " + pkgCertKey).put("orderAmount", GAME_PRICE)
                            .put("vivoSignature", Integer.toHexString((order + GAME_PRICE).hashCode()))
                            .put("extuid", accounts.openId()).put("notifyUrl", "").put("expireTime", "")
                            .put("payOperationType", "0").put("extInfo", "");
                    answer(pkgCertKey, 50203, answer);
                    break;
                default:
                    Log.d("UnionService", "command " + eventType + " from " + pkgCertKey + " taken");
            }
        } catch (JSONException e) {
            Log.w("UnionService", "command " + eventType + ": " + e);
        }
    }

    @Override
    public boolean verifyClient(String productCode, String extra, Client callback) {
        return SERVED_APIS.contains(productCode);
    }

    @Override
    public void startPayment(String payload, ProcessCallback processCallback, final PayAndRechargeCallBack callBack, int extraFlags, StatusCallback statusCallback) {
        final String orderNumber = parse(payload).optString("cpOrderNumber");
        payCancelled(payload);
        if (callBack != null) {
            handler.post(() -> callBack.onPayResult(orderNumber, false, PAY_CANCELLED, null, "cancelled"));
        }
    }

    @Override
    public void sendPayRequest(String billingId, String sourceIccid, String productCode, String paymentAmount, String couponAmount) {
        payCancelled(billingId);
    }

    @Override
    public void executeWithCallback(final Client callback, String paramsJson, String currency, int totalAmount, int plusAmount) {
        if (callback != null) {
            handler.post(() -> callback.onResult(Integer.parseInt(PAY_CANCELLED), "cancelled"));
        }
    }

    private synchronized void payCancelled(final String payInfo) {
        for (final IPayResultCallback callback : new ArrayList<IPayResultCallback>(payCallbacks.values())) {
            handler.post(() -> callback.payResult(payInfo, false, PAY_CANCELLED, "cancelled", null));
        }
    }

    private synchronized void answer(String packageName, final int code, JSONObject data) {
        final Client client = clients.get(packageName);
        if (client == null) {
            Log.w("UnionService", "no client registered for " + packageName + ", answer " + code + " dropped");
            return;
        }
        final String json = data.toString();
        handler.post(() -> client.onResult(code, json));
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
