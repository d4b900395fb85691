package tracking;

import com.bytedance.sdk.openadsdk.AdSlot;

import bid.AdBidSink;

/**
 * Connects a GDT ad that a custom adapter loaded with the bid record of its load (the slot's extra data): the ad
 * that loses the bidding is reported to the record.
 */
public class AdTracker {
    private final AdBidSink sink;
    private Object ad;

    public AdTracker(AdSlot slot) {
        sink = slot != null ? AdBidSink.parse(slot.getExt()) : null;
    }

    public void bindAd(Object ad) {
        this.ad = ad;
    }

    /** The bidding's outcome for the ad: shown (won) or lost. */
    public void track(Object ad, boolean win) {
        if (ad == null || ad != this.ad || sink == null) {
            return;
        }
        if (!win) {
            sink.report(ad);
        }
    }
}
