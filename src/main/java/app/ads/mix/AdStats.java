package app.ads.mix;

import android.util.SparseIntArray;

/**
 * Counts the ad clicks and shows of this run per ad type.
 */
public class AdStats {
    private static final AdStats INSTANCE = new AdStats();
    private final SparseIntArray clicks = new SparseIntArray();
    private final SparseIntArray shows = new SparseIntArray();

    public static AdStats getInstance() {
        return INSTANCE;
    }

    public synchronized void recordClick(int adType) {
        clicks.put(adType, clicks.get(adType) + 1);
    }

    public synchronized void recordEvent(int adType) {
        shows.put(adType, shows.get(adType) + 1);
    }
}
