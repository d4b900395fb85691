/*
 * Adapts an interstitial ad from the KsAdSDK to the mediation framework's custom interstitial
 * loader. load creates a bid helper for the slot and runs loadAd on the ThreadPool. loadAd
 * resolves a scene id, requests the ad, keeps the first one returned and reports its eCPM, with
 * negative values clamped to zero, through callLoadSuccess. Clicks, shows and page dismissals are
 * passed on to the base-class callbacks. Bid results and showAd run through
 * ThreadPool.executeThenPost, and showAd shows nothing until a load has stored an ad.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import util.KsSceneIdResolver;

import ad.bidding.AdBidHelper;

import ad.thread.ThreadPool;

import text.Strings;

public class KsyylxtourInterstitial extends MediationCustomInterstitialLoader {

    /**
     * Copied from the slot's mediation settings only when both the slot and its mediation slot are
     * non-null, and otherwise left false. showInterstitial uses its negation as the sound flag.
     */
    private boolean muted;
    /**
     * Set only in onInterstitialAdLoad. isReadyCondition, onBidResult and showInterstitial all
     * read it, and it may still be null when they do.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Created anew by each load call and null before the first one, which is why onBidResult and
     * showInterstitial check it.
     */
    private AdBidHelper adHelper;

    /**
     * Runs on a ThreadPool thread. Each early failure reports its own code (101 no scene id, 102
     * no load manager, 103 empty result) and returns before anything is stored.
     */
    private void loadAd(AdSlot slot, MediationCustomServiceConfig config) {
        if (slot != null) {
            IMediationAdSlot mediationAdSlot = slot.getMediationAdSlot();
            if (mediationAdSlot != null){
                muted = mediationAdSlot.isMuted();
            }
        }

        // A resolved id of 0 counts as unusable, so the request is never sent.
        long sceneId = KsSceneIdResolver.resolveSceneId(config.getADNNetworkSlotId());
        if (sceneId == 0) {
            callLoadFail(101, Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            callLoadFail(102, Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsScene scene = new KsScene.Builder(sceneId).build();
        // The outcome is reported only from onError or onInterstitialAdLoad, because
        // onRequestResult is left empty.
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onError(int code, String msg) {
                callLoadFail(code, msg);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    callLoadFail(103, Strings.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, and any further ads in the list are ignored.
                interstitialAd = ads.get(0);
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callInterstitialAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        callInterstitialShow();
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    // Closing is reported to the base class only from here, since onAdClosed does
                    // nothing.
                    @Override
                    public void onPageDismiss() {
                        callInterstitialClosed();
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        // A playback error goes to the load-failure callback, and the SDK's extra
                        // code is appended to the message as text.
                        callLoadFail(what, Strings.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });
                int ecpm = interstitialAd.getECPM();
                // A negative eCPM becomes 0 (for example, -1 gives 0 while 350 stays 350). The
                // result is the price passed to callLoadSuccess.
                int price = ecpm < 0 ? 0 : ecpm;
                adHelper.bindAd(interstitialAd);
                callLoadSuccess(price);
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // When an ad is held, ADN_NO_READY_API is returned instead of AD_IS_READY, so this loader
        // does not ask the ad whether it has expired.
        return interstitialAd == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        // The helper must exist before loadAd runs, because onInterstitialAdLoad calls bindAd on
        // it without a null check.
        adHelper = new AdBidHelper(slot);
        ThreadPool.execute(() -> loadAd(slot, config));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        ThreadPool.executeThenPost(() -> onBidResult(win));
    }

    /**
     * Only a lost bid does anything. The held ad is passed to reportAd even if it is null because
     * loading failed.
     */
    private void onBidResult(boolean win) {
        if (!win) {
            if (adHelper != null) {
                adHelper.reportAd(interstitialAd);
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(() -> showInterstitial(activity));
    }

    /**
     * applyBidEcpm runs even when interstitialAd is null, and only the show itself is skipped
     * without an ad.
     */
    private void showInterstitial(Activity activity) {
        if (adHelper != null) {
            adHelper.applyBidEcpm(interstitialAd);
        }
        if (interstitialAd != null) {
            // Sound is on unless the slot asked for muted playback, so muted true gives
            // videoSoundEnable(false).
            KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(!muted)
                    .build();
            interstitialAd.showInterstitialAd(activity, videoConfig);
        }
    }

}
