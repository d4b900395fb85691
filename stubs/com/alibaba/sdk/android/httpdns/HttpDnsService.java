// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): resolves through the system resolver and
// keeps what it resolved for a minute.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {

    /**
     * This stub keeps every answer for 60 seconds, while the SDK uses the TTL that the HTTPDNS
     * server returns.
     */
    static final int TTL_SECONDS = 60;

    private final Map<String, HTTPDNSResult> cache = new ConcurrentHashMap<>();
    private final InitConfig config;

    HttpDnsService(InitConfig config) {
        this.config = config;
    }

    /**
     * Ignored here; the SDK uses this time to sign its requests, and this stub sends none.
     */
    public void setAuthCurrentTime(long seconds) {
    }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        HTTPDNSResult cached = cache.get(host);
        if (cached != null && !cached.isExpired()) {
            return cached.fromCache();
        }
        String[] none = new String[0];
        if (config != null && config.filter != null && config.filter.notUseHttpDns(host)) {
            return new HTTPDNSResult(host, none, none, 0, 0, false);
        }
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                (address instanceof Inet6Address ? v6 : v4).add(address.getHostAddress());
            }
        } catch (Exception e) {
            boolean expiredAllowed = config != null && config.enableExpiredIp;
            return cached != null && expiredAllowed ? cached.fromCache() : new HTTPDNSResult(host, none, none, 0, 0, false);
        }
        HTTPDNSResult result = new HTTPDNSResult(host,
                type == RequestIpType.v6 ? none : v4.toArray(none),
                type == RequestIpType.v4 ? none : v6.toArray(none),
                TTL_SECONDS, System.currentTimeMillis() + TTL_SECONDS * 1000L, false);
        if (config == null || config.enableCacheIp) {
            cache.put(host, result);
        }
        return result;
    }
}
