package com.vallelix.zupaxava.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;
import com.ads.unit.AdUnit;
import com.ads.request.AdRequest;
import you.yylxtour.xing.R;

import app.ad.AppUtils;

import adloader.AdLoader2;

import app.ads.select.AdDispatcher;

import app.text.FogDecoder;

import display.DimensionUtils;

import app.ads11.NativeAd2;

public class PopAdView extends FrameLayout {
    private Context context;

    private String adCode;
    private boolean darkClose;
    private boolean rewardReady;
    private boolean rewardGranted = false;
    private boolean adShown = false;
    private AdRequest adConfig;
    private CountDownTimer countDownTimer;
    private AdUnit adData;
    private int adType;
    private int adWidth;
    private int adOrientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;

    private RelativeLayout rootLayout;
    private RelativeLayout adContainer;
    private RelativeLayout closeLayout;
    private NativeAd2 adView;
    private TextView countText;
    private ImageView closeImage;


    public PopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_pop_ad, this);
        rootLayout = root.findViewById(R.id.pop_ad_root_rl);
        adContainer = root.findViewById(R.id.pop_ad_container);
        closeLayout = root.findViewById(R.id.pop_ad_close_rl);
        closeLayout.setEnabled(false);
        closeImage = root.findViewById(R.id.pop_ad_close_iv);
        countText = root.findViewById(R.id.pop_ad_count_tv);

        closeLayout.setOnClickListener(view -> {
            if (adType == 0) {
                ((ViewGroup) this.getParent()).removeView(this);
            } else {
                if (rewardGranted) {
                    ((ViewGroup) this.getParent()).removeView(this);
                } else {
                    if (!rewardReady) {
                        rewardReady = true;
                        checkAndRemove();
                    } else {
                        ((ViewGroup) this.getParent()).removeView(this);
                    }
                }
            }
        });

        applyCloseStyle(darkClose);
    }

    private void checkAndRemove() {
        if (!adShown) {
            ((ViewGroup) this.getParent()).removeView(this);
        } else {
            try {
                Math.random();
                Math.random();
                int[] location = new int[2];
                adContainer.getLocationOnScreen(location);
            } catch (Exception ignore) {
            }
        }
    }

    private void loadAd(String adCodes, boolean darkClose) {
        this.adCode = adCodes;
        this.darkClose = darkClose;
        if (AppUtils.isNullOrEmpty(adCodes)) {
            post(() -> ((ViewGroup) this.getParent()).removeView(this));
            return;
        }
        computeAdSize();
        adConfig = new AdRequest.Builder().adCode(adCodes).adViewAcceptedSize(adWidth, 0).orientation(adOrientation).build();
        adData = AdDispatcher.getAd(adConfig.getAdCode(), 0);
        if (adData == null || AppUtils.isNullOrEmpty(adData.getAdId())) {
            post(() -> ((ViewGroup) this.getParent()).removeView(this));
        } else if (!AppUtils.isNullOrEmpty(adData.getChannel())) {
            adType = AdDispatcher.getOriginalityRate(adCodes, adData.getChannel());
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void computeAdSize() {
        if (isPortrait()) {
            adWidth = DimensionUtils.getScreenWidth(context) - DimensionUtils.dpToPx(context, 76f);
            adOrientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = DimensionUtils.getScreenWidth(context) / 2 - DimensionUtils.dpToPx(context, 47f);
            adOrientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    private void applyCloseStyle(boolean dark) {
        if (dark) {
            rootLayout.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            closeLayout.setBackground(context.getDrawable(R.mipmap.reward_countdown_black_close));
        }
    }

    public void showAd(RelativeLayout adContainer) {
        adView = AdLoader2.create(adData, adConfig, (Activity) context);
        if (adView == null) {
            if (getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
            return;
        } else {
            adView.showAd(adContainer, new NativeAd2.DislikeListener() {
                @Override
                public void onLoaded(@NonNull QueueMessage ad) {
                    rewardGranted = true;
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    closeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRemoved(@NonNull QueueMessage ad) {
                }

                @Override
                public void onFinished(@NonNull QueueMessage ad) {
                    adShown = true;
                    skipCountdown();
                }

                @Override
                public void onDislike() {
                }

                @Override
                public void onUpdated(boolean isUpdate, @NonNull QueueMessage ad) {
                }

                @Override
                public void onChanged(boolean isRemoved, @NonNull QueueMessage ad) {
                }
            });
        }
        showDelayedClose();
    }

    public void skipCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (closeLayout != null) {
            closeLayout.setVisibility(VISIBLE);
            startCountdown(3).start();
        }
    }

    private void showDelayedClose() {
        closeLayout.setVisibility(INVISIBLE);
        startCountdown(3).start();
    }

    private void layoutAd() {
        showAd(adContainer);
        adjustContainerWidth();
    }

    private void adjustContainerWidth() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.width = adWidth;
        adContainer.setLayoutParams(params);
    }

    // the close button stays disabled until the countdown has run out
    private CountDownTimer startCountdown(int seconds) {
        closeLayout.setEnabled(false);
        long duration;
        if (seconds > 0) {
            duration = ((seconds + 1) * 1000);
        } else {
            duration = 4000;
        }

        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int remaining = (int) millisUntilFinished / 1000;
                if (remaining > 0) {
                    countText.setText("" + remaining);
                    closeImage.setVisibility(View.GONE);
                } else {
                    countText.setText("");
                    closeImage.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                countText.setText("");
                closeImage.setVisibility(VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(VISIBLE);
            }
        };

        return countDownTimer;
    }


    public PopAdView(Context context, AttributeSet attr, String adCodes, boolean darkClose) {
        this(context, attr);
        this.context = context;
        isPortrait();
        loadAd(adCodes, darkClose);
        initViews();
        layoutAd();
    }
}
