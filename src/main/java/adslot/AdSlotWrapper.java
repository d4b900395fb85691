package adslot;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;

import bid.AdBidSink;

/**
 * Connects an AnyThink ad that a custom adapter loaded or showed with the bid record of its load (the slot's extra
 * data): the record keeps the ad's show id.
 */
public class AdSlotWrapper {
    private final AdBidSink sink;

    public AdSlotWrapper(AdSlot slot) {
        sink = slot != null ? AdBidSink.parse(slot.getExt()) : null;
    }

    public void setAdInfo(ATAdInfo info) {
        if (info != null && sink != null) {
            sink.setBidId(info.getShowId());
        }
    }
}
