/*
 * Adapts an ATNative native ad to the app's NativeAd2 interface and feeds its lifecycle into the
 * app's event reporting. loadAd and showAd only queue a request on the AdRequestQueue built in the
 * constructor. The class is also that queue's Loader, supplying load to fetch an ad and
 * notifySuccess or notifyError to act on the outcome. On success the ad is rendered into a reused
 * ATNativeAdView attached to the container given to loadAd. Its click, impression and close
 * listeners update the shared tracker, report events and call back the caller's DislikeListener.
 */
package ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;

import java.util.HashMap;
import java.util.Map;

import app.ad.AppUtils;
import app.ads10.AdCallback;
import app.ads11.NativeAd2;
import app.ads9.AdRequestQueue;
import app.report.AdListener;
import app.text.FogDecoder;
import app.ads.manager.AdSdkManager;
import ad.mediation.AdSession;
import app.ads.events.AdEventRecorder;
import display.DimensionUtils;

public class NativeAdAdapter extends AdSession implements AdListener, NativeAd2, AdRequestQueue.Loader<NativeAd, NativeAd2.DislikeListener> {

    private final ATNativeAdView adView;
    public ATNative nativeLoader = null;
    private ViewGroup container;
    public NativeAd nativeAd = null;
    /**
     * Keyed by the source's channel, slot 0 and ad id; every load request and callback
     * registration goes through this queue.
     */
    private final AdRequestQueue<NativeAd, NativeAd2.DislikeListener> adLoader;

    private AdEventData tracker;

    /**
     * Field initializers run after the super constructor returns, so this captures the adInfo the
     * superclass holds at construction time.
     */
    private final AdInfo adTag = adInfo;

    public NativeAdAdapter(AdRequest adRequest, AdSourceInfo adUnit, Activity activity) {
        super(adRequest, adUnit, activity, false);
        // The inherited eventData and tracker point at the same object, so updates through either
        // one are visible through the other.
        eventData = tracker = AdEventData
                .create(adRequest, 0, getSourceInfo());
        tracker.extValue(
                FogDecoder.decode(new byte[]{}, new byte[]{})
        );

        adView = new ATNativeAdView(activity);
        final AdSourceInfo unit = getSourceInfo();
        String unitName = unit.getChannel();
        String remote = unit.getAdId();
        // A null ad id becomes empty so the queue is always given a non-null id.
        if (remote == null) remote = "";
        adLoader = new AdRequestQueue<NativeAd, NativeAd2.DislikeListener>(unitName, 0, remote);
    }

    @Override
    public void loadAd(ViewGroup vg, @NonNull NativeAd2.DislikeListener cb, boolean adapt) {
        reportEvent(
                tracker,
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                ""
        );

        // Stored before queuing because notifySuccess adds the ad view to this container and the
        // close listener clears it.
        container = vg;

        // When adapt is false, the queue is paused before this request is added.
        if (!adapt)
            adLoader.pause();
        adLoader.addRequest(this, cb);
    }

    @Override
    public void showAd(ViewGroup vg, @NonNull NativeAd2.DislikeListener cb) {
        loadAd(vg, cb, false);
    }

    @Override
    public void destroy() {
        if (adView != null)
            adView.destory();
        if (nativeAd != null)
            nativeAd.destory();
    }

    @Override
    public void load(AdRequestQueue.Callback2<NativeAd> cb) {
        Activity act = getActivity();
        // Fails at once with code 12000 when there is no activity, since the ATNative constructor
        // needs one.
        if (act == null) {
            if (cb != null)
                cb.onError3(12000, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        nativeLoader = new ATNative(act, getSourceInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // The listener reads the field when the callback fires, so it sees whichever
                // loader the most recent load call stored.
                if (nativeLoader != null) {
                    // Kept in nativeAd so destroy can release it later.
                    nativeAd = nativeLoader.getNativeAd();
                    if (cb != null)
                        cb.onSuccess2(getSourceInfo().getAdId(), nativeAd);
                } else {
                    if (cb != null)
                        cb.onError3(12000, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError e) {
                String error = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), e.getCode(), e.getFullErrorInfo());
                if (cb != null)
                    cb.onError3(12000, error);
            }
        });

        int width = adConfig.getAdWidth();
        int height = adConfig.getAdHeight();

        // Non-positive sizes fall back to the screen width minus 76 dp, with height at 80% of that
        // width. On a 1080 px screen at density 3, 76 dp is 228 px, giving width 852 and height
        // (int) 681.6 = 681.
        if (width <= 0)
            width = DimensionUtils.getScreenWidth(act) - DimensionUtils.dpToPx(act, 76.0F);
        if (height <= 0)
            height = (int) (width * 0.8);

        // Four local extras go with the request: the computed width and height plus the fixed
        // values 0 and -2.
        Map<String, Object> localParams = new HashMap<>();

        localParams.put(
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                width
        );

        localParams.put(
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                height
        );

        localParams.put(
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                0
        );
        localParams.put(
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                -2
        );

        // The extras are set before makeAdRequest so they apply to this request.
        nativeLoader.setLocalExtra(localParams);
        nativeLoader.makeAdRequest();
    }

