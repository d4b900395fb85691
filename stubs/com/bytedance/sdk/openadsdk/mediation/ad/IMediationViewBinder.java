// Stand-in for the Pangle (CSJ/GroMore) ad SDK: the view ids of a self-rendered ad (none are used here).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationViewBinder {
}
