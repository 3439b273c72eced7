/*
 * Callback receiving a response result: whether a captcha is needed, plus a message.
 */
package app.ad.listener;

public interface ResponseListener
{
    void onResponse(boolean isNeedCaptcha, String message);
}
