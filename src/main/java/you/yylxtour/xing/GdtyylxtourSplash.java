/*
 * Adapts a splash ad from the com.qq.e SDK to the mediation splash loader. load creates the
 * tracker, then fetches the ad on a ThreadPool worker without showing it, and the listener turns
 * the SDK's load, exposure, click and dismiss events into call* notifications. showAd later clears
 * the given container and shows the fetched ad in it. onDestroy drops the ad, so later show or
 * ready checks see null.
 */
package you.yylxtour.xing;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import status.ReadyStatusChecker;

import tracking.AdTracker;

import ad.thread.ThreadPool;

import app.text.FogDecoder;

public class GdtyylxtourSplash extends MediationCustomSplashLoader {

  private SplashAD splashAd;
  private AdTracker bidHelper;

  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    return ReadyStatusChecker.isReady(splashAd);
  }

  @Override
  public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
    // The tracker is created synchronously, so it already exists when the background fetch's load
    // callback binds the ad.
    bidHelper = new AdTracker(slot);
    ThreadPool.execute(() -> fetchSplashAd(context, config, slot));
  }

  @Override
  public void receiveBidResult(
      boolean win, double price, int loseType, Map<String, Object> extra) {
    super.receiveBidResult(win, price, loseType, extra);
    ThreadPool.executeThenPost(() -> handleBidResult(win));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the reference makes a later showSplashAd skip display and makes isReadyCondition
    // see no ad.
    splashAd = null;
  }

  @Override
  public void showAd(ViewGroup container) {
    ThreadPool.executeThenPost(() -> showSplashAd(container));
  }

  /**
   * Only a lost bid is reported, passing the current splashAd even if it is null.
   */
  private void handleBidResult(boolean z) {
    if (z || bidHelper == null) {
      return;
    }
    bidHelper.track(splashAd, false);
  }

  private void showSplashAd(ViewGroup container) {
    // Tracking runs even when splashAd or container is null, but display needs both, and
    // removeAllViews clears any existing children first.
    if (bidHelper != null) {
      bidHelper.track(splashAd, true);
    }
    if (splashAd != null && container != null) {
      container.removeAllViews();
      splashAd.showAd(container);
    }
  }

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  private void fetchSplashAd(
      Context context, MediationCustomServiceConfig config, AdSlot slot) {
    splashAd =
        new SplashAD(
            context,
            config.getADNNetworkSlotId(),
            new SplashADListener() {

              @Override
              public void onADClicked() {
                callSplashAdClicked();
              }

              @Override
              public void onADDismissed() {
                callSplashAdDismiss();
              }

              @Override
              public void onADExposure() {
                callSplashAdShow();
              }

              @Override
              public void onADLoaded(long expireTimestamp) {
                // An ad that expires within a second counts as a failed load.
                if (expireTimestamp - SystemClock.elapsedRealtime() > 1000) {
                  // The expiry is compared against elapsedRealtime. With the clock at 50000 and an
                  // expiry of 51500, the 1500 ms margin passes; an expiry of 50800 leaves only 800
                  // ms and fails with code 40000.
                  bidHelper.bindAd(splashAd);

                  if (isBidding()) {
                    double ecpm = splashAd.getECPM();
                    if (ecpm < 0) {
                      ecpm = 0;
                    }
                    callLoadSuccess(ecpm);
                  } else {
                    callLoadSuccess();
                  }
                } else {
                  callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
              }

              @Override
              public void onADPresent() {}

              @Override
              public void onADTick(long millisUntilFinished) {}

              @Override
              public void onNoAD(AdError adError) {
                if (adError != null) {
                  callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                  callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
              }
            },
            3000);

    // Verification options must be set before fetchAdOnly, which loads the ad but leaves showing
    // it to showSplashAd.
    if (!TextUtils.isEmpty(slot.getUserID())) {
      splashAd.setServerSideVerificationOptions(
          new ServerSideVerificationOptions.Builder().setUserId(slot.getUserID()).build());
    }
    splashAd.fetchAdOnly();
  }

  public static SplashAD getSplashAd(GdtyylxtourSplash loader) {
    return loader.splashAd;
  }

  public static AdTracker getBidHelper(GdtyylxtourSplash loader) {
    return loader.bidHelper;
  }
}
