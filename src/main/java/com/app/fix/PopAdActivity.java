/*
 * Shows a native ad in a pop-up activity and keeps its close button locked behind short
 * countdowns. onCreate reads an ad code and a dark-style flag from the launching intent, sizes the
 * ad for the screen orientation, builds the request, and finishes early when no code or no ad unit
 * is found. showAd hands the container to the ad loader and maps its callbacks onto the shared
 * flags rewarded and adShown. The close button's listener reads those flags together with adState
 * to decide whether a tap finishes the activity or goes to handleClose.
 */
package com.app.fix;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.base.queue.QueueMessage;
import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import you.yylxtour.xing.R;

import app.ad.AppUtils;

import adloader.AdLoader2;

import app.text.FogDecoder;

import app.ads.select.AdDispatcher;

import display.DimensionUtils;

import app.ads11.NativeAd2;

public class PopAdActivity extends AppCompatActivity {
    private NativeAd2 adInstance;
    /**
     * Set when the ad reports onLoaded; from then on, a tap on the close area finishes at once.
     */
    private boolean rewarded = false;
    /**
     * Records that a tap has already gone through handleClose, so the following tap finishes
     * instead.
     */
    private boolean rewardDone;
    private CountDownTimer countDownTimer;
    /**
     * Rate from AdDispatcher for the unit's channel; it stays 0 when the unit has no channel, and
     * 0 makes every close tap finish.
     */
    private int adState;
    private RelativeLayout adContainer;
    private RelativeLayout rootLayout;
    private ImageView closeImage;
    private RelativeLayout closeLayout;
    private TextView countText;
    /**
     * Set by onFinished; handleClose finishes the activity only while this is still false.
     */
    private boolean adShown = false;
    private AdUnit adInfo;
    private String adCode;
    private boolean darkStyle;
    /**
     * Pixel width chosen by computeAdSize, used both in the ad request and for the container's
     * width.
     */
    private int adViewWidth;
    private int orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
    private AdRequest adConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_ad);

        isPortrait();
        // initAdConfig runs first because bindViews reads darkStyle and initAd needs adInfo,
        // adConfig and adViewWidth.
        initAdConfig();
        bindViews();
        initAd();

    }

    private void initAd() {
        showAd(adContainer);
        // The container is resized to the same width that the request declared as its accepted
        // size.
        updateContainerWidth();
    }

    private void updateContainerWidth() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.width = adViewWidth;
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * With a 1080-pixel screen width and dpToPx(76) returning 228, the portrait width is 852. With
     * a 2340-pixel landscape width and dpToPx(47) returning 141, it is 1170 - 141 = 1029.
     */
    private void computeAdSize() {
        final boolean isP = isPortrait();
        if (isP) {
            adViewWidth = DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 76.0F);
            orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adViewWidth = DimensionUtils.getScreenWidth(this) / 2 - DimensionUtils.dpToPx(this, 47.0F);
            orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.pop_ad_root_rl);
        adContainer = findViewById(R.id.pop_ad_container);
        closeLayout = findViewById(R.id.pop_ad_close_rl);
        // The close area stays disabled until a countdown enables it.
        closeLayout.setEnabled(false);
        closeImage = findViewById(R.id.pop_ad_close_iv);
        countText = findViewById(R.id.pop_ad_count_tv);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A state of 0 closes at once; otherwise the first tap goes through handleClose
                if (adState != 0) {
                    if (rewarded) {
                        finish();
                    } else {
                        if (rewardDone) {
                            finish();
                            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        } else {
                            rewardDone = true;
                            handleClose();
                        }
                    }
                } else {
                    finish();
                }
            }
        });
        // This call comes last because it styles rootLayout and closeLayout, which must already be
        // bound.
        applyDarkStyle(darkStyle);
    }

    private void applyDarkStyle(final boolean darkStyle) {
        if (darkStyle) {
            rootLayout.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            // In dark style the root background takes a decoded colour and the close area switches
            // to the black close image.
            closeLayout.setBackground(getDrawable(R.mipmap.reward_countdown_black_close));
        }
    }

    /**
     * Once the ad has reported onFinished, the tap leaves the activity open; the next tap
     * finishes, because rewardDone is now set.
     */
    private void handleClose() {
        if (adShown) {

            int[] loc = new int[2];
            try {
                adContainer.getLocationOnScreen(loc);
            } catch (Exception ignored) {
            }
        } else {
            finish();
        }
    }

    public void showAd(RelativeLayout adContainer) {
        // If the loader returns no ad, the activity finishes and no countdown starts.
        adInstance = AdLoader2.create(adInfo, adConfig, this);
        if (adInstance == null) {
            finish();
            return;
        }
        adInstance.showAd(adContainer, new NativeAd2.DislikeListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage ad) {
                rewarded = true;
            }

            @Override
            public void onChanged(boolean isExposed, @NonNull QueueMessage ad) {

            }

            @Override
            public void onUpdated(boolean isExposed, @NonNull QueueMessage ad) {

            }

            @Override
            public void onError(int code, String message) {
                // An error only makes the close area visible; whether it responds still depends on
                // a countdown having enabled it.
                closeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished(@NonNull QueueMessage ad) {
                adShown = true;
                // After the ad finishes, the close area is shown and the countdown starts over.
                showCloseButton();
            }

            @Override
            public void onRemoved(@NonNull QueueMessage ad) {

            }

            @Override
            public void onDislike() {

            }
        });
        // This starts right after the show request, before any callback arrives, so the close area
        // is hidden for the first countdown.
        hideCloseAndStartCountdown();
    }

    private void hideCloseAndStartCountdown() {
        closeLayout.setVisibility(View.INVISIBLE);
        startCountdown(3).start();
    }

    public void showCloseButton() {
        if (countDownTimer != null) {
            // Cancelling first ensures that only one timer at a time updates the countdown text
            // and the close area.
            countDownTimer.cancel();
        }
        closeLayout.setVisibility(View.VISIBLE);
        startCountdown(3).start();
    }

    private CountDownTimer startCountdown(int duration) {
        closeLayout.setEnabled(false);
        // For duration 3 this gives 4000 ms, and a zero or negative duration also gives 4000 ms,
        // with one tick per second.
        long countDown = duration > 0 ? (duration + 1) * 1000L : 4 * 1000L;
        countDownTimer = new CountDownTimer(countDown, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, giving whole
                // seconds left; for example, 2500 ms shows 2. A tick with under one second left
                // shows the close image and enables the area, and onFinish does the same and also
                // makes the area visible.
                int showSecond = (int) millisUntilFinished / 1000;
                if (showSecond > 0) {
                    countText.setText("" + showSecond);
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
                closeImage.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(View.VISIBLE);
            }
        };
        return countDownTimer;
    }

    private void initAdConfig() {
        // The launching intent must carry extras, because getExtras is used without a null check.
        adCode = getIntent().getExtras().getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        darkStyle = getIntent().getBooleanExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (AppUtils.isNullOrEmpty(adCode)) {
            finish();
            return;
        }
        computeAdSize();
        adConfig = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(adViewWidth, 0).orientation(orientation).build();
        adInfo = AdDispatcher.getAd(adConfig.getAdCode(), 0);
        // A missing unit or ad id ends the activity, and adInfo is then never used for a channel
        // lookup.
        if (adInfo == null || AppUtils.isNullOrEmpty(adInfo.getAdId())) {
            finish();
            return;
        }
        if (!AppUtils.isNullOrEmpty(adInfo.getChannel())) {
            // adState is set only when the unit names a channel; otherwise it keeps its default 0.
            adState = AdDispatcher.getOriginalityRate(adCode, adInfo.getChannel());
        }
    }

    private boolean isPortrait() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
