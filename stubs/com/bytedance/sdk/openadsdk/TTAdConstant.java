/* Stand-in for the Pangle (openadsdk) SDK's TTAdConstant: the orientation value the app passes. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int HORIZONTAL = 2;
    int VERTICAL = 1;
}
