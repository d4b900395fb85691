package com.app.base;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import com.app.data.bean2.AdInfo;
import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;

import ads.feed.AdCallbackRegistry;
import app.text.FogDecoder;
import you.yylxtour.xing.R;

/**
 * Base of the pop-up ad screens: the pop-up's ad slot, close countdown and the actions
 * that go back to the page through AdCallbackRegistry.
 */
public abstract class AdBaseActivity extends OrientationFixActivity {

    public int skipSeconds;
    public boolean adLoaded;
    public String adPosition;
    public String adKey;
    public CountDownTimer countDownTimer;
    public boolean adShown = false;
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
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // No native-ad loader is part of this build: the slot ends as "no fill"
    public void loadAd(final RelativeLayout container) {
        onAdFinished();
        onLoadStarted();
    }

    public abstract void onLoadStarted();

    public abstract void prepareAd();

    public abstract void onAdFinished();

    public abstract void releaseResources();

    public void handleAction(String action) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(adKey)) {
            return;
        }
        if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdCallbackRegistry.getInstance().update(adKey, action);
            closeAd();
        } else {
            AdCallbackRegistry.getInstance().update(adKey, action);
        }
    }

    public void closeAd() {
        releaseResources();
        AdCallbackRegistry.getInstance().remove(FogDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public void waitAndClose() {
        AdCallbackRegistry.getInstance().register(FogDecoder.decode(new byte[]{}, new byte[]{}) + adKey,
                new AdCallbackRegistry.ResultListener() {
                    @Override
                    public void onResult(String result) {
                        closeAd();
                    }
                });
    }
}
