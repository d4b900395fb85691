/*
 * Receives the outcome of a full-screen video ad load: either the loaded ad, or an error code and
 * message.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ads10.AdMarker;

public interface FullScreenVideoCallback extends AdMarker {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoAdError(int code, String message);
}
