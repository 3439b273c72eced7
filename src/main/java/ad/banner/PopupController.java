/*
 * Opens a popup ad page keyed by a random session ID and passes the results posted back for that
 * session to a DialogAdListener. show clears the old IDs, registers a result listener under the
 * MD5 of a fresh session ID, then opens the ad with the same raw ID, so the page and the
 * registration refer to one session. sessionId and hashedSessionId are generated lazily and cached
 * until clearState or reset runs. dismiss calls reset, which also removes the registration.
 */
package ad.banner;

import android.app.Activity;

import java.util.Random;

import ad.sdk.DialogAd;
import app.ad.loader.CallbackDispatcher;
import app.ads.AdFacade;
import app.device.DeviceUtils;
import app.device.RequestSigner;

/**
 * 弹窗控制器
 *
 * 管理弹窗广告的展示和回调。
 * 通过 CallbackDispatcher 注册回调，监听弹窗结果和关闭事件。
 *
 */
public class PopupController implements DialogAd {

    /** 弹窗回调监听器 */
    public DialogAdListener listener;

    /** 会话ID */
    public String sessionId;
    /** 会话ID的摘要，用作回调注册键 */
    public String hashedSessionId;

    /**
     * 关闭弹窗
     *
     * 重置会话状态和监听器。
     */
    @Override
    public void dismiss() {
        reset();
    }

    /**
     * 展示弹窗广告
     *
     * 通过 AdFacade 打开广告，并注册回调接收结果。
     *
     * @param context   Activity 上下文
     * @param const1    类型参数
     * @param const2    附加参数
     * @param listener  弹窗回调监听器
     */
    @Override
    public void show(Activity context, int const1, String const2, DialogAdListener listener) {
        // Clearing first forces registerListener to generate a new ID, which ensureSessionId then
        // returns unchanged for openAdUrl.
        if (hashedSessionId != null) {
            CallbackDispatcher.getInstance().unregisterDelayed(hashedSessionId);
        }
        clearState();
        registerListener(listener);
        AdFacade.openPopWindowByType(const1, ensureSessionId(), context, const2);
    }

    /**
     * 注册回调监听器
     *
     * 注册到 CallbackDispatcher，监听弹窗结果。
     *
     * @param listener 弹窗回调监听器
     */
    public final void registerListener(final DialogAdListener listener) {
        this.listener = listener;

        // 注册回调接收结果
        CallbackDispatcher.getInstance().register(getHashedSessionId(), new CallbackDispatcher.ResultListener() {
            @Override
            public void onResult(String object) {
                // Blank results are dropped; "close" and "inherit" both mean the popup ended, and
                // anything else is passed on with the raw session ID.
                if (DeviceUtils.isBlank(object)) {
                    return;
                }
                // 检查是否为关闭标识
                if (object.equals("close") || object.equals("inherit")) {
                    // Reads the field rather than the captured parameter, so once reset sets it to
                    // null, later results are ignored.
                    if (PopupController.this.listener != null) {
                        PopupController.this.listener.onDialogClose();
                    }
                } else {
                    if (PopupController.this.listener != null) {
                        PopupController.this.listener.onResult(sessionId, object);
                    }
                }
            }
        });
    }

    /**
     * 重置会话状态
     *
     * 清理回调注册和所有内部状态。
     */
    public final void reset() {

        // 取消回调注册
        if (getHashedSessionId() != null) {
            // reset and show remove the dispatcher entry; clearState drops the IDs without
            // unregistering.
            CallbackDispatcher.getInstance().unregisterDelayed(getHashedSessionId());
        }

        this.sessionId = null;
        this.hashedSessionId = null;
        this.listener = null;
    }

    /**
     * 确保会话ID已生成
     *
     * @return 会话ID（10位随机字符）
     */
    public final String ensureSessionId() {
        if (sessionId == null) {
            sessionId = generateRandomId(10);
        }
        return sessionId;
    }

    public String getHashedSessionId() {
        if (hashedSessionId == null) {
            hashedSessionId = RequestSigner.md5(ensureSessionId());
        }
        return hashedSessionId;
    }

    /**
     * 生成随机ID
     *
     * 由26个小写字母和10个数字组成的随机字符串。
     *
     * @param length 字符串长度
     * @return 随机ID字符串
     */
    public String generateRandomId(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) returns 0 to 35, exactly the indexes of the 36-character alphabet; with
            // length 10 there are 36^10 possible IDs.
            int number = random.nextInt(36);
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(number));
        }
        return sb.toString();
    }


    /**
     * 清理弹窗状态
     *
     * 清理会话ID及其摘要。
     */
    public final void clearState() {
        this.sessionId = null;
        this.hashedSessionId = null;
    }

}
