// Stand-in for the Pangle (CSJ/GroMore) ad SDK: entry point; its loaders fill with a placeholder ad (StandInAdNative).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = StandInAdNative::new;

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
