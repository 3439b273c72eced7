/*
 * Builds "javascript:" call strings for page-side video callbacks and hands them to a
 * MessageListener, doing nothing when that listener is null.
 */
package app.ad.loader;

import android.text.TextUtils;

import app.device.DeviceUtils;
import app.ui.overlay.MessageListener;

public class VideoAdJsBridge {

    public static void notifyVideoClose(MessageListener webManager, String code, String type) {
        if (webManager != null) {
            String javaScript;
            // When both values are present, two arguments are passed: code "a'b" and type "1" give
            // onVideoAdClose('a\'b','1'). Otherwise type is dropped, and code alone is sent unless
            // DeviceUtils.isBlank rejects it.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(type))  {
                javaScript = "javascript:QFQ.onVideoAdClose('" + escapeJs(code) + "','" + escapeJs(type) + "')";
            } else {
                if (!DeviceUtils.isBlank(code)) {
                    javaScript = "javascript:QFQ.onVideoAdClose('" + escapeJs(code) + "')";
                } else {
                    javaScript = "javascript:QFQ.onVideoAdClose()";
                }
            }
            webManager.onMessage(javaScript);

        }
    }

    public static void notifyVideoError(MessageListener webManager) {
        if (webManager != null) {
            webManager.onMessage("javascript:QFQ.onVideoAdError()");
        }
    }

    // 通知页面激励视频已关闭
    public static void notifyRewardClose(MessageListener webManager) {
        if (webManager != null) {
            webManager.onMessage("javascript:rewardVideoClose()");
        }
    }

    // 转义JS单引号字符串中的特殊字符
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

}
