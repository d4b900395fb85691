/*
 * Shows a full-screen native ad page. onCreate sizes the red-packet card and the ad area from the
 * screen width, requests an ad unit for the code passed in the launching intent, and hands
 * adImageLayout to the native ad for rendering. The close control starts disabled and becomes
 * usable only once countDownTimer runs out, and only the ad's error or finished callback starts
 * that timer. Back presses are ignored, so the page ends through the close control, through the
 * delayed finish after a tap on the get button, or through finish() when no ad unit or loader is
 * available.
 */
package com.app.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.select.AdDispatcher;
import app.ads11.NativeAd2;
import app.text.FogDecoder;

import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.base.queue.QueueMessage;
import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import you.yylxtour.xing.R;

import display.DimensionUtils;

public class PageAdActivity extends OrientationFixActivity implements View.OnClickListener {

    public AdUnit adData;
    public AdRequest adConfig;

    private TextView adDownText;
    private ImageView adImage;
    private FrameLayout adImageLayout;
    private TextView adContentText;
    private ImageView getButton;
    private RelativeLayout redpackLayout;
    private ImageView defaultImage;
    private RelativeLayout closeLayout;
    private ImageView countdownImage;
    private TextView countDownText;

    /**
     * Holds the activity itself, so helper methods can pass a Context without repeating this.
     */
    private Context context = this;

    /**
     * Counts down 4 s in 1 s steps, and each tick shows the whole seconds left: 2500 ms shows "2",
     * while anything under 1000 ms gives 0, which swaps the number for countdownImage and enables
     * the close control. onFinish repeats that end state, so the control is enabled even when no
     * tick falls under one second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long mills) {
            int sec = (int)(mills / 1000);
            if (sec > 0) {
                countDownText.setText(sec + "");
                countdownImage.setVisibility(View.GONE);
            } else {
                countDownText.setText("");
                countdownImage.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
            }
        }

        @Override
        public void onFinish() {
            countDownText.setText("");
            countdownImage.setVisibility(View.VISIBLE);
            closeLayout.setEnabled(true);
        }
    };

    /**
     * 拉取广告数据
     */
    private void loadAd(String adCode) {
        // Leaves 110 dp of horizontal margin: a 1080 px screen at density 3 gives 1080 - 330 = 750
        // px. A height of 0 is passed as the accepted height.
        int adWidth = DimensionUtils.getScreenWidth(context) - DimensionUtils.dpToPx(context, 110.0F);
        adConfig = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, 0)
                .build();

