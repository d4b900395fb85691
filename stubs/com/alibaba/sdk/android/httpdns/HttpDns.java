// Stand-in for the Alibaba Cloud HTTPDNS SDK, which no registry serves: one service per app id that
// resolves hosts through the system resolver (no HTTPDNS server) and caches the answers.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDns {

    private static final Map<String, InitConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, HttpDnsService> SERVICES = new ConcurrentHashMap<>();

    public static void init(String appId, InitConfig config) {
        CONFIGS.put(appId, config);
    }

    public static HttpDnsService getService(Context context, String appId, String secret) {
        return SERVICES.computeIfAbsent(appId, id -> new HttpDnsService(CONFIGS.get(id)));
    }
}
