/*
 * Receives either a string result or a cancellation, and is passed through AdSdk.init.
 */
package ad.sdk;

//广告结果回调
public interface AdResultCallback {
    void onResult(String result);
    void onCancel();
}
