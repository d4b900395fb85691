// Stand-in for the Baidu mobads ad SDK: its version.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "0.0.0";
    }
}
