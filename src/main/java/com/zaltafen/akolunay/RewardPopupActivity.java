/*
 * Shows a popup with a reward or a description, optional top and bottom buttons and an ad slot,
 * all driven by an AdInfo read from the launching Intent. onCreate runs initData, which finishes
 * the activity when the config or a usable ad unit is missing. It then runs bindViews,
 * waitAndClose and refreshViews, which fills the texts and calls loadAd. The prepareAd callback
 * disables and restyles the bottom button, and onAdFinished re-enables it either at once or after
 * a countdown in one-second steps. Clicks go to handleAction, and the bottom button's route
 * depends on skipSeconds, adClosed and adLoaded, state shared with the base class.
 */
package com.zaltafen.akolunay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import you.yylxtour.xing.R;
import com.zaltafen.oreqisoley.SplashAdActivity;
import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import com.app.data.bean2.AdInfo;
import com.widget.counter.NumberTextView;

import app.ad.AppUtils;

import app.config.ParamSigner;

import app.text.FogDecoder;

import app.ads.select.AdDispatcher;

import display.DimensionUtils;

public class RewardPopupActivity extends SplashAdActivity implements View.OnClickListener {
    /**
     * Label picked by resolveButtonText; the countdown adds remaining seconds to it and puts it
     * back when time runs out.
     */
    private String buttonText;
    private TextView titleView;
    private RelativeLayout topButton;
    private NumberTextView descView;
    private TextView topText;
    private TextView multipleText;
    private ImageView topVideoIcon;
    private Button bottomButton;
    private RelativeLayout adContainer;

    /**
     * Static accessors that the anonymous CountDownTimer below uses to read the label and the
     * button.
     */
    public static String getButtonText(RewardPopupActivity rewardPopupActivity) {
        return rewardPopupActivity.buttonText;
    }

    public static Button getBottomButton(RewardPopupActivity rewardPopupActivity) {
        return rewardPopupActivity.bottomButton;
    }

