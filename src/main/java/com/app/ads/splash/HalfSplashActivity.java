package com.app.ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.request.AdRequest;
import com.adsdk.request.AdSlot;
import com.app.config.PlatformConfig;
import com.base.queue.QueueMessage;
import com.app.ads.res.R;

import java.util.ArrayList;
import java.util.List;

import callback.StateListener;

import app.webbridge2.ApiChain;

import manager.AdManager;

import app.webbridge3.AdHost;

import app.ads11.NativeAd2;

import app.activity.AdFacade;

import app.text.FogDecoder;

public class HalfSplashActivity extends AppCompatActivity {

    private static StateListener splashListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NativeAd2> feedAds = new ArrayList<>();
    private int feedCount = 0;
    private int failedFeedCount = 0;
    private QueueMessage lastAd;

    private AdHost splashAd;
    private PlatformConfig adConfig;

    public static void showWithCode(Activity activity, String code, StateListener listener) {
        showInternal(activity, code, null, listener);
    }

    public static void showWithConfig(Activity activity, PlatformConfig config, StateListener listener) {
        showInternal(activity, null, config, listener);
    }

    private static void showInternal(Activity activity, String code, PlatformConfig config, StateListener listener) {
        if (activity == null ||
                (TextUtils.isEmpty(code) && (config == null || TextUtils.isEmpty(config.getCid())))) {
            if(listener != null) listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String finalCode = TextUtils.isEmpty(code) ? config.getCidS() : code;
        boolean isBidding = (config != null && config.getSPlatform() == 2);

        AdManager.getInstance().getApiChain(activity).fetchWithRetry(
                finalCode, isBidding, new ApiChain.ResultCallback() {
                    @Override public void onSuccess() {
                        Intent intent = new Intent(activity, HalfSplashActivity.class);
                        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), code);
                        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), config);
                        intent.addFlags(65536);
                        activity.startActivity(intent);
                        HalfSplashActivity.splashListener = listener;
                    }
                    @Override public void onError(int code, String message) {
                        if(listener != null) listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_splash);

