/* Stand-in for the Baidu ad SDK's CpuLpFontSize: the font size of the content landing page. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