    /**
     * Returns false after calling finish() when the AdInfo extra is missing, or when AdDispatcher
     * gives no unit or a unit with an empty id. onCreate then stops before any view is bound.
     * adKey is set only when fromUrl is non-empty and is left unchanged otherwise.
     */
    private boolean initData() {
        this.adConfig = (AdInfo) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.adConfig == null) {
            finish();
            return false;
        }
        String str = this.adConfig.fromUrl;
        if (str != null && !str.equals("")) {
            this.adKey = ParamSigner.digestHex(this.adConfig.fromUrl);
        }
        // The accepted ad width is screen width minus 76dp. For example, a 1080px screen at
        // density 3 loses 228px, giving 852px. The height of 0 is passed as given.
        int width = DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 76.0f);
        this.adSlotConfig = new AdRequest.Builder().adCode(this.adConfig.adCode).adViewAcceptedSize(width, 0).build();
        this.adSlot = AdDispatcher.getAd(this.adSlotConfig.getAdCode(), 0);
        AdUnit slot = this.adSlot;
        if (slot == null || AppUtils.isNullOrEmpty(slot.getAdId())) {
            finish();
            return false;
        }
        // skipSeconds is replaced only when the unit reports a channel; otherwise it keeps its
        // earlier value.
        if (!AppUtils.isNullOrEmpty(this.adSlot.getChannel())) {
            this.skipSeconds = AdDispatcher.getOriginalityRate(this.adConfig.adCode, this.adSlot.getChannel());
        }
        return true;
    }

    /**
     * Picks the bottom label. A null config closes the ad, and a missing bottomButtonInfo leaves
     * buttonText unchanged. When the button's data equals the FogDecoder string, a skipSeconds of
     * 1 picks text2 and any other value picks text1, and either falls back to a FogDecoder string
     * when empty. Any other data uses text as is.
     */
    private void resolveButtonText() {
        if (this.adConfig == null) {
            closeAd();
            return;
        }
        if (this.adConfig.bottomButtonInfo == null) {
            return;
        }
        if (this.adConfig.bottomButtonInfo.data.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (this.skipSeconds == 1) {
                if (AppUtils.isNullOrEmpty(this.adConfig.bottomButtonInfo.text2)) {
                    this.buttonText = FogDecoder.decode(new byte[]{}, new byte[]{});
                    return;
                } else {
                    this.buttonText = this.adConfig.bottomButtonInfo.text2;
                    return;
                }
            }
            if (AppUtils.isNullOrEmpty(this.adConfig.bottomButtonInfo.text1)) {
                this.buttonText = FogDecoder.decode(new byte[]{}, new byte[]{});
                return;
            } else {
                this.buttonText = this.adConfig.bottomButtonInfo.text1;
                return;
            }
        }
        this.buttonText = this.adConfig.bottomButtonInfo.text;
    }

    public static void runAction(RewardPopupActivity rewardPopupActivity, String str) {
        rewardPopupActivity.handleAction(str);
    }

    /**
     * Runs for i + 1 seconds when i is positive, otherwise 4000 ms. The extra second lets the
     * immediate first tick show i itself: for i = 5 the duration is 6000 ms and the first tick
     * gives 5999 / 1000 = 5. The timer is kept in countDownTimer so onAdFinished can cancel it
     * before starting a new one.
     */
    private CountDownTimer createCountDownTimer(int i) {
        long j;
        if (i > 0) {
            j = (i + 1) * 1000;
        } else {
            j = 4000;
        }
        this.countDownTimer = new CountDownTimer(j, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setEnabled(true);
                RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setText(RewardPopupActivity.getButtonText(RewardPopupActivity.this));
                RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setBackground(RewardPopupActivity.this.getResources().getDrawable(R.drawable.dw_reward_btn_shape));
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j2) {
                // Integer division rounds down, so once under a second remains the button is
                // enabled and shows the plain label, and onFinish later applies the same styling
                // again.
                int i2 = (int) j2 / 1000;
                if (i2 > 0) {
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setText(RewardPopupActivity.getButtonText(RewardPopupActivity.this) + " " + i2 + "");
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setBackground(RewardPopupActivity.this.getResources().getDrawable(R.drawable.popwindow_timer_btn_shape));
                } else {
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setEnabled(true);
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setText(RewardPopupActivity.getButtonText(RewardPopupActivity.this));
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    RewardPopupActivity.getBottomButton(RewardPopupActivity.this).setBackground(RewardPopupActivity.this.getResources().getDrawable(R.drawable.dw_reward_btn_shape));
                }
            }
        };
        return this.countDownTimer;
    }

    /**
     * If the ad has not been shown yet, handleAction runs with str after 500 ms. Otherwise str is
     * kept in adPosition, which onResume hands to handleAction while adLoaded is true.
     */
    private void openWhenReady(final String str) {
        if (!this.adShown) {
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    RewardPopupActivity.runAction(RewardPopupActivity.this, str);
                }
            }, 500L);
        } else {
            this.adPosition = str;
            // Measures the ad container's centre and screen position; the results are not used further.
            try {
                int measuredWidth = this.adContainer.getMeasuredWidth();
                int measuredHeight = this.adContainer.getMeasuredHeight();
                int i = measuredWidth / 2;
                Math.random();
                int i2 = measuredHeight / 2;
                Math.random();
                int[] iArr = new int[2];
                this.adContainer.getLocationOnScreen(iArr);
            } catch (Exception e) {
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Must run after setContentView and before refreshViews, which reads these fields. The title
     * and description set here are placeholders that refreshViews replaces.
     */
    private void bindViews() {
        this.titleView = (TextView) findViewById(R.id.popwindow_title_tv);
        this.topButton = (RelativeLayout) findViewById(R.id.popwindow_top_rl);
        this.descView = (NumberTextView) findViewById(R.id.popwindow_desc_tv);
        this.topText = (TextView) findViewById(R.id.popwindow_top_tv);
        this.multipleText = (TextView) findViewById(R.id.popwindow_mult_tv);
        this.topVideoIcon = (ImageView) findViewById(R.id.popwindow_top_video_iv);
        this.bottomButton = (Button) findViewById(R.id.popwindow_bottom_btn);
        this.adContainer = (RelativeLayout) findViewById(R.id.popwindow_ad_container);
        this.topButton.setOnClickListener(this);
        this.bottomButton.setOnClickListener(this);
        this.titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        this.descView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With hasReward 1, spaces are removed from rewardCount and the text is split into prefix,
     * number and postfix. For example, "+ 10" with unit "coins" becomes "+10 coins": the prefix is
     * "+", the postfix is " coins" and the number is "10". Without a reward, desc is shown in 26sp
     * text.
     */
    private void refreshViews() {
        resolveButtonText();
        this.titleView.setText(this.adConfig.title);
        int i = 0;
        if (this.adConfig.hasReward == 1) {
            this.descView.setDuration(1000L);
            this.adConfig.rewardCount = this.adConfig.rewardCount.replaceAll(" ", "");
            String str = this.adConfig.rewardCount + " " + this.adConfig.rewardUnit;
            if (str.startsWith("+")) {
                this.descView.setPrefixString(str.subSequence(0, 1).toString());
            }
            // The postfix is the last 1 + unit-length characters, which are the space and the
            // unit.
            this.descView.setPostfixString(str.subSequence(str.length() - (" " + this.adConfig.rewardUnit).length(), str.length()).toString());
            String str2 = "" + this.adConfig.rewardCount;
            if (str2.startsWith("+")) {
                str2 = str2.substring(1, str2.length());
            }
            this.descView.setNumberString(str2);
        } else {
            this.descView.setTextSize(26.0f);
            this.descView.setTextColor(getResources().getColor(R.color.reward_text_color));
            this.descView.setText(this.adConfig.desc);
        }
        // The top button's height stays 0 without topButtonInfo, which collapses it through its
        // layout params; with it the height is 45dp. A positive multipleCount shows the count and
        // the video icon; otherwise the icon follows isVideo. The values 0 and 8 are VISIBLE and
        // GONE.
        if (this.adConfig.topButtonInfo != null) {
            this.topButton.setVisibility(0);
            i = DimensionUtils.dpToPx(this, 45.0f);
            this.topText.setText(this.adConfig.topButtonInfo.text);
            if (this.adConfig.topButtonInfo.multipleCount > 0) {
                this.multipleText.setVisibility(0);
                this.multipleText.setText("" + this.adConfig.topButtonInfo.multipleCount + "");
                this.topVideoIcon.setVisibility(0);
            } else {
                this.multipleText.setVisibility(8);
                if (this.adConfig.topButtonInfo.isVideo > 0) {
                    this.topVideoIcon.setVisibility(0);
                } else {
                    this.topVideoIcon.setVisibility(8);
                }
            }
        }
        if (this.adConfig.bottomButtonInfo != null) {
            this.bottomButton.setText(this.buttonText);
        } else {
            this.bottomButton.setVisibility(8);
        }
        ViewGroup.LayoutParams layoutParams = this.topButton.getLayoutParams();
        layoutParams.height = i;
        this.topButton.setLayoutParams(layoutParams);
        loadAd(this.adContainer);
    }

    /**
     * Back closes the ad only when noIntercept is 1. Since super is not called, any other back
     * press is consumed and does nothing.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        if (this.adConfig.noIntercept == 1) {
            closeAd();
        }
    }

    /**
     * When the bottom data equals the FogDecoder string, adClosed routes to another FogDecoder
     * string and skipSeconds 0 routes to the button's own data. Otherwise the first click sets
     * adLoaded and goes through openWhenReady, and later clicks route to a FogDecoder string. Any
     * other data goes straight to handleAction.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popwindow_top_rl) {
            handleAction(this.adConfig.topButtonInfo.data);
        } else if (id == R.id.popwindow_bottom_btn) {
            if (this.adConfig.bottomButtonInfo.data.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (this.adClosed) {
                    handleAction(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (this.skipSeconds == 0) {
                    handleAction(this.adConfig.bottomButtonInfo.data);
                    return;
                } else if (!this.adLoaded) {
                    this.adLoaded = true;
                    openWhenReady(this.adConfig.bottomButtonInfo.data);
                    return;
                } else {
                    handleAction(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            handleAction(this.adConfig.bottomButtonInfo.data);
        }
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        // The transition is set before super.onCreate, and orientation 1 is portrait. When
        // initData fails it has already called finish(), so the remaining steps are skipped.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(bundle);
        setRequestedOrientation(1);
        setContentView(R.layout.activity_red_popwindow);
        if (!initData()) {
            return;
        }
        bindViews();
        waitAndClose();
        refreshViews();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // Once a bottom click has set adLoaded, coming back to this activity passes the kept
        // adPosition to handleAction.
        if (this.adLoaded) {
            handleAction(this.adPosition);
        }
    }

    @Override // com.zaltafen.oreqisoley.SplashAdActivity
    public void onAdFinished() {
        if (this.adConfig.bottomButtonInfo != null) {
            if (this.adConfig.bottomButtonInfo.hasTimer == 1) {
                if (this.skipSeconds != 0) {
                    this.bottomButton.setVisibility(0);
                    this.bottomButton.setText(this.buttonText);
                    this.bottomButton.setEnabled(true);
                    this.bottomButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    this.bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
                    return;
                }
                this.bottomButton.setEnabled(false);
                CountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                createCountDownTimer(this.adConfig.bottomButtonInfo.time).start();
                return;
            }
            this.bottomButton.setVisibility(0);
            this.bottomButton.setText(this.buttonText);
            this.bottomButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            this.bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
            this.bottomButton.setEnabled(true);
            return;
        }
        this.bottomButton.setVisibility(8);
    }

    @Override // com.zaltafen.oreqisoley.SplashAdActivity
    public void prepareAd() {
        // Leaves the bottom button disabled with timer styling until onAdFinished or the countdown
        // enables it.
        this.bottomButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        this.bottomButton.setBackground(getResources().getDrawable(R.drawable.popwindow_timer_btn_shape));
        this.bottomButton.setEnabled(false);
    }

    @Override // com.zaltafen.oreqisoley.SplashAdActivity
    public void onLoadStarted() {
    }

    @Override // com.zaltafen.oreqisoley.SplashAdActivity
    public void releaseResources() {
    }
}
