/*
 * Loads and shows a full-screen video ad through KsAdSDK for the mediation full-video loader. load
 * creates the AdBidHelper and runs the fetch on a ThreadPool worker. The fetch resolves a scene id
 * from the slot id, requests ads from the load manager and keeps the first one, wiring its
 * interaction events to call* notifications. The orientation and mute flags read during the fetch
 * are kept in fields for showFullScreenAd, so load must come before showAd.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import util.KsSceneIdResolver;

import ad.bidding.AdBidHelper;

import ad.thread.ThreadPool;

import app.text.FogDecoder;

public class KsyylxtourFullscreen extends MediationCustomFullVideoLoader {

  private AdBidHelper bidHelper;
  private KsFullScreenVideoAd fullScreenAd;
  /**
   * orientation and muted are captured from the slot in fetchFullScreenAd and read only at show
   * time; they keep their defaults of 0 and false when the slot is null.
   */
  private int orientation;
  private boolean muted;

  /**
   * There are three states: no ad yet, an ad whose isAdEnable is false (reported as expired), or
   * ready.
   */
  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    if (fullScreenAd == null) {
      return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
    if (!fullScreenAd.isAdEnable()) {
      return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }
    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
  }

  @Override
  public void receiveBidResult(
      boolean win, double price, int loseType, Map<String, Object> extra) {
    super.receiveBidResult(win, price, loseType, extra);
    ThreadPool.executeThenPost(() -> handleBidResult(win));
  }

  @Override
  public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
    bidHelper = new AdBidHelper(slot);
    ThreadPool.execute(() -> fetchFullScreenAd(slot, config));
  }

  /**
   * Only a lost bid reaches reportAd, which receives whatever ad is currently held.
   */
  private void handleBidResult(boolean z) {
    if (!z && bidHelper != null) {
      bidHelper.reportAd(fullScreenAd);
    }
  }

  private void fetchFullScreenAd(AdSlot slot, MediationCustomServiceConfig config) {
    if (slot != null) {
      orientation = slot.getOrientation();
      IMediationAdSlot mediationAdSlot = slot.getMediationAdSlot();
      if (mediationAdSlot != null) {
        muted = mediationAdSlot.isMuted();
      }
    }
    // A resolved scene id of 0 stops the load with code 101 before the SDK is touched, and a null
    // load manager stops it with 102, so each stage fails with its own code.
    long sceneId = KsSceneIdResolver.resolveSceneId(config.getADNNetworkSlotId());
    if (sceneId == 0) {
      callLoadFail(101, FogDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    KsLoadManager manager = KsAdSDK.getLoadManager();
    if (manager == null) {
      callLoadFail(102, FogDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    KsScene scene = new KsScene.Builder(sceneId).build();
    manager.loadFullScreenVideoAd(
        scene,
        new KsLoadManager.FullScreenVideoAdListener() {

          @Override
          public void onError(int code, String msg) {
            callLoadFail(code, msg);
          }

          @Override
          public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
            if (list != null && !list.isEmpty()) {
              // Only the first ad in the list is kept, and its interaction listener is attached
              // before callLoadSuccess reports it.
              fullScreenAd = list.get(0);
              fullScreenAd.setFullScreenVideoAdInteractionListener(
                  new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                      callFullVideoAdClick();
                    }

                    @Override
                    public void onPageDismiss() {
                      callFullVideoAdClosed();
                    }

                    @Override
                    public void onSkippedVideo() {
                      callFullVideoSkippedVideo();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                      callFullVideoComplete();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                      // A playback error is reported through callLoadFail, with the extra code
                      // appended to the fixed message text.
                      callLoadFail(
                          code, FogDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayStart() {
                      callFullVideoAdShow();
                    }
                  });
              // The price is always passed here, whatever the bidding type, and a negative eCPM
              // such as -5 is sent as 0.
              int ecpm = fullScreenAd.getECPM();
              if (ecpm < 0) {
                ecpm = 0;
              }
              // bindAd runs before callLoadSuccess, so the helper already holds the ad when
              // success is reported.
              bidHelper.bindAd(fullScreenAd);
              callLoadSuccess(ecpm);
            } else {
              // A null or empty list fails with code 103.
              callLoadFail(103, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
          }

          @Override
          public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {}
        });
  }

  @Override
  public void showAd(Activity activity) {
    ThreadPool.executeThenPost(() -> showFullScreenAd(activity));
  }

  private void showFullScreenAd(Activity activity) {
    if (bidHelper != null) {
      // applyBidEcpm is called even when no ad has loaded, while display itself needs a non-null
      // ad.
      bidHelper.applyBidEcpm(fullScreenAd);
    }
    if (fullScreenAd != null) {
      // Slot orientation 2 means landscape.
      KsVideoPlayConfig playConfig =
          new KsVideoPlayConfig.Builder()
              .showLandscape(orientation == 2)
              .videoSoundEnable(!muted)
              .build();
      fullScreenAd.showFullScreenVideoAd(activity, playConfig);
    }
  }

  public static KsFullScreenVideoAd getFullScreenAd(KsyylxtourFullscreen loader) {
    return loader.fullScreenAd;
  }

  public static AdBidHelper getBidHelper(KsyylxtourFullscreen loader) {
    return loader.bidHelper;
  }

  /**
   * Replaces the held ad and returns it, so the caller can use the assignment as an expression.
   */
  public static KsFullScreenVideoAd setFullScreenAd(
      KsyylxtourFullscreen loader, KsFullScreenVideoAd ad) {
    loader.fullScreenAd = ad;
    return ad;
  }
}
