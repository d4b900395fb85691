package status;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * Whether a loaded GDT ad can still show, as the mediation asks its custom adapters.
 */
public class ReadyStatusChecker {

    public static MediationConstant.AdIsReadyStatus isReady(SplashAD ad) {
        return ad == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : status(ad.isValid());
    }

    public static MediationConstant.AdIsReadyStatus isReady(RewardVideoAD ad) {
        return ad == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : status(ad.isValid());
    }

    public static MediationConstant.AdIsReadyStatus isReady(UnifiedInterstitialAD ad) {
        return ad == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : status(ad.isValid());
    }

    private static MediationConstant.AdIsReadyStatus status(boolean valid) {
        return valid ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }
}
