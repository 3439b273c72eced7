/*
 * Stand-in for the X5 web view's ValueCallback (com.tencent.smtt.sdk): the same contract as
 * android.webkit.ValueCallback; the X5 WebChromeClient here hands the platform's value on to it.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
