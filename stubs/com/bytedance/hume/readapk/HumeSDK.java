// Stand-in for the ByteDance Hume channel SDK, which reads a channel packed into a signed APK: no channel is
// packed into this build, so it answers none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
