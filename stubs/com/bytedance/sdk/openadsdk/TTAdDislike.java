/* Stand-in for the Pangle (openadsdk) SDK's TTAdDislike: the dislike callback the express ads call when the user closes them. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
