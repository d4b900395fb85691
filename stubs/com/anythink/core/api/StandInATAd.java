// Stand-in for the AnyThink (TopOn) ad SDK: what its loaded ads share: a load that answers on the main looper (or
// the no fill or error that a test has set) and the info of the cached ad (eCPM of the placement, in yuan).
package com.anythink.core.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import standin.ads.StandInAds;

public abstract class StandInATAd {
    protected final String placementId;
    private Map<String, Object> localExtra;
    private ATAdInfo cached;

    protected StandInATAd(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    protected void load(Runnable loaded, Consumer<AdError> failed) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                failed.accept(new AdError(String.valueOf(StandInAds.errorCode()), StandInAds.errorMessage()));
                return;
            }
            cached = info(placementId);
            loaded.run();
        });
    }

    /** The info of a shown ad of the placement. */
    public static ATAdInfo info(String placementId) {
        return new ATAdInfo(placementId, Double.parseDouble(StandInAds.ecpm(placementId)) / 100.0);
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(isAdReady());
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return cached != null ? Collections.singletonList(cached) : Collections.emptyList();
    }

    /** Takes the cached ad for a show: its info, or null if none is loaded. */
    protected ATAdInfo takeCached() {
        ATAdInfo info = cached;
        cached = null;
        return info;
    }
}
