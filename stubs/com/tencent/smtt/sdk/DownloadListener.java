/*
 * Stand-in for the X5 web view's DownloadListener (com.tencent.smtt.sdk): the same contract as
 * android.webkit.DownloadListener, which it extends so the platform web view calls it directly.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
