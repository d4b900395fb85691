// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): which address families to resolve.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both
}
