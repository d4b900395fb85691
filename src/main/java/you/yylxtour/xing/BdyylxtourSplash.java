/*
 * Wraps a Baidu SplashAd as a mediation custom splash ad. load creates the bidding helper and, on
 * ThreadPool, builds and loads the SplashAd. Its listener forwards present, click, dismiss and
 * skip events to the matching mediation callbacks and reports load success with a price. Mediation
 * then drives isReadyCondition, showAd, receiveBidResult and onDestroy, each working on the stored
 * splashAd.
 */
package you.yylxtour.xing;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

import app.text.FogDecoder;

import app.display.DisplayUtils;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

public class BdyylxtourSplash extends MediationCustomSplashLoader {
    /**
     * volatile because it is written on a pool thread in loadSplashAd and read by methods that may
     * run on other threads.
     */
    private volatile SplashAd splashAd;
    private AdBiddingHelper adWrapper;

    // 从SplashAd中获取广告数据
    private String getAdData() {
        // Any error reading the data, including a non-string value, yields null instead of failing
        // the load.
        try {
            if (splashAd != null) {
                return (String) splashAd.getAdDataForKey(FogDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    //上报广告竞价结果
    private void reportBidResult(boolean isWin) {
        //竞价失败时上报竞价广告信息
        if (!isWin) {
            if (adWrapper != null) {
                // Only losses are reported here; the win is reported in displayAd when the ad is
                // shown.
                adWrapper.reportResult(splashAd, false);
            }
        }
    }

    // 销毁广告
    private void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    // 广告展示
    private void displayAd(ViewGroup container) {
        if (adWrapper != null) {
            // The win is reported before the null checks, so it is sent even if the ad or the
            // container is missing.
            adWrapper.reportResult(splashAd, true);
        }
        if (splashAd != null && container != null) {
            // Clears earlier children so the splash is the only view left in the container.
            container.removeAllViews();
            splashAd.show(container);
        }
    }

    // 开屏广告加载
    private void loadSplashAd(AdSlot adSlot, Context mContext,
                              MediationCustomServiceConfig serviceConfig) {
        SplashInteractionListener splashListener = new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdPresent() {
                callSplashAdShow();
            }

            @Override
            public void onAdClick() {
                callSplashAdClicked();
            }

            @Override
            public void onAdDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onAdSkip() {
                callSplashAdSkip();
            }

            @Override
            public void onAdFailed(String message) {
                // The SDK gives no code here, so -1 is passed along with its message.
                callLoadFail(-1, message);
            }

            @Override
            public void onAdLoaded() {
                try {
                    // The price is 93 percent of the ECPM level, e.g. "80" gives 74.4. If parsing
                    // or setting the user ID throws, the load still succeeds but without a price.
                    double ecpm = Double.parseDouble(splashAd.getECPMLevel());
                    adWrapper.setUserId(getAdData());
                    callLoadSuccess(ecpm * 0.93);
                } catch (Exception e) {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onLpClosed() {

            }
        };

        // Unlike the native loader, no width is set; only slot settings and two decoded extras are
        // added.
        RequestParameters.Builder builder = new RequestParameters.Builder();
        DisplayUtils.applySlotParams(adSlot, builder);
        builder.addExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}));
        RequestParameters parameters = builder.build();
        // Assigned before load is called, so onAdLoaded can read splashAd through the field.
        splashAd = new SplashAd(mContext, serviceConfig.getADNNetworkSlotId(), parameters, splashListener);
        splashAd.load();
    }


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A created ad that is not ready, including one still loading, is reported as expired.
        if (splashAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else if (splashAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        adWrapper = new AdBiddingHelper(adSlot);
        ThreadPool.execute(() -> loadSplashAd(adSlot, context, mediationCustomServiceConfig));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction runs after the base cleanup, through the same ThreadPool helper as showing
        // and bid reporting.
        ThreadPool.executeThenPost(this::destroyAd);
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        //上报广告竞价失败
        ThreadPool.executeThenPost(() -> reportBidResult(win));
    }

    @Override
    public void showAd(ViewGroup container) {
        ThreadPool.executeThenPost(() -> displayAd(container));
    }
}
