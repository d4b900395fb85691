// Stand-in for the Pangle GroMore mediation SDK: base of a custom native adapter; its load answers with the native
// ads it made (MediationCustomNativeAd), self-rendered for a feed load, express (rendered by the network) otherwise.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    private boolean nativeAd;
    private volatile List<MediationCustomNativeAd> ads = new ArrayList<>();

    /** The stand-in mediation's call: a self-rendered (feed) load or an express one. */
    public final void setNativeAd(boolean nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            callLoadFail(20001, "no ad");
            return;
        }
        this.ads = new ArrayList<>(ads);
        callLoadSuccess(ads.get(0).getBiddingPrice());
    }

    public List<MediationCustomNativeAd> getAds() {
        return ads;
    }
}
