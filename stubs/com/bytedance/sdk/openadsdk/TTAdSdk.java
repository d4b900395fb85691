// Stand-in for the Pangle (CSJ/GroMore) ad SDK: entry point. Init and start take the app's config; its loaders fill
// with a placeholder ad (StandInAdNative).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = StandInAdNative::new;

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static TTAdConfig initConfig;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(android.content.Context context, TTAdConfig config) {
        initConfig = config;
    }

    // Starts on the SDK's own thread: an init with an app id succeeds, one without fails
    public static void start(Callback callback) {
        TTAdConfig config = initConfig;
        new Thread(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4000, "not initialised with an app id");
            } else {
                callback.success();
            }
        }).start();
    }
}
