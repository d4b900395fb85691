// Stand-in for the Pangle (CSJ/GroMore) ad SDK: the "not interested" (close) control of an express feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
