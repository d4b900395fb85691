/*
 * Adapts an ATInterstitial ad to the mediation framework's custom full-video loader. load wraps
 * the slot in an AdSlotWrapper and runs loadInterstitial on ThreadPool. That method creates the
 * interstitial for the configured slot id, installs a listener that maps its events to the
 * framework's call* methods, and starts the request. On load, bidding slots report the first valid
 * cached ad's eCPM scaled by 100 and record that ad's info in the wrapper; show events also record
 * ad info there. showAd and isReadyCondition both act on the same interstitialAd field, so they
 * only work after a load has created it.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.net.ErrorCodeMapper;

import adslot.AdSlotWrapper;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

/**
 * 自定义插屏全屏视频广告加载器
 * 负责加载、展示和回调插屏全屏视频广告
 */
public class ToyylxtourFullVideo extends MediationCustomFullVideoLoader {
    
    /** TopOn插屏广告实例 */
    private ATInterstitial interstitialAd;
    
    /** 广告位包装器 */
    private AdSlotWrapper adHelper;

    /**
     * 加载插屏广告
     *
     * @param context 上下文
     * @param config 自定义服务配置
     */
    private void loadInterstitial(Context context, MediationCustomServiceConfig config) {
        // 检查Activity上下文
        if (!(context instanceof Activity)) {
            // ATInterstitial is only created for an Activity context; any other context fails at
            // once with 12500, the default code used by the other failure paths here.
            callLoadFail(12500, 
                        FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 创建插屏广告实例
        interstitialAd = new ATInterstitial(context, config.getADNNetworkSlotId());
        
        // 设置广告监听器
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            
            // Deeplink, download-confirm and video-start events are received but not forwarded.
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean fromCache) {
            }

            @Override
            public void onDownloadConfirm(Context ctx, ATAdInfo atAdInfo, ATNetworkConfirmInfo confirmInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                callFullVideoComplete();
            }

            @Override
            public void onInterstitialAdVideoError(AdError error) {
                // Playback errors are formatted from a decoded template with the SDK code and full
                // error text, then reported as a load failure.
                String errorMsg = String.format(
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    error.getCode(), 
                    error.getFullErrorInfo()
                );
                // ErrorCodeMapper.map receives the SDK code together with 12500, the default code
                // used throughout this class.
                callLoadFail(ErrorCodeMapper.map(error.getCode(), 
                    12500), errorMsg);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                callFullVideoAdClosed();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // The wrapper is updated with the info of the ad actually shown before the show
                // callback fires.
                adHelper.setAdInfo(atAdInfo);
                callFullVideoAdShow();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                callFullVideoAdClick();
            }

            @Override
            public void onInterstitialAdLoaded() {
                // A loaded event is acted on only while the ad reports ready; otherwise neither
                // success nor failure is reported.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    // 处理竞价广告
                    if (isBidding()) {
                        // In bidding mode the price comes from the first valid cached ad; if that
                        // list is null or empty, no success is reported, yet callAdVideoCache
                        // below still runs.
                        List<ATAdInfo> atAdInfos = interstitialAd.checkValidAdCaches();
                        if (atAdInfos != null && !atAdInfos.isEmpty()) {
                            ATAdInfo atAdInfo = atAdInfos.get(0);
                            double eCPM = atAdInfo.getEcpm();
                            if (eCPM < 0) {
                                eCPM = 0;
                            }
                            // An ecpm of 1.5 is reported as 150.0; a negative value has already
                            // been clamped to 0.
                            eCPM = eCPM * 100;
                            adHelper.setAdInfo(atAdInfo);
                            callLoadSuccess(eCPM);
                        }
                    } else {
                        // Non-bidding slots report success without a price.
                        callLoadSuccess();
                    }
                    // The cache callback follows the success report in both modes.
                    callAdVideoCache();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                // A null error still fails the load, with the default 12500 code and a decoded
                // message.
                if (error != null) {
                    String errorMsg = String.format(
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        error.getCode(), 
                        error.getFullErrorInfo()
                    );
                    callLoadFail(ErrorCodeMapper.map(error.getCode(), 
                        12500), errorMsg);
                } else {
                    callLoadFail(12500, 
                                FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        
        interstitialAd.load();
    }

    /**
     * 展示插屏广告
     *
     * @param activity Activity实例
     */
    private void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    /**
     * 判断广告是否准备好
     *
     * @return 广告就绪状态
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is computed on ThreadPool and waited for at most 500 ms. A timeout, an
        // interruption, any exception from the task or a null result all yield not ready.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadPool.submit(() -> isInterstitialReady());
        try {
            MediationConstant.AdIsReadyStatus status = future.get(
                500L, 
                TimeUnit.MILLISECONDS
            );
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * 检查插屏广告是否准备好
     */
    private MediationConstant.AdIsReadyStatus isInterstitialReady() throws Exception {
        // This check never reports expired: a missing interstitial or one that is not ready is
        // simply not ready.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 加载广告（由穿山甲回调）
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // The wrapper is replaced on every load and is created before the background request
        // starts, because the listener callbacks write into it.
        adHelper = new AdSlotWrapper(adSlot);
        ThreadPool.execute(() -> loadInterstitial(context, config));
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(() -> showInterstitial(activity));
    }

    /**
     * 判断是否为竞价广告
     */
    public boolean isBidding() {
        // A bidding type of 1 is the only value treated as bidding; every other value takes the
        // non-bidding path in onInterstitialAdLoaded.
        return getBiddingType() == 1;
    }
}
