// Stand-in for the Kuaishou ad SDK: what every loaded ad shares (its eCPM in cents, the bid price the app sets,
// its media extra info).
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

import standin.ads.StandInAds;

public abstract class BaseKSAd {
    private final int ecpm;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private int bidEcpm;

    BaseKSAd(long posId) {
        ecpm = StandInAds.ecpmCents(String.valueOf(posId));
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm, int secondPrice) {
        this.bidEcpm = bidEcpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public boolean isAdEnable() {
        return true;
    }
}
