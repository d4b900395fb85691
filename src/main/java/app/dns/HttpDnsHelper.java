/*
 * Sets up and queries an HTTP-based DNS resolver and reports each lookup. init() configures the
 * service with the app ID from StringResources and a filter that decides which hosts bypass it.
 * resolveHost() then resolves a host synchronously for both IPv4 and IPv6 using the app ID and a
 * secret. It passes the elapsed time and the result to logResult(), which sends them as JSON to
 * SlsLogger. Both methods do nothing when the app ID is empty.
 */
package app.dns;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import api.SlsLogger;

import app.config4.RemoteConfig;

import ad.bidding.StringResources;

import app.security.DeviceInfo;

import app.text.FogDecoder;

public class HttpDnsHelper {
    /**
     * The second argument is an elapsed duration in milliseconds from resolveHost, not a
     * wall-clock time. Hosts that start with the decoded prefix are not reported.
     */
    private static void logResult(String host, long currentTimeMillis, HTTPDNSResult result) {
        if (host != null && !host.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject json = new JSONObject();
            // A failing put is swallowed and the JSON built up to that point is still reported, so
            // an entry can be partial.
            try {
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), host);
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.getHost());
                String[] ips = result.getIps();
                // A missing IPv4 or IPv6 list is left out of the JSON rather than written as null.
                if (ips != null) {
                    json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Arrays.toString(ips));
                }
                String[] ipv6s = result.getIpv6s();
                if (ipv6s != null) {
                    json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Arrays.toString(ipv6s));
                }
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.getExtras());
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.getTtl());
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.isExpired());
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.isFromLocalDns());
                json.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.isFromDB());
            } catch (Throwable ignored) {
            }
            SlsLogger.reportJson(json);
        }
    }

    /**
     * Every Throwable, including one from the SDK, is caught and printed, so a failed init never
     * reaches the caller.
     */
    public static void init(boolean enableLog) {
        try {
            String appId = StringResources.getMappedValue();
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            HttpDnsLog.enable(enableLog);
            // Lookups time out after 2000 ms, cached and expired IPs may be returned, and hosts
            // are resolved again after a network change.
            HttpDns.init(appId, new InitConfig.Builder().setRegion(Region.DEFAULT).setEnableHttps(true).setTimeoutMillis(2000).setEnableCacheIp(true).setEnableExpiredIp(true).setPreResolveAfterNetworkChanged(true).setNotUseHttpDnsFilter(host -> {
                // In this filter, true keeps a host off HTTPDNS. Empty hosts and the decoded
                // prefix are excluded, the decoded suffix always uses HTTPDNS, and otherwise only
                // hosts listed by getPrefixedValues() use it.
                if (TextUtils.isEmpty(host)) {
                    return true;
                }
                if (host.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
                if (host.endsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return false;
                }
                List<String> prefixedValues = StringResources.getPrefixedValues();
                if (prefixedValues != null) {
                    // XOR with true negates contains(): a listed host yields false and goes
                    // through HTTPDNS, and an unlisted one yields true.
                    return true ^ prefixedValues.contains(host);
                }
                return true;
            }).build());
            DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static HTTPDNSResult resolveHost(Context context, String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        String appId = StringResources.getMappedValue();
        String secret = StringResources.getCachedValue();
        // Both the app ID and the secret must be non-empty; otherwise the method returns null
        // without making a request.
        if (!TextUtils.isEmpty(appId)) {
            if (!TextUtils.isEmpty(secret)) {
                HttpDnsService service = HttpDns.getService(context, appId, secret);
                // The auth time comes from RemoteConfig's server time rather than the device
                // clock.
                service.setAuthCurrentTime(RemoteConfig.getServerTime() / 1000);
                HTTPDNSResult httpDnsResultForHostSync = service.getHttpDnsResultForHostSync(host, RequestIpType.both);
                // Elapsed time is measured with uptimeMillis, so changes to the wall clock cannot
                // distort it.
                logResult(host, SystemClock.uptimeMillis() - uptimeMillis, httpDnsResultForHostSync);
                return httpDnsResultForHostSync;
            }
        }
        return null;
    }
}
