/*
 * Adapts a Baidu ExpressInterstitialAd into a CSJ mediation full-screen video loader. load creates
 * the bidding helper and then loads the Baidu ad on a pool thread. The Baidu listener forwards
 * load, click, exposure and close events to the mediation callbacks and reports a reduced price on
 * success. Show, bid result and destroy go through ThreadPool.executeThenPost and act on the
 * shared expressAd field. Until a load has assigned that field, these calls do nothing and
 * readiness reports not ready.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

import app.text.FogDecoder;

import app.display.DisplayUtils;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

/**
 * 全屏视频广告
 */
public class BdyylxtourFullVideo extends MediationCustomFullVideoLoader {

    /**
     * Assigned only in loadExpressAd on a pool thread; the show, readiness, bid and destroy paths
     * all read it and treat null as no ad.
     */
    private ExpressInterstitialAd expressAd;
    /**
     * Created in load before the load task is queued, so it already exists when onADLoaded uses
     * it.
     */
    private AdBiddingHelper bidHelper;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        bidHelper = new AdBiddingHelper(adSlot);
        ThreadPool.execute(() -> loadExpressAd(adSlot, serviceConfig, context));
    }

    @Override
    public void showAd(Activity activity) {
        // A win is reported to bidHelper inside showExpressAd, just before the ad is displayed.
        ThreadPool.executeThenPost(() -> showExpressAd(activity));
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if(expressAd == null){
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        // An ad that exists but is no longer ready counts as expired, not as not ready.
        return expressAd.isReady() ? MediationConstant.AdIsReadyStatus.AD_IS_READY: MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        ThreadPool.executeThenPost(() -> reportBidResult(win));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadPool.executeThenPost(() -> destroyAd());
    }


    private void reportBidResult(boolean win){
        // Only a lost bid is reported here; a win is reported when the ad is shown.
        if(!win){
            // 竞价失败
            if (bidHelper != null) {
                bidHelper.reportResult(expressAd,false);
            }
        }
    }

    private String getAdDataValue(){
        // Any Throwable, including a failed cast to String, ends in a null result.
        try {
            if (expressAd != null) {
                return (String) expressAd.getAdDataForKey(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }catch (Throwable t){
        }
        return null;
    }

    private void destroyAd(){
        if(expressAd != null){
            expressAd.destroy();
        }
    }

    private void showExpressAd(Activity activity){
        if (bidHelper != null) {
            // Runs even when expressAd is null, in which case the helper receives a null ad.
            bidHelper.reportResult(expressAd,true);
        }
        if (expressAd != null) {
            expressAd.show(activity);
        }
    }

    private void loadExpressAd(AdSlot adSlot, MediationCustomServiceConfig serviceConfig, Context context){
        ExpressInterstitialListener expressInterstitialListener = new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                try {
                    // getECPMLevel is parsed as a double, and 93 percent of it is reported: a
                    // level of "100" reports 93.0. If parsing fails, or anything before
                    // callLoadSuccess throws, success is reported with no price.
                    double price = Double.parseDouble(expressAd.getECPMLevel());
                    bidHelper.setUserId(getAdDataValue());
                    callLoadSuccess(price * 0.93);
                } catch (Exception e) {
                    callLoadSuccess();
                }
            }
            @Override
            public void onNoAd(int code, String message) {
                // No-ad and onAdFailed both map to callLoadFail with the Baidu code and message
                // unchanged.
                callLoadFail(code, message);
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdClick() {
                callFullVideoAdClick();
            }

            @Override
            public void onAdFailed(int code, String message) {
                callLoadFail(code, message);
            }

            @Override
            public void onADExposureFailed() {
            }

            @Override
            public void onADExposed() {
                callFullVideoAdShow();
            }

            @Override
            public void onAdClose() {
                callFullVideoAdClosed();
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onLpClosed() {
            }
        };

        // 构造请求参数并加载广告
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The builder is filled from adSlot before build, so the request parameters reflect the
        // slot the mediation layer passed to load.
        DisplayUtils.applySlotParams(adSlot, builder);
        RequestParameters requestParameters = builder.build();

        String baiduPositionId = serviceConfig.getADNNetworkSlotId();
        // The listener above reads expressAd only inside callbacks, and those start after this
        // assignment and the load call.
        expressAd = new ExpressInterstitialAd(context, baiduPositionId);
        expressAd.setLoadListener(expressInterstitialListener);
        expressAd.setRequestParameters(requestParameters);
        expressAd.load();
    }

}
