package bid;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.holder.UniqueValueHolder;

/**
 * Bidding record of one ad load, keyed by the id of its {@link UniqueValueHolder}; that id travels to the
 * mediation adapters as the slot's extra data, so both sides meet on the same record.
 */
public class AdBidSink {
    private static final int MAX_RECORDS = 50;
    private static final Map<String, AdBidSink> RECORDS = new LinkedHashMap<String, AdBidSink>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, AdBidSink> eldest) {
            return size() > MAX_RECORDS;
        }
    };

    private int platformCode;
    private String adId;
    private String requestId;
    private String traceId;
    private String bidId;
    private String orderId;
    private String ecpm;
    private String secondEcpm;
    private String showRequestId;
    private String showEcpm;
    private Map<String, Object> showStatus;
    private String networkName = "";
    private int source;
    private Object lostAd;

    public static void register(UniqueValueHolder<?> holder) {
        synchronized (RECORDS) {
            RECORDS.put(holder.getUuid(), new AdBidSink());
        }
    }

    public static AdBidSink parse(String key) {
        synchronized (RECORDS) {
            return RECORDS.get(key);
        }
    }

    /**
     * Records the winning ecpm of a load and the best losing one from the cache list.
     */
    public static void submitBid(UniqueValueHolder<?> holder, MediationAdEcpmInfo best, List<MediationAdEcpmInfo> cacheList) {
        AdBidSink sink = parse(holder.getUuid());
        if (sink == null || best == null) {
            return;
        }
        sink.ecpm = best.getEcpm();
        sink.networkName = best.getSdkName();
        sink.source = best.getReqBiddingType();
        if (cacheList != null) {
            for (MediationAdEcpmInfo info : cacheList) {
                if (!java.util.Objects.equals(info.getSlotId(), best.getSlotId())) {
                    sink.secondEcpm = info.getEcpm();
                    break;
                }
            }
        }
    }

    public static void reportShow(UniqueValueHolder<?> holder, String requestId, String ecpm, Map<String, Object> status) {
        AdBidSink sink = parse(holder.getUuid());
        if (sink == null) {
            return;
        }
        sink.showRequestId = requestId;
        sink.showEcpm = ecpm;
        sink.showStatus = status;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public String getAdId() {
        return adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getBidId() {
        return bidId;
    }

    public String getOrderId() {
        return orderId;
    }

    /** A custom network's ad that lost the bidding of this load. */
    public void report(Object ad) {
        lostAd = ad;
    }

    /** The request id a Kuaishou ad carries in its media extra info. */
    public void setMediaExtra(String mediaExtra) {
        requestId = mediaExtra;
    }

    /** The trace id a Baidu ad carries in its ad data. */
    public void setUserId(String userId) {
        traceId = userId;
    }

    /** The show id of an AnyThink ad. */
    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    /** The winning eCPM of the load (cents), 0 before the bidding ends. */
    public double getEcpm() {
        return toPrice(ecpm);
    }

    public double getSecondEcpm() {
        return toPrice(secondEcpm);
    }

    /** The eCPM the shown ad reported, the price when the bidding gave none. */
    public int getDefaultPrice() {
        return (int) toPrice(showEcpm);
    }

    /** The network whose ad won the bidding. */
    public String getNetworkName() {
        return networkName != null ? networkName : "";
    }

    /** The winner's request type: 0 a waterfall ad, otherwise a bidding one. */
    public int getSource() {
        return source;
    }

    private static double toPrice(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
