// Stand-in for the Pangle (CSJ/GroMore) ad SDK: entry point. Init and start take the app's config; every load
// answers "no fill" on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no fill";

    private static final TTAdManager MANAGER = context -> (adSlot, listener, timeout) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(new CSJAdError() {
                @Override
                public int getCode() {
                    return NO_FILL;
                }

                @Override
                public String getMsg() {
                    return NO_FILL_MSG;
                }
            }));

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