        String cid = null;
        Intent intent = getIntent();
        if (intent != null) {
            cid = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            adConfig = (PlatformConfig) intent.getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (TextUtils.isEmpty(cid)) {
            if (adConfig != null) {
                cid = adConfig.getCidS();
            }
        }
        if (TextUtils.isEmpty(cid)) {
            finishWithError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loadSplash(cid);

        boolean hasConfig = adConfig != null && (adConfig.getF1Platform() != 0 || adConfig.getF2Platform() != 0);
        if (!hasConfig) {
            postShowClose(3000);
        }
    }

    private void loadSplash(String cid) {
        AdSlot adRequest = new AdSlot.Builder()
                .adCode(cid)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .build();
        if (adConfig != null && adConfig.getSPlatform() == 2) {
            splashAd = AdManager.getInstance().createAd(adRequest, null, this);
        } else {
            splashAd = AdManager.getInstance().createSimpleAd(adRequest, this);
        }

        if (splashAd == null) {
            finishWithError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ViewGroup splashContainer = findViewById(R.id.fl_splash_container);
        splashAd.loadAd(splashContainer, new StateListener() {
            @Override
            public void onError(int code, String message) {
                finishWithError(code, message);
            }

            @Override
            public void onLoaded(@NonNull QueueMessage ad) {
                if (splashListener != null) splashListener.onLoaded(ad);
            }

            @Override
            public void onRemoved(@NonNull QueueMessage ad) {
            }

            @Override
            public void onChanged(boolean isTimeout, @NonNull QueueMessage ad) {
            }

            @Override
            public void onUpdated(boolean isTimeout, @NonNull QueueMessage ad) {
                feedCount = failedFeedCount = 0;
                if (adConfig != null) {
                    if (adConfig.getF1Platform() != 0) feedCount++;
                    if (adConfig.getF2Platform() != 0) feedCount++;
                }
                if (feedCount > 0) {
                    // Switch from the splash to the feed ads shown after it
                    postShowClose(2000);
                    findViewById(R.id.fl_splash_container).setVisibility(View.INVISIBLE);
                    findViewById(R.id.fl_feed_container).setVisibility(View.VISIBLE);

                    loadFeedAd(adConfig.getF1Platform(), findViewById(R.id.fl_feed_container_f1), adConfig.getCidF1());
                    loadFeedAd(adConfig.getF2Platform(), findViewById(R.id.fl_feed_container_f2), adConfig.getCidF2());
                    scheduleAutoClose();
                }else {
                    finishAd(isTimeout);
                }
            }

            @Override
            public void onFinished(@NonNull QueueMessage ad) {
                lastAd = ad;
                if (splashListener != null) splashListener.onFinished(ad);
                // Preload the feed ads while the splash is on screen
                if (adConfig != null) {
                    if(adConfig.getF1Platform() != 0){
                        AdManager.getInstance().getApiChain(HalfSplashActivity.this).fetchCached(adConfig.getCidF1(), adConfig.getF1Platform() == 2, null);
                    }
                    if(adConfig.getF2Platform() != 0){
                        AdManager.getInstance().getApiChain(HalfSplashActivity.this).fetchCached(adConfig.getCidF2(), adConfig.getF2Platform() == 2, null);
                    }
                }
            }
        },true);
    }

    private void loadFeedAd(int platform, ViewGroup container, String cid) {
        if (platform == 0) return;

        AdRequest adRequest = new AdRequest.Builder()
                .adCode(cid)
                .build();

        // bidding or not, the feed ad after the splash is the slot's feed unit as a native ad (manager.AdManager makes one kind)
        NativeAd2 nativeAd2 = AdManager.getInstance().createFeedAd(adRequest, this);
        if(nativeAd2 == null){
            failedFeedCount++;
            if (failedFeedCount == feedCount) {
                finishAd(false);
            }
            return;
        }
        feedAds.add(nativeAd2);
        nativeAd2.showAd(container, new NativeAd2.DislikeListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage ad) {
            }

            @Override
            public void onRemoved(@NonNull QueueMessage ad) {
            }

            @Override
            public void onChanged(boolean isTimeout, @NonNull QueueMessage ad) {
            }

            @Override
            public void onUpdated(boolean isTimeout, @NonNull QueueMessage ad) {
            }

            @Override
            public void onFinished(@NonNull QueueMessage ad) {
            }

            @Override
            public void onDislike() {

            }

            @Override
            public void onError(int code, String msg) {
                failedFeedCount++;
                if (failedFeedCount == feedCount) {
                    finishAd(false);
                }
            }
        });
    }

    private void finishWithError(int code, String message) {
        if(splashListener != null) {
            splashListener.onError(code, message);
            splashListener = null;
        }
        finish();
    }

    private void finishAd(boolean isTimeout) {
        if(splashListener != null) {
            splashListener.onUpdated(isTimeout, lastAd);
            splashListener = null;
        }
        finish();
    }

    private void scheduleAutoClose() {
        if (adConfig == null) return;
        int autoCloseS = adConfig.getAutoCloseSecond();
        if (autoCloseS <= 0) return;

        handler.postDelayed(this::closeNormally, autoCloseS * 1000L);
    }

    private void closeNormally() {
        finishAd(false);
    }

    private void postShowClose(long time) {
        handler.postDelayed(this::showCloseButton, time);
    }

    private void showCloseButton() {
        View closeView = findViewById(R.id.tv_close);
        if (closeView == null) return;
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if(splashListener != null) {
            splashListener.onUpdated(false, lastAd);
            splashListener = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 拦截返回键，禁止返回
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
        for (NativeAd2 ad : feedAds) {
            if (ad != null) {
                ad.destroy();
            }
        }
    }
}
