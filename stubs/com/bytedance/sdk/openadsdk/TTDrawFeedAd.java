// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a loaded draw (full-screen video feed) ad; an express feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
