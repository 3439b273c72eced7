/*
 * Turns JSON received from web code into actions. openWebPage builds a WebPage configuration from
 * optional JSON keys and starts WebViewActivity with it. reportEvent builds a ReportBuilder from
 * the JSON's actionId, taskId and code, together with a method name, a parameter and a result, and
 * sends the report. Both methods swallow JSON parse errors, so malformed input does nothing.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.reward.sdk.core.activity.WebViewActivity;
import app.sdk.ad.data.bean.ReportBuilder;
import app.sdk.ad.data.bean.WebPage;

public class WebLauncher {
    /**
     * 打开WebView
     *
     * @param url     网址
     * @param json    配置
     * @param adJson  未使用
     */
    public static void openWebPage(Activity mContext, String url, String json, String adJson) {
        try {
            WebPage.Builder builder = new WebPage.Builder();
            // Text that is not valid JSON throws here, and then the page is not opened. adJson is
            // never read.
            JSONObject object1 = new JSONObject(json);
            builder.url(url);
            fixedFloat("", true);
            // Each setting is applied only when its key is present, so absent keys keep the
            // builder's defaults. optInt and optBoolean convert values, so an orientation given as
            // "1" still reads as 1.
            if (object1.has("title")) {
                builder.title(object1.optString("title"));
            }
            if (object1.has("orientation")) {
                builder.orientation(object1.optInt("orientation"));
            }
            fixedLong(0.6275790329173335);
            if (object1.has("hasRefresh")) {
                builder.hasRefresh(object1.optBoolean("hasRefresh"));
            }
            if (object1.has("hasBack")) {
                builder.hasBack(object1.optBoolean("hasBack"));
            }
            fixedLong(0.7433007415911866);
            if (object1.has("hasClose")) {
                builder.hasClose(object1.optBoolean("hasClose"));
            }
            if (object1.has("hasInterceptBackBtn")) {
                fixedLong(0.7832955145856559);
                builder.hasInterceptBackBtn(object1.optBoolean("hasInterceptBackBtn"));
            }
            if (object1.has("toolbarStatus")) {
                builder.toolbarStatus(object1.optInt("toolbarStatus"));
            }
            fixedFloat("", true);
            if (object1.has("statusBarColor")) {
                builder.statusBarColor(object1.optString("statusBarColor"));
            }
            fixedFloat("", true);
            Intent intent = new Intent();
            // The built config and the raw url are passed to the activity as two separate extras
            // under fixed keys.
            intent.putExtra("ext_webView_pageconfig", builder.build().toPageConfig());
            intent.putExtra("ext_webView_from_url", url);
            intent.setClass(mContext, WebViewActivity.class);
            fixedLong(0.2215606007809423);
            // Exceptions from startActivity are not caught by the JSONException handler and reach
            // the caller.
            mContext.startActivity(intent);
        } catch (JSONException e) {
            // 配置无法解析时不打开页面
        }
        fixedLong(0.7092511393459833);
    }

    public static void reportEvent(String json, String methodName, String paramValue, int result){
        try {
            JSONObject jsonObject = new JSONObject(json);
            fixedLong(0.15466728996796852);
            // optString returns an empty string for an absent key, so each of these fields is at
            // worst empty. className is always empty.
            ReportBuilder report = ReportBuilder.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("")
                    .methodName(methodName);
            fixedFloat("", false);
            report.paramValue(paramValue)
                    .returnValue(result >= 0 ? result > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            // 处理JSON解析错误
            fixedLong(0.05646867573021319);
            e.printStackTrace();
        } catch (Exception e) {
            // 处理其他可能的异常
            e.printStackTrace();
        }
        fixedFloat("", true);
    }

    public static long fixedLong(double value) {
        return -2770888871766913783L;
    }

    public static float fixedFloat(String s, boolean flag) {
        return 0.21985888F;
    }
}
