package manager;

import android.app.Activity;
import android.view.ViewGroup;


import com.ads.unit.AdUnit;
import com.adsdk.params.AdParams;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.adsdk.request.AdSlot;
import com.app.ad.AdConfigBuilder;
import com.app.common.AdData;
import com.sdk.video.core.VideoAd;

import java.util.function.Function;

import ads2.SplashAdAdapter;

import app.ads.select.AdDispatcher;
import app.splash.SplashAdapter;
import ad.mediation.InterstitialAdSession;
import app.core3.AdEventHandler;
import app.core3.AdStateListener;
import app.webbridge3.AdHost;
import app.webbridge3.AdShowable;
import app.ads.NativeAdRegistrar;
import app.ads.base.AdLoader;
import app.ads11.NativeAd2;
import app.checkin.ViewAttachListener;
import callback.StateListener;
import instance.AdInstance;

/**
 * Creates splash, feed, banner, interstitial, full-screen and reward ads for a slot, with the source the dispatcher picks from the remote ad config.
 */
public class AdManager {
    private static final int AD_TYPE_FEED = 0;
    private static final int AD_TYPE_SPLASH = 1;
    private static final int AD_TYPE_BANNER = 2;
    private static final int AD_TYPE_INTERSTITIAL = 3;
    private static final int AD_TYPE_REWARD = 4;
    private static final int AD_TYPE_FULLSCREEN = 5;
    private static final int AD_TYPE_INTERACTION_FULL = 7;
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // The ad of the slot's unit for the type, made by the network's adapter; none when the slot has no such unit
    private static <T> T create(AdRequest request, int type, Function<AdUnit, T> adapter) {
        AdUnit unit = AdDispatcher.getAd(request.getAdCode(), type);
        return unit == null ? null : adapter.apply(unit);
    }

    /**
     * Splash ad through the Pangle/GroMore mediation.
     */
    public AdHost createSimpleAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_SPLASH, unit -> new SplashAdAdapter(request, new AdParams(unit), activity));
    }

    /**
     * Reward video through the Pangle/GroMore mediation.
     */
    public AdInstance createRewardAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_REWARD, unit -> new app.ads3.RewardVideoAdapter(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Reward video through the AnyThink mediation.
     */
    public AdInstance createFullscreenAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_REWARD, unit -> new ads.rewardvideo.RewardVideoAdapter(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Custom interstitial: the slot's native ad shown over the page.
     */
    public AdEventHandler createCustomInteractionAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_INTERSTITIAL, unit -> new app.ads12.ForwardingLoader(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Interstitial ad through the AnyThink mediation.
     */
    public AdEventHandler createInterstitialAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_INTERSTITIAL, unit -> new app.ads8.InterstitialAdapter(request, new AdSourceInfo(unit), activity));
    }

    /**
     * New-style (full) interstitial through the AnyThink mediation: the slot's interactionfull unit, not the
     * interstitial's.
     */
    public AdEventHandler createInteractionFullAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_INTERACTION_FULL, unit -> new app.ads8.InterstitialAdapter(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Full-screen ad through the AnyThink mediation.
     */
    public AdStateListener createFullscreenPresenter(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_FULLSCREEN, unit -> new InterstitialAdSession(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Splash ad through the AnyThink mediation; without a source the dispatcher picks one.
     */
    public AdHost createAd(AdSlot request, AdData source, Activity activity) {
        if (source == null) {
            source = AdDispatcher.getAd(request.getAdCode(), AD_TYPE_SPLASH);
        }
        if (source == null) {
            return null;
        }
        return new SplashAdapter(request, new com.app.slot.AdSlot(source), activity);
    }

    public VideoAd createVideoAd(VideoAd.VideoConfig config) {
        return new VideoAd(config);
    }

    /**
     * Self-render feed ad through the Pangle/GroMore mediation.
     */
    public NativeAdRegistrar createNativeAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_FEED, unit -> new app.ads.feed.FeedAd(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Banner ad: the slot's native ad (adloader.AdLoader2).
     */
    public NativeAd2 createBannerAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_BANNER, unit -> adloader.AdLoader2.create(unit, request, activity));
    }

    /**
     * Feed ad as a native ad: the slot's feed unit, not the banner's.
     */
    public NativeAd2 createFeedAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_FEED, unit -> adloader.AdLoader2.create(unit, request, activity));
    }

    /**
     * A banner view's loader: each attach shows a new banner of the slot in the view, a detach takes it down.
     */
    public ViewAttachListener createAttachListener(AdRequest request, Activity activity) {
        return new ViewAttachListener() {
            private NativeAd2 banner;

            @Override
            public void onAttach(ViewGroup parent, StateListener listener) {
                banner = createBannerAd(request, activity);
                if (banner == null) {
                    listener.onError(404, "");
                    return;
                }
                banner.showAd(parent, new app.loader.BaseLoader.Forward(listener));
            }

            @Override
            public void onDetach() {
                if (banner != null) {
                    banner.destroy();
                    banner = null;
                }
            }
        };
    }

    /**
     * Express feed ad through the Pangle/GroMore mediation.
     */
    public AdShowable createExpressAd(AdRequest request, Activity activity) {
        return create(request, AD_TYPE_FEED, unit -> new ads.feed.FeedAdAdapter(request, new AdSourceInfo(unit), activity));
    }

    /**
     * Mix ad: the configured type whose cached ad has the best eCPM.
     */
    public AdLoader createMixAd(Activity activity, AdConfigBuilder builder) {
        return new app.ads.mix.MixAdLoader(activity, builder);
    }

    /**
     * The ad cache's checks and loads ahead, per slot.
     */
    public app.webbridge2.ApiChain getApiChain(Activity activity) {
        return new app.ads5.AdSwitch(activity);
    }
}
