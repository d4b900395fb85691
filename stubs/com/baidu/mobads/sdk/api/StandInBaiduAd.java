// Stand-in for the Baidu mobads ad SDK: what its ads share: a load that answers on the main looper (or the no fill
// or error that a test has set), the eCPM level (cents) of the ad place, its ad data and the bidding results the
// app reports.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import standin.ads.StandInAds;

public abstract class StandInBaiduAd {
    protected final String adPlaceId;
    private final Map<String, Object> adData = new HashMap<>();
    private boolean loaded;
    private LinkedHashMap<String, Object> biddingResult;

    protected StandInBaiduAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    protected void load(Runnable onLoaded, BiConsumer<Integer, String> onFailed) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                onFailed.accept(StandInAds.errorCode(), StandInAds.errorMessage());
                return;
            }
            loaded = true;
            onLoaded.run();
        });
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return loaded;
    }

    protected void shown() {
        loaded = false;
    }

    public String getECPMLevel() {
        return StandInAds.ecpm(adPlaceId);
    }

    public Object getAdDataForKey(String key) {
        return adData.get(key);
    }

    public void biddingSuccess(LinkedHashMap<String, Object> result, BiddingListener listener) {
        biddingResult = result;
        if (listener != null) {
            listener.onBiddingResult(true, "", new HashMap<>());
        }
    }

    public void destroy() {
        loaded = false;
    }
}
