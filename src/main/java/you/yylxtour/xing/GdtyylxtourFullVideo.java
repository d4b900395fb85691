/*
 * Adapts a unified interstitial ad, in its full-screen form, to the mediation full-video loader.
 * load creates the tracker and queues ad creation on ThreadPool. The ad's two listeners then
 * report receipt, failure, exposure, clicks, closing, caching, video completion and video error
 * back through the loader's call* methods. showAd, receiveBidResult and onDestroy also hand their
 * work to ThreadPool, so the ad field stays null until the load task has run. The tracker is told
 * about the ad on receipt, on a lost bid and on show.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import tracking.AdTracker;
import status.ReadyStatusChecker;
import app.text.FogDecoder;
import ad.thread.ThreadPool;

// 广点通（GDT）对接穿山甲。

public class GdtyylxtourFullVideo extends MediationCustomFullVideoLoader {

    private UnifiedInterstitialAD interstitialAd;
    private AdTracker tracker;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // The tracker is set here, before the load task is queued, so onADReceive can bind the ad
        // without a null check.
        tracker = new AdTracker(adSlot);
        ThreadPool.execute(() -> loadFullVideoAd(context, serviceConfig, adSlot));
    }

    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(() -> displayAd(activity));
    }

    public boolean isBidding() {
        // Only when the bidding type equals 1 does onADReceive report the ad's eCPM as a price
        // with the load success.
        return getBiddingType() == 1;
    }
    
    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // The superclass gets the result first. Only a lost bid then reaches the tracker, with
        // false; a shown ad is tracked by displayAd with true.
        super.receiveBidResult(win, winPrice, loseReason, extra);
        ThreadPool.executeThenPost(() -> handleBidResult(win));
    }
    
    private void handleBidResult(boolean win) {
        if (!win && tracker != null) {
            tracker.track(interstitialAd, false);
        }
    }
    
    private void loadFullVideoAd(Context context, MediationCustomServiceConfig serviceConfig, AdSlot adSlot) {
        // The ad is built from an Activity, so any other Context fails the load at once with code
        // 40000, and no ad is created.
        if (!(context instanceof Activity)) {
            callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Activity activity = (Activity) context;
        interstitialAd = new UnifiedInterstitialAD(activity, serviceConfig.getADNNetworkSlotId(), createVideoAdListener());
        interstitialAd.setMediaListener(createMediaListener());
        
        // Server-side verification options are attached only when the slot carries a user ID; a
        // null or empty ID leaves them unset.
        if (!TextUtils.isEmpty(adSlot.getUserID())) {
            interstitialAd.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder().setUserId(adSlot.getUserID()).build());
        }
        interstitialAd.loadFullScreenAD();
    }
    
    private UnifiedInterstitialADListener createVideoAdListener() {
        return new UnifiedInterstitialADListener() {
            @Override public void onADClicked() { callFullVideoAdClick(); }
            @Override public void onADClosed() { callFullVideoAdClosed(); }
            @Override public void onADExposure() { callFullVideoAdShow(); }
            @Override public void onADOpened() {}
            @Override public void onADLeftApplication() {}
            
            @Override
            public void onADReceive() {
                // The ad is bound to the tracker before success is reported to the mediation
                // layer.
                tracker.bindAd(interstitialAd);
                if (isBidding()) {
                    double price = interstitialAd.getECPM();
                    // A negative eCPM is clamped to zero, so -1 is reported as 0, while 150 passes
                    // through unchanged.
                    if (price < 0) price = 0;
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
            
            @Override
            public void onNoAD(AdError error) {
                // A null error still fails the load, using the same fallback code 40000 as a
                // non-Activity context.
                if (error != null) {
                    callLoadFail(error.getErrorCode(), error.getErrorMsg());
                } else {
                    callLoadFail(40000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override public void onRenderSuccess() {}
            @Override public void onRenderFail() {}
            // Caching is forwarded only in this full-video form; the interstitial loader leaves
            // this callback empty.
            @Override public void onVideoCached() {
                callAdVideoCache();
            }
        };
    }
    
    private UnifiedInterstitialMediaListener createMediaListener() {
        return new UnifiedInterstitialMediaListener() {
            // Only video completion and video error are forwarded; every other playback stage is
            // ignored.
            @Override public void onVideoComplete() { callFullVideoComplete(); }
            @Override public void onVideoError(AdError error) { callFullVideoError(); }
            @Override public void onVideoStart() {}
            @Override public void onVideoLoading() {}
            @Override public void onVideoReady(long duration) {}
            @Override public void onVideoPause() {}
            @Override public void onVideoInit() {}
            @Override public void onVideoPageOpen() {}
            @Override public void onVideoPageClose() {}
        };
    }
    
    private void displayAd(Activity activity) {
        // The show is reported to the tracker before showFullScreenAD. The ad call is skipped if
        // the load task has not yet created the ad.
        if (tracker != null) tracker.track(interstitialAd, true);
        if (interstitialAd != null) interstitialAd.showFullScreenAD(activity);
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // ReadyStatusChecker decides from the current ad, which is null until the load task has
        // run.
        return ReadyStatusChecker.isReady(interstitialAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed through ThreadPool after the superclass cleanup. The null check in
        // destroyAd covers a destroy that comes before any ad was created.
        ThreadPool.execute(this::destroyAd);
    }
    
    private void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
