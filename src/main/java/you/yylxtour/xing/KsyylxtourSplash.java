/*
 * Adapts a KsAdSDK splash-screen ad to the mediation framework's custom splash loader. load
 * creates a bid helper and runs loadAd on the ThreadPool. loadAd resolves the scene id, requests
 * the splash ad, stores it and reports its eCPM, clamped at zero, to callLoadSuccess.
 * isReadyCondition asks the stored ad whether it is still enabled. showAd works through
 * ThreadPool.executeThenPost: it replaces the container's contents with the ad's full-size view
 * and passes show, click, skip and end events to the base class.
 */
package you.yylxtour.xing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

import util.KsSceneIdResolver;

import ad.bidding.AdBidHelper;

import ad.thread.ThreadPool;

import text.Strings;

public class KsyylxtourSplash extends MediationCustomSplashLoader {

    /**
     * Set only in onSplashScreenAdLoad and null until a load succeeds. Readiness, bid handling and
     * showing all read it.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Created by load, and bindAd is called on it in the load callback without a null check.
     */
    private AdBidHelper adHelper;

    /**
     * A failure reports 101 for a scene id of 0, 102 when there is no load manager and 103 for a
     * null ad. Each returns before anything is stored.
     */
    private void loadAd(MediationCustomServiceConfig config) {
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
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                callLoadFail(code, msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                if (ad == null) {
                    callLoadFail(103, Strings.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ad;
                int ecpm = splashAd.getECPM();
                // A negative eCPM is clamped, so -1 becomes a price of 0 while 500 stays 500.
                int price = ecpm < 0 ? 0 : ecpm;
                adHelper.bindAd(splashAd);
                callLoadSuccess(price);
            }

            // Left empty, so the outcome is reported only from onError or onSplashScreenAdLoad.
            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (splashAd == null) return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        // A held ad that reports isAdEnable false gives AD_IS_EXPIRED, which is distinct from
        // never having loaded.
        return splashAd.isAdEnable() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        adHelper = new AdBidHelper(slot);
        ThreadPool.execute(() -> loadAd(config));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        ThreadPool.executeThenPost(() -> onBidResult(win));
    }

    /**
     * On a lost bid the stored ad is passed to reportAd even when it is null.
     */
    private void onBidResult(boolean win) {
        if (!win) {
            if (adHelper != null) {
                adHelper.reportAd(splashAd);
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        ThreadPool.executeThenPost(() -> showSplash(container));
    }

    /**
     * applyBidEcpm runs before the null check, so it is called even when there is no ad to show.
     */
    private void showSplash(ViewGroup container) {
        if (adHelper != null) {
            adHelper.applyBidEcpm(splashAd);
        }
        if (splashAd != null) {
            // Old children are removed so the ad view is the container's only child, and the
            // container is made visible in case it was hidden.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            View view = splashAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    callSplashAdClicked();
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    // A show error is reported through the load-failure callback with the SDK's
                    // code and text.
                    callLoadFail(code, extra);
                }

                @Override
                public void onAdShowStart() {
                    callSplashAdShow();
                }

                @Override
                public void onAdShowEnd() {
                    // The end of the show is reported to the base class as a dismiss.
                    callSplashAdDismiss();
                }

                // The download-tip dialog events are ignored.
                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                }

                @Override
                public void onSkippedAd() {
                    callSplashAdSkip();
                }
            });
            // The view fills the container in both directions before it is added.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
        }
    }

}