        // 拉取广告数据，获取广告渠道
        adData = AdDispatcher.getAd(adConfig.getAdCode(),0);
        // finish() only schedules closing. onCreate still goes on to showAd, which also ends the
        // page when no loader can be built.
        if (adData == null) {
           finish();
        }
    }

    private void initViews() {

        redpackLayout = (RelativeLayout)findViewById(R.id.redpackRl);
        adDownText = (TextView)findViewById(R.id.adDownTv);
        adImage = (ImageView)findViewById(R.id.adIv);
        adImageLayout = (FrameLayout)findViewById(R.id.adIvLayout);
        adContentText = (TextView)findViewById(R.id.adContent);
        getButton = (ImageView)findViewById(R.id.adGet);
        defaultImage = (ImageView)findViewById(R.id.adDefaultIv);
        closeLayout = (RelativeLayout)findViewById(R.id.closeBtnRl);
        countdownImage = (ImageView)findViewById(R.id.countdownIv);
        countDownText = (TextView)findViewById(R.id.countDownTv);

        // Both clickable views route to onClick, which tells them apart by id.
        getButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        // 倒计时中，禁止点击跳过按钮
        closeLayout.setEnabled(false);

        // redpack layout
        double layoutRatio = 0.8133333333333334;
        double layoutWHRatio = 1.2622950819672132;
        // The card is 0.8133 of the screen wide and 1.2623 times that width tall. On a 1080 px
        // screen that is 878 px wide and 1108 px tall, after each int cast truncates.
        ViewGroup.LayoutParams a = redpackLayout.getLayoutParams();
        int width = (int) (DimensionUtils.getScreenWidth(this) * layoutRatio);
        int height = (int)(width * layoutWHRatio);
        a.width = width;
        a.height = height;
        redpackLayout.setLayoutParams(a);

        ViewGroup.LayoutParams b = adImage.getLayoutParams();
        double barRatio = 0.7173333333333334;
        double ratio = 0.5390334572490706;
        width = (int)(DimensionUtils.getScreenWidth(this) * barRatio);
        // The height is taken from the card width in a, not from the image width. With the 878 px
        // card this gives 473 px, while the width is 1080 × 0.7173 = 774 px.
        height = (int)(a.width * ratio);
        b.width = width;
        b.height = height;
        adImage.setLayoutParams(b);

        playGetAnimation();
    }

    /**
     * Checks the ad unit's channel only when an ad unit was found. A null result means showAd has
     * nothing to show and closes the page.
     */
    private NativeAd2 createAdLoader(AdRequest request) {
        NativeAd2 nativeAd = null;
        if (adData != null) {
            String channel = adData.getChannel();
            if (channel.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {

            }
        }
        return nativeAd;
    }

    private void showAd(ViewGroup container) {
        NativeAd2 nativeAd = createAdLoader(this.adConfig);
        if (nativeAd != null) {
            // The callbacks other than onError and onFinished do nothing. Those two start the
            // countdown that eventually enables the close control.
            nativeAd.showAd(container, new NativeAd2.DislikeListener() {
                @Override
                public void onLoaded(@NonNull QueueMessage ad) {}
                @Override
                public void onError(int code, String message) {
                    countDownTimer.start();
                }
                @Override
                public void onDislike() {}
                @Override
                public void onUpdated(boolean selling, @NonNull QueueMessage ad) {}
                @Override
                public void onFinished(@NonNull QueueMessage ad) {
                    countDownTimer.start();
                }
                @Override
                public void onRemoved(@NonNull QueueMessage ad) {}
                @Override
                public void onChanged(boolean selling, @NonNull QueueMessage ad) {}
            });
        } else {
            finish();
        }
    }

    private void playGetAnimation() {

        // The resource must be an AnimationDrawable, or the cast throws ClassCastException.
        // start() begins frame playback on the get button.
        Resources resources = getResources();
        Drawable getDrawable = resources.getDrawable(R.drawable.page_ad_get_anim);
        getButton.setImageDrawable(getDrawable);
        AnimationDrawable getAnimDrawable = (AnimationDrawable) getDrawable;
        getAnimDrawable.start();
    }

    /**
     * Back is swallowed without calling super, so the back key does not close this page.
     */
    @Override
    public void onBackPressed() {

    }

    private void closePage() {
        finish();
        // Called right after finish(), so the exit uses the same fade pair as the entry instead of
        // the default transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void onGetClick() {

        try {
            int w = adImageLayout.getMeasuredWidth();
            int h = adImageLayout.getMeasuredHeight();
            int[] location = new int[2];
            adImageLayout.getLocationOnScreen(location);
        } catch (Exception e) {
            // 测量失败时同样延迟关闭页面
        } finally {
            // Runs in finally, so the page closes one second after the tap whether or not
            // measuring the ad area throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        // close button
        if (view.getId() == R.id.closeBtnRl) {
            closePage();
        } else if (view.getId() == R.id.adGet) {
            onGetClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the fade applies to this activity's opening.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_ad_layout);

        // Views must be bound before showAd, which renders into adImageLayout.
        initViews();
        Intent intent = getIntent();
        String adcode = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(adcode);
        showAd(adImageLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from touching the views after the activity is gone.
        countDownTimer.cancel();
    }
}
