package ad.bidding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;

import bid.AdBidSink;
import text.Strings;

/**
 * Connects the bid sink created from an {@link AdSlot}'s extra data with a loaded
 * {@link BaseKSAd}.
 */
public class AdBidHelper {

  private final AdBidSink sink;

  public AdBidHelper(AdSlot adSlot) {
    if (adSlot != null) {
      this.sink = AdBidSink.parse(adSlot.getExt());
    } else {
      this.sink = null;
    }
  }

  /**
   * Passes the given ad to the bid sink.
   */
  public void reportAd(BaseKSAd ksAd) {
    if (ksAd != null && sink != null) {
      sink.report(ksAd);
    }
  }

  /**
   * Reads a value from the ad's media extra info and hands it to the bid sink.
   */
  public void bindAd(BaseKSAd ksAd) {
    String mediaExtra = null;
    try {
      Object obj = ksAd.getMediaExtraInfo().get(Strings.decode(new byte[]{}, new byte[]{}));
      if (obj != null) {
        mediaExtra = obj.toString();
      }
    } catch (Throwable ignore) {
    }
    if (sink != null) {
      sink.setMediaExtra(mediaExtra);
    }
  }

  public void applyBidEcpm(BaseKSAd ksAd) {
    if (ksAd == null || sink == null) {
      return;
    }
    int ecpm = (int) sink.getEcpm();
    int secondPrice = (int) sink.getSecondEcpm();
    if (ksAd instanceof KsFullScreenVideoAd) {
      ((KsFullScreenVideoAd) ksAd).setBidEcpm(ecpm, secondPrice);
    } else if (ksAd instanceof KsInterstitialAd) {
      ((KsInterstitialAd) ksAd).setBidEcpm(ecpm, secondPrice);
    } else if (ksAd instanceof KsFeedAd) {
      ((KsFeedAd) ksAd).setBidEcpm(ecpm, secondPrice);
    } else if (ksAd instanceof KsNativeAd) {
      ((KsNativeAd) ksAd).setBidEcpm(ecpm, secondPrice);
    } else if (ksAd instanceof KsSplashScreenAd) {
      ((KsSplashScreenAd) ksAd).setBidEcpm(ecpm, secondPrice);
    } else if (ksAd instanceof KsRewardVideoAd) {
      ((KsRewardVideoAd) ksAd).setBidEcpm(ecpm, secondPrice);
    }
  }
}
