package app.ads.mix;

import android.util.SparseIntArray;

/**
 * Counts the ad clicks of this run per ad type.
 */
public class AdStats {
    private static final AdStats INSTANCE = new AdStats();
    private final SparseIntArray clicks = new SparseIntArray();

    public static AdStats getInstance() {
        return INSTANCE;
    }

    public synchronized void recordClick(int adType) {
        clicks.put(adType, clicks.get(adType) + 1);
    }
}
