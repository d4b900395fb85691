/*
 * Base for screens that show a splash advert before continuing. loadAd creates the advert from
 * adSlot and adSlotConfig, and subclasses supply the steps around it through the abstract hooks.
 * Load errors, a missing advert and a finished display all end in onAdFinished, while removal only
 * clears the container. handleAction forwards actions to AdCallbackRegistry under adKey and closes
 * the screen for three specific actions. waitAndClose registers a one-shot listener that closeAd
 * later removes.
 */
package com.zaltafen.oreqisoley;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.base.queue.QueueMessage;
import com.app.data.bean2.AdInfo;
import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import you.yylxtour.xing.R;

import ads.feed.AdCallbackRegistry;

import adloader.AdLoader2;

import text.Strings;

import util.StringUtils;

import app.ads11.NativeAd2;

public abstract class SplashAdActivity extends OrientationFixActivity {

    /**
     * The fields are public so that subclasses can set them before loadAd runs and read them
     * afterwards.
     */
    public int      skipSeconds;
    public boolean adLoaded;
    public String   adPosition;
    public String   adKey;
    public NativeAd2                              adObject;
    public CountDownTimer countDownTimer;
    public boolean        adShown = false;
    public boolean adClosed = false;
    public RelativeLayout adContainer;
    public AdUnit adSlot;
    public AdRequest adSlotConfig;
    public AdInfo adConfig;
    public ImageView splashImage;
    public ImageView skipImage;
    public ImageView closeImage;
    public ImageView logoImage;
    public TextView skipText;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the timer and the advert are released here, so a screen closed early does not leave
        // them running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adObject != null) {
            adObject.destroy();
        }
    }

    public void loadAd(final RelativeLayout container) {

        // If no advert can be built, onAdFinished is called at once and prepareAd is skipped.
        adObject = AdLoader2.create(adSlot, adSlotConfig, this);
        if (adObject != null) {
            prepareAd();

            // Caching is allowed when there is no advert config or its noCache value is 0; any
            // other value turns caching off.
            boolean cache = (adConfig == null || adConfig.noCache == 0);
            adObject.loadAd(container, new NativeAd2.DislikeListener() {
                @Override
                public void onLoaded(@NonNull QueueMessage adInfo) {


                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                    onAdFinished();

                }

                @Override
                public void onRemoved(@NonNull QueueMessage adInfo) {
                    // Removal only marks the advert closed and empties its container; it does not
                    // call onAdFinished.
                    adClosed = true;
                    // 移除所有的view
                    if (container != null) {
                        container.removeAllViews();
                    }

                }

                @Override
                public void onChanged(boolean isCache, @NonNull QueueMessage adInfo) {

                }

                @Override
                public void onUpdated(boolean isSkip, @NonNull QueueMessage adInfo) {

                }

                @Override
                public void onFinished(@NonNull QueueMessage adInfo) {
                    // adShown is set before onAdFinished so that the subclass can tell a completed
                    // display apart from an error.
                    adShown = true;
                    onAdFinished();

                }
                @Override
                public void onDislike() {


                }
            }, cache);

        } else {
            onAdFinished();
        }
        // Runs in both branches, after the advert was created or found missing, so subclasses
        // always get this call.
        onLoadStarted();

    }

    public abstract void onLoadStarted();

    public abstract void prepareAd();

    public abstract void onAdFinished();

    public abstract void releaseResources();

    public void handleAction(String action) {
        // Nothing is forwarded without both an action and an advert key.
        if (StringUtils.isEmpty(action) || StringUtils.isEmpty(adKey)) {
            return;
        }
        if (action.equals(Strings.decode(new byte[]{}, new byte[]{}))
                || action.equals(Strings.decode(new byte[]{}, new byte[]{}))
                || action.equals(Strings.decode(new byte[]{}, new byte[]{}))) {
            // Three specific actions are forwarded and also close the screen; all others are only
            // forwarded.
            AdCallbackRegistry.getInstance().update(adKey, action);
            closeAd();
        } else {
            AdCallbackRegistry.getInstance().update(adKey, action);
        }
    }


    public void closeAd() {
        // Subclass resources are released before the listener is removed and the activity finishes
        // with a fade transition.
        releaseResources();
        AdCallbackRegistry.getInstance().remove(Strings.decode(new byte[]{}, new byte[]{}) + adKey);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public void waitAndClose() {
        // The listener is stored under the same prefix-plus-adKey key that closeAd removes, so the
        // first result closes the screen and unregisters it.
        AdCallbackRegistry.getInstance().register(Strings.decode(new byte[]{}, new byte[]{}) + adKey, new AdCallbackRegistry.ResultListener() {
            @Override
            public void onResult(String result) {
                closeAd();
            }
        });

    }

}
