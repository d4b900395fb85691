/*
 * Reports the outcome of an ad auction to the Baidu ad SDK, using bid data parsed from the ext
 * string of a ByteDance AdSlot. On a win, reportResult builds an ordered map holding the winning
 * network code, the price, the ad id and a source-dependent value. It then hands that map to the
 * biddingSuccess call of whichever Baidu ad type it receives. On a loss it delegates to
 * AdBidSink.report instead. A helper reports at most once, and one built without a slot does
 * nothing in any public method.
 */
package app.ads12;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.LinkedHashMap;

import app.text.FogDecoder;
import bid.AdBidSink;

public class AdBiddingHelper {
    /**
     * Null when the constructor got no slot; each method checks this before use.
     */
    private final AdBidSink adInfo;
    /**
     * Set by the first accepted reportResult call so later calls return early, whether that first
     * call was a win or a loss.
     */
    private boolean reported;

    public AdBiddingHelper(AdSlot slot) {
        if (slot != null) {
            adInfo = AdBidSink.parse(slot.getExt());
        } else {
            adInfo = null;
        }
    }

    private void notifyBiddingSuccess(Object ad, LinkedHashMap<String, Object> winInfo) {
        // the bidding result callback is ignored
        BiddingListener biddingListener = (isWin, ecpm, extra) -> {

        };
        // An ad of any other type gets no notification and raises no error.
        if (ad instanceof ExpressResponse) {
            ((ExpressResponse) ad).biddingSuccess(winInfo, biddingListener);
        } else if (ad instanceof NativeResponse) {
            ((NativeResponse) ad).biddingSuccess(winInfo, biddingListener);
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).biddingSuccess(winInfo, biddingListener);
        } else if (ad instanceof SplashAd) {
            ((SplashAd) ad).biddingSuccess(winInfo, biddingListener);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).biddingSuccess(winInfo, biddingListener);
        }
    }

    /**
     * Turns the parsed network name into the numeric code sent as the winner. It returns 0 when
     * there is no bid data and 10 for any name that is not matched.
     */
    private int resolveNetworkCode() {
        if (adInfo == null) {
            return 0;
        }
        int index;
        String networkName = adInfo.getNetworkName();
        // match by hash first, then confirm with equals
        switch (networkName.hashCode()) {
            case -995541405:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case -816322610:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                break;
            case 3138:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 8 : -1;
                break;
            case 3432:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                break;
            case 3668:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                break;
            case 98810:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 102199:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 119733:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            case 3619814:
                index = networkName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 7 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several names share one code: indexes 0 and 1 give 1, 2 and 3 give 2, 4 and 5 give 3,
        // while 6, 7 and 8 give 4, 5 and 9.
        switch (index) {
            case 0:
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            case 4:
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 9;
            default:
                return 10;
        }
    }


    public void reportResult(Object ad, boolean isWin) {
        if (ad == null || adInfo == null) {
            return;
        }
        // The null checks come before this, so a call with no ad does not use up the single
        // report.
        if (reported) {
            return;
        }
        reported = true;
        if (isWin) {
            int winnerCode = resolveNetworkCode();
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), winnerCode);
            // If the eCPM carries a fraction, the cast drops it (12.9 gives 12), so a positive
            // value under 1 still falls back to the default price.
            int winPrice = (int) adInfo.getEcpm();
            if (winPrice > 0) {
                winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), winPrice);
            } else {
                winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDefaultPrice());
            }
            winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdId());
            // Source 0 sends 1 under this key, and every other source sends 3.
            if (adInfo.getSource() == 0) {
                winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else {
                winInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 3);
            }
            notifyBiddingSuccess(ad, winInfo);
        } else {
            // A loss is passed on with the ad object itself, and no win map is built.
            adInfo.report(ad);
        }
    }

    /**
     * Ignored when the helper was built without a slot.
     */
    public void setUserId(String userId) {
        if (adInfo != null) {
            adInfo.setUserId(userId);
        }
    }
}