    @Override
    public void notifySuccess(NativeAd ad, NativeAd2.DislikeListener callback) {
        if (adView != null) {
            adView.removeAllViews();
            // The view is attached only when it has no parent, so reuse across shows never adds it
            // twice, which ViewGroup.addView would reject. The container must already have been
            // set by loadAd.
            if (adView.getParent() == null) {
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
        }

        // The listeners are bound before render and prepare run on the view.
        bindAdListeners(ad, callback);

        try {
            // A render exception is swallowed; the view is still made visible and prepared
            // afterwards.
            ad.renderAdContainer(adView, null);
        } catch (Exception e) {
            // render failures are ignored
        }

        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            ad.prepare(adView, null);
        }
    }

    private void bindAdListeners(NativeAd ad, NativeAd2.DislikeListener cb) {
        ad.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                applyAdInfo(atAdInfo);
                reportEvent(
                        tracker,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        ""
                );
                // The label comes from the network firm id. Joined with the show id, it forms the
                // key under which the click is recorded with type 5, the same key the impression
                // path builds.
                final String adData = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(adData, 0);
                if (cb != null)
                    cb.onLoaded(adTag);
                final String showId = atAdInfo.getShowId();
                final String key = buildRequestId(adData, showId);
                AdEventRecorder.getInstance().recordClick(key, 5, adData);
            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                final String showId = atAdInfo.getShowId();
                final String adData = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                final String placementId = atAdInfo.getNetworkPlacementId();

                applyAdInfo(atAdInfo);

                final String requestId = buildRequestId(adData, showId);
                // The request id is put on the tracker before fillAdData and the impression
                // report, so both use it.
                tracker.requestId(requestId);

                // Scaled by 100 for fillAdData and the impression record, so an eCPM of 1.5 is
                // passed as "150.0". applyAdInfo stores the unscaled "1.5" on the tracker.
                final double ecpm = atAdInfo.getEcpm() * 100;
                fillAdData(requestId, placementId, String.valueOf(ecpm), adData);

                AdEventRecorder.getInstance().recordImpression(requestId, 5, String.valueOf(ecpm), adData);
                reportEvent(
                        tracker,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        ""
                );
                if (cb != null)
                    cb.onFinished(adTag);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView arg0) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView arg0, int arg1) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView arg0) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }
        });
        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView arg0, ATAdInfo atAdInfo) {
                // Closing clears the whole container, not just the ad view, and then tells the
                // caller.
                if (container != null) {
                    container.removeAllViews();
                }
                if (cb != null) {
                    cb.onDislike();
                }
            }
        });
    }

    @Override
    public void notifyError(int errorCode, String error, NativeAd2.DislikeListener callback) {
        // Reports the error text through the tracker, then forwards the code and message to the
        // caller's listener if one was given.
        reportEvent(
                tracker,
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                error
        );

        if (callback != null) {
            callback.onError(errorCode, error);
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback b) {
        // Callback registration goes through the queue with this adapter, just as load requests
        // do.
        adLoader.addCallbackRequest(this, b);
    }

    private void applyAdInfo(ATAdInfo ATAdInfo) {
        // Fills in tracker details only when the tracker's platform still equals one specific
        // value from FogDecoder. An empty label leaves the platform unchanged, so the block can
        // run again on the next event.
        if (ATAdInfo == null) return;
        if (tracker == null) {
            return;
        }
        final String platform = tracker.getPlatform();
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            final String adData = AppUtils.getLabelForStatus(ATAdInfo.getNetworkFirmId());
            if (!AppUtils.isNullOrEmpty(adData)) {
                tracker.platform(adData);
            }
            final int type = ATAdInfo.getBidType();
            // Bid types are remapped: 2 becomes 1, 1 becomes 2, and 0 stays 0; any other value
            // leaves biddingType as it was.
            switch (type) {
                case 2: {
                    tracker.biddingType(1);
                    break;
                }
                case 1: {
                    tracker.biddingType(2);
                    break;
                }
                case 0:
                    tracker.biddingType(0);
                    break;
            }
            // Unlike the impression path, the eCPM is stored here without the factor of 100.
            String ecpm = String.valueOf(ATAdInfo.getEcpm());
            tracker
                    .codeId(ATAdInfo.getNetworkPlacementId())
                    .ecpm(ecpm);
        }
    }

}
