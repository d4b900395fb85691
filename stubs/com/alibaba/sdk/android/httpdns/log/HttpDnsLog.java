// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): its log switch.
package com.alibaba.sdk.android.httpdns.log;

public class HttpDnsLog {

    private static boolean enabled;

    public static void enable(boolean enable) {
        enabled = enable;
    }
}
