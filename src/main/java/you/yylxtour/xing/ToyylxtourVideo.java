/*
 * Adapts a rewarded video from the AnyThink SDK (ATRewardVideoAd) to the mediation host's custom
 * reward loader. load wraps the AdSlot and, on ThreadPool, builds the ad, attaches a listener,
 * sets the user ID as local extra data and starts loading. The listener turns SDK events into host
 * calls: load success, with a price when bidding, followed by a cache notice, plus show, click,
 * close, completion, reward verification and failures. isReadyCondition and showAd both work on
 * the rewardVideoAd field, which load fills in.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.net.ErrorCodeMapper;

import adslot.AdSlotWrapper;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

public class ToyylxtourVideo extends MediationCustomRewardVideoLoader {

    /**
     * Null until loadRewardVideo runs with an Activity context; every readiness check and show
     * depends on it.
     */
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Created in load and updated with the ad info on each play start and each priced bidding
     * load.
     */
    private AdSlotWrapper adSlotWrapper;

    /**
     * Ignored when no ad was ever built.
     */
    private void showRewardVideo(Activity activity){

        if (rewardVideoAd != null) {

            rewardVideoAd.show(activity);
        }
    }

    /**
     * Runs on a ThreadPool worker through isReadyCondition.
     */
    private MediationConstant.AdIsReadyStatus checkAdReady() throws Exception{

        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {

            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Needs an Activity context; any other context fails at once with code 12400 and no ad is
     * created.
     */
    private void loadRewardVideo(Context context, MediationCustomServiceConfig config, AdSlot adSlot){

        //设置激励视频监听器
        if (context instanceof Activity) {

            // Built from the host config's network slot id; the listener must be attached before
            // load is called.
            rewardVideoAd = new ATRewardVideoAd(context,config.getADNNetworkSlotId());

            rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {

                    // Records the playing ad's info before the show is reported.
                    adSlotWrapper.setAdInfo(adInfo);

                    callRewardVideoAdShow();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

                    callRewardVideoComplete();
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {

                    // A playback failure is reported through callLoadFail, with the SDK code
                    // mapped using 12400 as the reward default.
                    String errorStr = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());

                    callLoadFail(ErrorCodeMapper.map(adError.getCode(), 12400),errorStr);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

                    callRewardVideoAdClick();
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {

                    callRewardVideoAdClosed();
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {

                    // A null error still fails the load, with plain code 12400.
                    if (adError != null) {

                        String errorStr = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());

                        callLoadFail(ErrorCodeMapper.map(adError.getCode(), 12400),errorStr);
                    }else {

                        callLoadFail(12400,FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {

                    // Reads the ad through the static accessor and checks readiness again before
                    // reporting anything.
                    ATRewardVideoAd atRewardVideoAd = getRewardVideoAd(ToyylxtourVideo.this);

                    if (atRewardVideoAd != null && atRewardVideoAd.isAdReady()) {

                        if (isBiddingType()) {

                            List<ATAdInfo> atAdInfoList = getRewardVideoAd(ToyylxtourVideo.this).checkValidAdCaches();

                            // An empty cache list returns early, so neither success nor the cache
                            // notice reaches the host.
                            if (atAdInfoList == null || atAdInfoList.isEmpty()) {

                                return;
                            }

                            ATAdInfo atAdInfo = atAdInfoList.get(0);

                            double ecpm = atAdInfo.getEcpm();

                            if (ecpm < 0) {

                                ecpm = 0;
                            }

                            // A negative eCPM becomes 0; an eCPM of 2.0 gives a price of 200.
                            double price = ecpm * 100;

                            ToyylxtourVideo.getAdSlotWrapper(ToyylxtourVideo.this).setAdInfo(atAdInfo);

                            callLoadSuccess(price);
                        } else {

                            callLoadSuccess();
                        }

                        // Sent after either kind of success, so the host hears of caching only
                        // once the load has been reported.
                        callAdVideoCache();
                    }
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    // Every SDK reward is passed on as verified, with the amount and name the host
                    // put in the AdSlot and empty custom data.
                    callRewardVideoRewardVerify(new MediationRewardItem() {
                        @Override
                        public boolean rewardVerify() {
                            return true;
                        }

                        @Override
                        public float getAmount() {
                            return adSlot.getRewardAmount();
                        }

                        @Override
                        public String getRewardName() {
                            return adSlot.getRewardName();
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return new HashMap<>();
                        }
                    });
                }

                @Override
                public void onAgainReward(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardFailed(ATAdInfo atAdInfo) {

                }

                @Override
                public void onAgainRewardFailed(ATAdInfo atAdInfo) {

                }

                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }
            });

            // The AdSlot's user ID goes into the SDK's local extras under a decoded key before
            // loading.
            Map<String, Object> localExtraData = new HashMap<>();

            localExtraData.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adSlot.getUserID());

            rewardVideoAd.setLocalExtra(localExtraData);

            // Starts the fetch; results come back through the listener.
            rewardVideoAd.load();
        }else {

            callLoadFail(12400,FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor used by the listener to reach this instance's ad.
     */
    public static ATRewardVideoAd getRewardVideoAd(ToyylxtourVideo ToyylxtourVideo) {

        return ToyylxtourVideo.rewardVideoAd;
    }

    public static AdSlotWrapper getAdSlotWrapper(ToyylxtourVideo ToyylxtourVideo) {

        return ToyylxtourVideo.adSlotWrapper;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // Waits at most 500 ms; a timeout, an exception or a null result yields AD_IS_NOT_READY.
        Future<MediationConstant.AdIsReadyStatus> submit = ThreadPool.submit(() -> checkAdReady());

        MediationConstant.AdIsReadyStatus adIsReadyStatus;

        try {

            adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);

            if (adIsReadyStatus == null) {

                adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }catch (Exception e) {

            adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

            e.printStackTrace();
        }

        return adIsReadyStatus;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {

        // Built before the async load so that listener callbacks find it set.
        adSlotWrapper = new AdSlotWrapper(adSlot);

        ThreadPool.execute(() -> loadRewardVideo(context,config,adSlot));
    }

    @Override
    public void showAd(Activity activity) {

        // The show runs through ThreadPool.executeThenPost with the host's Activity.
        ThreadPool.executeThenPost(() -> showRewardVideo(activity));
    }

    /**
     * The host's bidding type must be exactly 1 for a load to be priced.
     */
    public boolean isBiddingType () {

        return getBiddingType() == 1;
    }
}
