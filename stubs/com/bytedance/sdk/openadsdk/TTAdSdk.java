// Stand-in for the Pangle (CSJ/GroMore) ad SDK: entry point. Every load answers "no fill" on the main looper.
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
}
