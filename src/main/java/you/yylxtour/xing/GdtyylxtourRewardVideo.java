/*
 * Adapts a rewarded-video ad from the com.qq.e SDK to the mediation loader contract. load builds a
 * RewardVideoAD whose listener passes each SDK event to the matching call* method. The
 * rewardVideoAd and bidHelper fields are shared by that listener, the bid-result handler and the
 * show path, so load must run before showAd or receiveBidResult can act on an ad. Both of those
 * hand their work to ThreadPool.executeThenPost.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import status.ReadyStatusChecker;

import tracking.AdTracker;

import ad.thread.ThreadPool;

import app.text.FogDecoder;

public class GdtyylxtourRewardVideo extends MediationCustomRewardVideoLoader {

  private RewardVideoAD rewardVideoAd;
  private AdTracker bidHelper;

  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    return ReadyStatusChecker.isReady(rewardVideoAd);
  }

  @Override
  public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
    // The tracker is created before the ad is built so that onADLoad can bind the loaded ad to it,
    // and each load replaces any earlier tracker.
    bidHelper = new AdTracker(slot);

    // With a null slot, userId stays null, so no server-side verification is set, and videoMuted
    // stays false, so the ad loads with sound.
    String userId = null;
    boolean videoMuted = false;
    if (slot != null) {
      userId = slot.getUserID();
      IMediationAdSlot mediationAdSlot = slot.getMediationAdSlot();
      if (mediationAdSlot != null) {
        videoMuted = mediationAdSlot.isMuted();
      }
    }

    // The last constructor argument is the inverse of the slot's mute flag, so a muted slot passes
    // false.
    rewardVideoAd =
        new RewardVideoAD(
            context,
            config.getADNNetworkSlotId(),
            new RewardVideoADListener() {

              @Override
              public void onADClick() {
                callRewardVideoAdClick();
              }

              @Override
              public void onADClose() {
                callRewardVideoAdClosed();
              }

              @Override
              public void onADExpose() {}

              @Override
              public void onADLoad() {
                bidHelper.bindAd(rewardVideoAd);

                // Only bidding loads report a price, and a negative eCPM is clamped: -1 becomes 0,
                // giving callLoadSuccess(0).
                if (isBidding()) {
                  double ecpm = rewardVideoAd.getECPM();
                  if (ecpm < 0) {
                    ecpm = 0;
                  }
                  callLoadSuccess(ecpm);
                } else {
                  callLoadSuccess();
                }
              }

              @Override
              public void onADShow() {
                callRewardVideoAdShow();
              }

              @Override
              public void onError(final AdError adError) {
                if (adError != null) {
                  callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                  // A null error still fails the load, using the fixed code 40000.
                  callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
              }

              @Override
              public void onReward(Map<String, Object> map) {
                callRewardVideoRewardVerify(
                    new MediationRewardItem() {

                      @Override
                      public boolean rewardVerify() {
                        // The reward counts as verified only when the callback map holds a
                        // non-null value under one fixed key.
                        return map.get(FogDecoder.decode(new byte[]{}, new byte[]{})) != null;
                      }

                      @Override
                      public float getAmount() {
                        // Amount and name come from the slot passed to load, falling back to 0 and
                        // an empty name when that slot was null.
                        return slot != null ? slot.getRewardAmount() : 0;
                      }

                      @Override
                      public String getRewardName() {
                        return slot != null ? slot.getRewardName() : "";
                      }

                      @Override
                      public Map<String, Object> getCustomData() {
                        return map;
                      }
                    });
              }

              @Override
              public void onVideoCached() {
                callAdVideoCache();
              }

              @Override
              public void onVideoComplete() {
                callRewardVideoComplete();
              }
            },
            !videoMuted);

    // Verification options are set before loadAD so that they apply to this request, and a null or
    // empty user id skips them.
    if (!TextUtils.isEmpty(userId)) {
      rewardVideoAd.setServerSideVerificationOptions(
          new ServerSideVerificationOptions.Builder().setUserId(userId).build());
    }
    rewardVideoAd.loadAD();
  }

  @Override
  public void receiveBidResult(
      boolean win, double price, int loseType, Map<String, Object> extra) {
    super.receiveBidResult(win, price, loseType, extra);
    ThreadPool.executeThenPost(() -> handleBidResult(win));
  }

  @Override
  public void showAd(Activity activity) {
    ThreadPool.executeThenPost(() -> showRewardVideo(activity));
  }

  /**
   * Only a lost bid (z false) is reported, passing the ad with the false flag; a win does nothing
   * here.
   */
  private void handleBidResult(boolean z) {
    if (z || bidHelper == null) {
      return;
    }
    bidHelper.track(rewardVideoAd, false);
  }

  private void showRewardVideo(Activity activity) {
    // A missing or no-longer-valid ad raises the show error and skips both tracking and display.
    if (rewardVideoAd == null || !rewardVideoAd.isValid()) {
      callRewardVideoError();
      return;
    }
    // On the show path the tracker is called with the true flag just before display.
    if (bidHelper != null) {
      bidHelper.track(rewardVideoAd, true);
    }
    if (rewardVideoAd != null) {
      rewardVideoAd.showAD(activity);
    }
  }

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  /**
   * These static accessors expose the private fields to other code, and a null loader throws
   * NullPointerException.
   */
  public static RewardVideoAD getRewardVideoAd(GdtyylxtourRewardVideo loader) {
    return loader.rewardVideoAd;
  }

  public static AdTracker getBidHelper(GdtyylxtourRewardVideo loader) {
    return loader.bidHelper;
  }
}
