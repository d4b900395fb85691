// Stand-in for the Pangle (CSJ/GroMore) ad SDK: creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    default String getSDKVersion() {
        return "0.0.0";
    }
}
