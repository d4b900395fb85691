// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a self-rendered feed ad. The stand-in's own: registering the app's
// views puts the placeholder (the ad's mark) into the container; it shows once on screen, and a tap on it or on a
// click view clicks it. One that a custom network won is the first native ad its loader made: registering the
// app's views registers them with that ad. The show and click either reports become the app's callbacks.
// An express one (an express load) renders the placeholder with a close control, or the winner's own express view;
// it shows once on screen, a tap clicks it, and the close control reports the dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import java.util.List;
import java.util.function.Consumer;

import standin.ads.StandInAds;

class StandInFeedAd implements TTDrawFeedAd {
    private final MediationNativeManager manager;
    private final MediationCustomNativeAd nativeAd;
    private Context context;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener renderListener;
    private View expressView;

    StandInFeedAd(Context context, String codeId, boolean express) {
        this.context = context;
        manager = new StandInMediationManager(codeId).express(express);
        nativeAd = null;
    }

    StandInFeedAd(StandInMediation.Winner winner) {
        nativeAd = ((MediationCustomNativeLoader) winner.loader).getAds().get(0);
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm()).express(nativeAd.isExpressAd());
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return manager;
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, IMediationViewBinder binder) {
        Consumer<String> report = event -> {
            if ("show".equals(event)) {
                listener.onAdShow(this);
            } else if ("click".equals(event)) {
                listener.onAdClicked(container, this);
            }
        };
        if (nativeAd == null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            container.addView(StandInAds.placeholder(activity, () -> report.accept("show"), () -> report.accept("click")));
            return;
        }
        nativeAd.setEvents((event, arg) -> report.accept(event));
        nativeAd.registerView(activity, container, clickViews, creativeViews, directDownloadViews,
                binder instanceof MediationViewBinder ? (MediationViewBinder) binder : new MediationViewBinder(View.NO_ID));
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        context = activity;
        dislikeCallback = callback;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        MediationExpressRenderListener listener = renderListener != null ? renderListener : new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String message, int code) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            }
        };
        Runnable disliked = () -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "close", false);
            }
        };
        if (nativeAd != null) {
            nativeAd.setEvents((event, arg) -> {
                if ("render".equals(event)) {
                    listener.onRenderSuccess(nativeAd.getExpressView(), -1, -2, true);
                } else if ("renderFail".equals(event)) {
                    listener.onRenderFail(nativeAd.getExpressView(), String.valueOf(arg), -1);
                } else if ("show".equals(event)) {
                    listener.onAdShow();
                } else if ("click".equals(event)) {
                    listener.onAdClick();
                } else if ("dislike".equals(event)) {
                    disliked.run();
                }
            });
            nativeAd.render();
            return;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addView(StandInAds.placeholder(context, listener::onAdShow, listener::onAdClick));
        StandInAds.addCloseControl(frame, disliked);
        expressView = frame;
        StandInAds.post(() -> listener.onRenderSuccess(frame, -1, -2, true));
    }

    @Override
    public View getAdView() {
        return nativeAd != null ? nativeAd.getExpressView() : expressView;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
    }
}
