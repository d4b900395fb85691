/*
 * Adapts a unified interstitial ad to the mediation interstitial loader, in the same shape as the
 * full-video adapter but using loadAD and show instead of the full-screen calls. load creates the
 * tracker and queues ad creation on ThreadPool. The listener reports receipt, failure, exposure,
 * clicks, closing, opening and leaving the app back through the loader's call* methods. Bid
 * results, showing and destruction also go through ThreadPool, so the ad field stays null until
 * the load task has run.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import tracking.AdTracker;
import status.ReadyStatusChecker;
import app.text.FogDecoder;
import ad.thread.ThreadPool;

// 广点通（GDT）对接穿山甲。

public class GdtyylxtourInterstitial extends MediationCustomInterstitialLoader {

    private UnifiedInterstitialAD interstitialAd;
    private AdTracker tracker;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // The tracker is set before the task is queued, so onADReceive can bind the ad without a
        // null check.
        tracker = new AdTracker(adSlot);
        ThreadPool.execute(() -> loadInterstitialAd(context, serviceConfig));
    }

    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(() -> displayAd(activity));
    }

    public boolean isBidding() {
        // Only bidding type 1 makes onADReceive report the eCPM as a price with the success.
        return getBiddingType() == 1;
    }
    
    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winPrice, loseReason, extra);
        // Only a lost bid reaches the tracker here, with false; a shown ad is tracked by displayAd
        // with true.
        ThreadPool.executeThenPost(() -> handleBidResult(win));
    }
    
    private void handleBidResult(boolean win) {
        if (!win && tracker != null) {
            tracker.track(interstitialAd, false);
        }
    }

    private void loadInterstitialAd(Context context, MediationCustomServiceConfig serviceConfig) {
        // A non-Activity context fails the load with code 40000 and leaves no ad to show or
        // destroy.
        if (!(context instanceof Activity)) {
            callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Activity activity = (Activity) context;
        interstitialAd = new UnifiedInterstitialAD(activity, serviceConfig.getADNNetworkSlotId(), createInterstitialListener());
        // Unlike the full-video adapter, no server-side verification options are set, and the
        // plain loadAD is used.
        interstitialAd.loadAD();
    }
    
    private UnifiedInterstitialADListener createInterstitialListener() {
        return new UnifiedInterstitialADListener() {
            @Override public void onADClicked() { callInterstitialAdClick(); }
            @Override public void onADClosed() { callInterstitialClosed(); }
            @Override public void onADExposure() { callInterstitialShow(); }
            @Override public void onADLeftApplication() { callInterstitialAdLeftApplication(); }
            @Override public void onADOpened() { callInterstitialAdOpened(); }
            
            @Override
            public void onADReceive() {
                tracker.bindAd(interstitialAd);
                if (isBidding()) {
                    double price = interstitialAd.getECPM();
                    // A negative eCPM is clamped to zero: -5 becomes 0, while 80 stays 80.
                    if (price < 0) price = 0;
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
            
            @Override
            public void onNoAD(AdError error) {
                if (error != null) {
                    callLoadFail(error.getErrorCode(), error.getErrorMsg());
                } else {
                    // A missing error object still fails the load, using the fallback code 40000.
                    callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override public void onRenderSuccess() {}
            @Override public void onRenderFail() {}
            // Video caching is not forwarded for this ad type.
            @Override public void onVideoCached() {}
        };
    }
    
    private void displayAd(Activity activity) {
        // The show is tracked before the ad is displayed; show is skipped if the load task has not
        // yet created the ad.
        if (tracker != null) tracker.track(interstitialAd, true);
        if (interstitialAd != null) interstitialAd.show(activity);
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // ReadyStatusChecker decides from the current ad, which is null until loading has run.
        return ReadyStatusChecker.isReady(interstitialAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction goes through ThreadPool after the superclass cleanup; destroyAd skips a null
        // ad.
        ThreadPool.execute(this::destroyAd);
    }
    
    private void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
