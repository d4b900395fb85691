/*
 * Shows a full-screen splash ad and passes its lifecycle events back to the caller.
 * startSplashActivity checks its arguments, puts the ad code, skip flag and channel into the
 * intent, starts this activity and stores the caller's listener in a static field. onCreate reads
 * those extras, and loadSplash builds an ad request and loads it into the splash container. Errors
 * go through finishWithError, which reports once, clears the listener and closes the screen.
 * onUpdated also forwards once and closes, while onLoaded and onFinished forward without clearing.
 */
package com.elsarix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.request.AdRequest;
import com.base.queue.QueueMessage;
import you.yylxtour.xing.R;

import callback.StateListener;

import app.text.FogDecoder;

import manager.AdManager;

import app.webbridge3.AdHost;

import app.activity.AdFacade;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity instance and is shared by every launch; a new launch
     * replaces it, and the error path and onUpdated null it after one use.
     */
    private static StateListener splashListener;

    public static void launch(Activity context, String adCode, boolean needSkipTime, StateListener listener) {
        // The channel is passed as null, so loadSplash later receives null as its show type.
        startSplashActivity(context, null, adCode, needSkipTime, listener);
    }

    private void loadSplash(String showType, String adCode, boolean needSkipTime) {
        // The requested ad size is fixed at 1080 by 1920 whatever the screen size, and the user id
        // comes from the channel name.
        AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .build();
        AdHost adHost = AdManager.getInstance().createSimpleAd(request, this);
        // A null host means no ad could be created, so the caller gets code -1 and the screen
        // closes before any load.
        if (adHost == null) {
            finishWithError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        adHost.loadAd(findViewById(R.id.fl_splash_container), new StateListener() {
            @Override
            public void onError(int adPlatformCode, String errorMsg) {
                // Goes through finishWithError, so the listener sees the error once, is cleared,
                // and the activity closes.
                reportError(SplashActivity.this, adPlatformCode, errorMsg);
            }

            @Override
            public void onChanged(boolean showSkipView, @NonNull QueueMessage adDataObj) {

            }

            @Override
            public void onRemoved(@NonNull QueueMessage adDataObj) {

            }

            @Override
            public void onUpdated(boolean isTimeOut, @NonNull QueueMessage adDataObj) {
                // Forwarded at most once because the listener is cleared after the call, and the
                // activity finishes even when no listener is set.
                if (getListener() != null) {
                    getListener().onUpdated(isTimeOut,adDataObj);
                    setListener(null);
                }
                finish();
            }

            @Override
            public void onFinished(@NonNull QueueMessage adDataObj) {
                // Forwarded without clearing, so the listener stays registered for the later
                // onUpdated or error.
                if (getListener() != null) {
                    getListener().onFinished(adDataObj);
                }
            }

            @Override
            public void onLoaded(@NonNull QueueMessage adDataObj) {
                if (getListener() != null) {
                    getListener().onLoaded(adDataObj);
                }
            }
        }, needSkipTime);
    }

    /**
     * Static helper that lets the anonymous listener reach the private error path of the given
     * activity.
     */
    public static void reportError(SplashActivity activity, int platformCode, String errorMsg) {
        activity.finishWithError(platformCode, errorMsg);
    }

    public static StateListener getListener() {
        return splashListener;
    }

    public static StateListener setListener(StateListener listener) {
        SplashActivity.splashListener = listener;
        return listener;
    }

    public static void startSplashActivity(Activity activity, String channelId, String adCode, boolean needSkipTime, StateListener listener) {
        // A null activity or empty ad code starts nothing: the listener, if given, gets code -1
        // and is not stored.
        if (activity == null || TextUtils.isEmpty(adCode)) {
            if (listener != null) {
                listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), adCode);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), needSkipTime);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // Stored after the start request, replacing any listener left from an earlier launch.
        splashListener = listener;
    }

    /**
     * 对外统一错误回调的封装方法
     *
     * @param code   错误码
     * @param errMsg 错误信息
     */
    private void finishWithError(int code, String errMsg) {
        if (splashListener != null) {
            splashListener.onError(code, errMsg);
            splashListener = null;
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        // Hides the navigation bar; immersive sticky lets a swipe show it for a moment before it
        // hides again.
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        String adCode = null;
        String channelId = null;
        boolean needSkipTime = false;
        // Without an intent, adCode stays null, so the empty check below closes the screen.
        if (intent != null) {
            adCode = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            needSkipTime = intent.getBooleanExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            channelId = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A missing or empty ad code reports code -1 to the listener and closes the screen without
        // loading anything.
        if (TextUtils.isEmpty(adCode)) {
            finishWithError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
            return;
        }
        // The channel id read above arrives in loadSplash as its showType argument.
        loadSplash(channelId, adCode, needSkipTime);
    }
}
