/*
 * Adapts an ExpressResponse from the ad SDK into a mediation custom native ad flagged as an
 * express ad. The constructor attaches the response's dislike and interaction listeners and
 * forwards those events to the base class's call* methods. render() calls the base render and then
 * hands renderExpressAd to ThreadPool.executeThenPost. renderExpressAd reports the response to the
 * bidding helper, sizes the ad view and asks the response to render. The readiness check and
 * getExpressView both read the same response held in a final field.
 */
package com.zaltafen.bite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.display.DisplayUtils;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

public class BaiduExpressAd extends MediationCustomNativeAd {
    /**
     * Shared by every instance; list position doubles as the dislike index passed on in
     * onDislikeItemClick, so reordering entries changes the reported indices.
     */
    private static final List<String> DISLIKE_REASONS = new ArrayList<String>() {
        {
            add(FogDecoder.decode(new byte[]{}, new byte[]{}));
            add(FogDecoder.decode(new byte[]{}, new byte[]{}));
            add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };
    private final Context context;
    private final ExpressResponse expressResponse;
    private final AdBiddingHelper loadCallback;

    public BaiduExpressAd(Context context, ExpressResponse expressResponse, AdBiddingHelper loadCallback) {
        this.context = context;
        this.expressResponse = expressResponse;
        this.loadCallback = loadCallback;
        setExpressAd(true);
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String reason) {
                // indexOf gives -1 when the SDK passes a reason that is not in the list, and that
                // -1 is forwarded unchanged together with the text.
                int index = getDislikeReasons().indexOf(reason);
                callDislikeSelected(index, reason);
            }

            @Override
            public void onDislikeWindowClose() {
                callDislikeCancel();
            }

            @Override
            public void onDislikeWindowShow() {
                callDislikeShow();
            }
        });
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdClick() {
                callAdClick();
            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdRenderFail(View view, String msg, int code) {
                callRenderFail(view, code, msg);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                // A successful render from the SDK is reported to the mediation layer as an ad
                // show; render success is reported separately at the end of renderExpressAd.
                callAdShow();
            }
        });
    }
    
    public static List getDislikeReasons() {
        return DISLIKE_REASONS;
    }

    /**
     * 执行渲染
     */
    private void renderExpressAd() {
        try {
            if (loadCallback != null) {
                // Skipped when no helper was given; otherwise the result is reported with true
                // before the view is measured or rendered.
                loadCallback.reportResult(expressResponse, true);
            }
            View adView = expressResponse.getExpressAdView();
            int screenWidth = DisplayUtils.getScreenWidth(adView.getContext());
            int dipExtraWidth = DisplayUtils.dipToPx(adView.getContext(), 76f);
            // Width is the screen width minus 76dp, and height is 80% of that width, truncated to
            // an int; for example, if the screen is 1080px wide and dipToPx returns 228, the width
            // is 852 and the height is (int) 681.6 = 681.
            final int expressWidth = screenWidth - dipExtraWidth;
            final int expressHeight = (int) (expressWidth * 0.8);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(expressWidth, expressHeight));
            expressResponse.render();
        } catch (Exception ignored) {

        }
        // Runs after the try block whether or not a step inside it threw, because the catch
        // discards the exception; width and height are passed as 0.
        callRenderSuccess(0, 0);
    }

    /**
     * 返回渲染出的View
     *
     * @return 渲染出的View
     */
    @Override
    public View getExpressView() {
        // Falls back to the base class view only when no response is held.
        return expressResponse != null ? expressResponse.getExpressAdView() : super.getExpressView();
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A null response counts as not ready; otherwise isReady(context) chooses between ready
        // and expired, so a response that is present but not ready is reported as expired.
        if (expressResponse == null)
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        else {
            if (expressResponse.isReady(context)) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
            }
        }
    }

    @Override
    public void render() {
        super.render();
        // Base render runs first; the sizing and rendering step is then queued through
        // ThreadPool.executeThenPost.
        ThreadPool.executeThenPost(this::renderExpressAd);
    }
}
