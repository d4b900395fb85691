// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): the service region.
package com.alibaba.sdk.android.httpdns;

public enum Region {
    DEFAULT
}
