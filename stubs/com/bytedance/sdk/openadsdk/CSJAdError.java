// Stand-in for the Pangle (CSJ/GroMore) ad SDK: load/render error.
package com.bytedance.sdk.openadsdk;

public interface CSJAdError {
    int getCode();

    String getMsg();
}
