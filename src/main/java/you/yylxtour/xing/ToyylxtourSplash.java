/*
 * Adapts a splash ad from the AnyThink SDK (ATSplashAd) to the mediation host's custom splash
 * loader, turning SDK callbacks into the host's call* events. The host calls load, which wraps the
 * AdSlot and builds and loads the ATSplashAd on ThreadPool. It then asks isReadyCondition, which
 * polls checkAdReady on the pool, and finally calls showAd, which renders into the given
 * container. The activity, splashAd and adSlotWrapper fields are shared by these steps and are
 * only filled once load has run.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.net.ErrorCodeMapper;

import adslot.AdSlotWrapper;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

/**
 * Every host-facing method depends on the state that load sets up, so calling showAd or
 * isReadyCondition before load sees null fields and shows nothing or reports not ready.
 */
public class ToyylxtourSplash extends MediationCustomSplashLoader {

    /**
     * Set only when load receives an Activity context; showInGroup needs it because
     * ATSplashAd.show takes an Activity.
     */
    private Activity activity;
    private ATSplashAd splashAd;
    private AdSlotWrapper adSlotWrapper;
    /**
     * Passed as the last ATSplashAd constructor argument, so the SDK gets 10000 ms for this fetch.
     */
    private final static int TIMEOUT_MS = 10000;

    /**
     * Does nothing without a loaded ad or a container, and shows nothing when activity was never
     * set.
     */
    private void showInGroup(ViewGroup container){

        if (splashAd == null || container == null) {

            return;
        }

        // Empties the host's container first so the splash is the only view in it.
        container.removeAllViews();

        if (activity != null) {


            splashAd.show(activity,container);
        }

    }

    /**
     * Runs on a ThreadPool worker through isReadyCondition.
     */
    private MediationConstant.AdIsReadyStatus checkAdReady() throws Exception{

        if (splashAd != null && splashAd.isAdReady()) {

            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * A non-Activity context fails at once with code 12100; otherwise the ad and its listener are
     * built and loading starts.
     */
    private void loadSplashAd(Context context, MediationCustomServiceConfig config){

        if (context instanceof Activity) {
            activity = (Activity) context;

            splashAd = new ATSplashAd(context,config.getADNNetworkSlotId(), new ATSplashExListener() {
                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onAdLoaded(boolean b) {

                    // Only a false flag counts as a successful load; a true flag is reported to
                    // the host as a dismissal.
                    if (!b) {

                        // In bidding mode the first cached ad's eCPM becomes the bid price; in
                        // other modes success is reported without a price.
                        if (isBiddingType()) {

                            List<ATAdInfo> splashAdList = splashAd.checkValidAdCaches();

                            // With no cached ad the method returns without telling the host
                            // anything.
                            if (splashAdList == null || splashAdList.isEmpty()) {

                                return;
                            }

                            ATAdInfo atAdInfo = splashAdList.get(0);

                            double ecpm = atAdInfo.getEcpm();

                            if (ecpm < 0) {

                                ecpm = 0;
                            }

                            // A negative eCPM is clamped to 0 first; an eCPM of 1.5 gives a price
                            // of 150.
                            double price = ecpm * 100;

                            // Stores the winning ad info on the slot wrapper before success is
                            // reported.
                            adSlotWrapper.setAdInfo(atAdInfo);

                            callLoadSuccess(price);
                        } else {

                            callLoadSuccess();
                        }
                    }else {

                        callSplashAdDismiss();
                    }
                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

                }

                @Override
                public void onNoAdError(AdError adError) {

                    // The SDK error code goes through ErrorCodeMapper with 12100 as the splash
                    // default, and the SDK code and full error text are formatted into the
                    // message.
                    if (adError != null) {

                        callLoadFail(ErrorCodeMapper.map(adError.getCode(), 12100),String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo()));
                    }else {

                        callLoadFail(12100,FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(ATAdInfo adInfo) {

                    adSlotWrapper.setAdInfo(adInfo);

                    callSplashAdShow();
                }

                @Override
                public void onAdClick(ATAdInfo adInfo) {
                    callSplashAdClicked();
                }

                @Override
                public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {

                    callSplashAdDismiss();
                }

                @Override
                public void onAdLoadTimeout() {

                    callSplashAdDismiss();
                }
            },TIMEOUT_MS);

            // Starts the fetch; the outcome arrives through the listener above.
            splashAd.loadAd();
        }else {

            callLoadFail(12100,FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor to an instance's private splashAd.
     */
    public static ATSplashAd getSplashAd(ToyylxtourSplash ToyylxtourSplash) {

        return ToyylxtourSplash.splashAd;
    }

    public static AdSlotWrapper getAdSlotWrapper(ToyylxtourSplash ToyylxtourSplash) {

        return ToyylxtourSplash.adSlotWrapper;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // Waits at most 500 ms for the worker; a timeout, an exception or a null result all give
        // AD_IS_NOT_READY.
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

        // The wrapper is created before the async load, so the listener can use it from the first
        // callback.
        adSlotWrapper = new AdSlotWrapper(adSlot);

        ThreadPool.execute(() -> loadSplashAd(context,config));
    }

    @Override
    public void showAd(ViewGroup viewGroup) {

        // Display goes through ThreadPool.executeThenPost instead of running on the caller's
        // thread.
        ThreadPool.executeThenPost(() -> showInGroup(viewGroup));
    }

    /**
     * Bidding is recognised only when the host's bidding type equals 1.
     */
    public boolean isBiddingType () {

        return getBiddingType() == 1;
    }
}
