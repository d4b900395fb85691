// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): the addresses found for one host.
package com.alibaba.sdk.android.httpdns;

import java.util.Collections;
import java.util.Map;

public class HTTPDNSResult {

    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final int ttl;
    private final long expiresAt;
    private final boolean fromCache;

    HTTPDNSResult(String host, String[] ips, String[] ipv6s, int ttl, long expiresAt, boolean fromCache) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.ttl = ttl;
        this.expiresAt = expiresAt;
        this.fromCache = fromCache;
    }

    HTTPDNSResult fromCache() {
        return new HTTPDNSResult(host, ips, ipv6s, ttl, expiresAt, true);
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    /**
     * Always empty in this stub, while the SDK fills extras from the server's answer.
     */
    public Map<String, String> getExtras() {
        return Collections.emptyMap();
    }

    public int getTtl() {
        return ttl;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    // Every address here comes from the system resolver
    public boolean isFromLocalDns() {
        return true;
    }

    public boolean isFromDB() {
        return fromCache;
    }
}
