// Stand-in for the Tencent GDT (YLH) ad SDK: its version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0.0.0";
    }
}
