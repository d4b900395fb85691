// Stand-in for the Tencent GDT (YLH) ad SDK: what its ads share: a load that answers on the main looper (or the no
// fill or error a test has set), the eCPM (cents) of the position, and how long the loaded ad stays valid.
package com.qq.e.ads;

import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

import standin.ads.StandInAds;

public abstract class StandInGdtAd {
    /** A loaded ad stays valid for half an hour. */
    protected static final long VALID_MILLIS = 30 * 60 * 1000L;

    protected final String posId;
    protected long expireTimestamp;
    private ServerSideVerificationOptions verificationOptions;

    protected StandInGdtAd(String posId) {
        this.posId = posId;
    }

    protected void load(Runnable loaded, Consumer<AdError> failed) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                failed.accept(AdError.standIn());
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            loaded.run();
        });
    }

    public int getECPM() {
        return StandInAds.ecpmCents(posId);
    }

    public boolean isValid() {
        return expireTimestamp > SystemClock.elapsedRealtime();
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }
}
