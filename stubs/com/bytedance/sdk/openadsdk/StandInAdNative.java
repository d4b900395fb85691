// Stand-in for the Pangle (CSJ/GroMore) ad SDK: the ad loader. A load runs the mediation's bidding between the
// stand-in's own fill and the app's custom networks (StandInMediation) on the main looper, and hands on the winner's
// ad, or the no fill or error that a test has set (standin.ads.StandInAds.answer).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;

import java.util.Collections;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import standin.ads.StandInAds;

class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    static CSJAdError error() {
        int code = StandInAds.errorCode();
        String msg = StandInAds.errorMessage();
        return new CSJAdError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMsg() {
                return msg;
            }
        };
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        StandInMediation.load(context, adSlot, Collections.singletonList("splash"), loader -> {
        }, new Outcome<CSJSplashAd>(
                () -> new StandInSplashAd(context, adSlot.getCodeId()),
                winner -> new StandInSplashAd(context, winner),
                ad -> {
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                },
                (code, msg) -> listener.onSplashLoadFail(error())));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        StandInMediation.load(context, adSlot, Collections.singletonList("reward"), loader -> {
        }, new Outcome<TTRewardVideoAd>(
                () -> new StandInRewardVideoAd(adSlot.getCodeId()),
                StandInRewardVideoAd::new,
                ad -> {
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                },
                listener::onError));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        loadFeed(adSlot, adSlot.isExpressAd(), ad -> listener.onFeedAdLoad(Collections.singletonList(ad)), listener::onError);
    }

    /** Draw ads are express feed ads. */
    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        loadFeed(adSlot, true, ad -> listener.onDrawFeedAdLoad(Collections.singletonList(ad)), listener::onError);
    }

    private void loadFeed(AdSlot adSlot, boolean express, Consumer<TTDrawFeedAd> loaded, BiConsumer<Integer, String> failed) {
        StandInMediation.load(context, adSlot, Collections.singletonList("native"),
                loader -> ((MediationCustomNativeLoader) loader).setNativeAd(!express), new Outcome<TTDrawFeedAd>(
                        () -> new StandInFeedAd(context, adSlot.getCodeId(), express),
                        StandInFeedAd::new,
                        loaded,
                        failed));
    }

    /** Where a bidding ends for one kind of ad: the stand-in's own ad or the winner's, handed on; or the error. */
    private static final class Outcome<T> implements StandInMediation.Outcome {
        private final Supplier<T> own;
        private final Function<StandInMediation.Winner, T> custom;
        private final Consumer<T> loaded;
        private final BiConsumer<Integer, String> failed;

        Outcome(Supplier<T> own, Function<StandInMediation.Winner, T> custom, Consumer<T> loaded,
                BiConsumer<Integer, String> failed) {
            this.own = own;
            this.custom = custom;
            this.loaded = loaded;
            this.failed = failed;
        }

        @Override
        public void own() {
            loaded.accept(own.get());
        }

        @Override
        public void custom(StandInMediation.Winner winner) {
            loaded.accept(custom.apply(winner));
        }

        @Override
        public void fail(int code, String message) {
            failed.accept(code, message);
        }
    }
}
