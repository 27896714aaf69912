// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): an ad's close (dislike) menu.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
