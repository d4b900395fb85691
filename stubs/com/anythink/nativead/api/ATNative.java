// Stand-in for the AnyThink (TopOn) ad SDK: the native ad loader; makeAdRequest answers on the main looper with
// one ad of the placement (getNativeAd), or the no fill or error that a test has set.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.StandInATAd;

public class ATNative extends StandInATAd {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        load(listener::onNativeAdLoaded, listener::onNativeAdLoadFail);
    }

    /** The loaded ad, once; null if none is loaded. */
    public NativeAd getNativeAd() {
        return takeCached() != null ? new NativeAd(placementId) : null;
    }
}
