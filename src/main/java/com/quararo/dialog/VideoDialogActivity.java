/*
 * Shows a full-screen dialog built from an AdBanner passed in the launching Intent, then closes
 * itself after a delay. onCreate reads the extra and finishes at once if it is missing. Otherwise
 * it fills the title, tip and gift image, starts an endless rotation on the circle image, and
 * schedules onAdTimeout on a DelayedExecutor. onDestroy stops the rotation and cancels the pending
 * timer, so the callback does not reach a destroyed activity. Back presses are ignored, so once
 * the dialog is shown the timer is what finishes it.
 */
package com.quararo.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.content.AdBanner;
import you.yylxtour.xing.R;

import app.ad.AppUtils;

import app.core2.ImageLoader;

import scheduler.DelayedExecutor;

import app.text.FogDecoder;

public class VideoDialogActivity extends AppCompatActivity {

    private AdBanner dialogInfo;
    private ImageView giftImageView;
    private TextView titleTextView;
    private TextView tipTextView;
    private ImageView circleImageView;
    private DelayedExecutor timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the fade pair applies to this activity's opening
        // transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog2);
        readIntentData();
        if (dialogInfo == null) {
            finishWithAnimation();
            return;
        }
        initViews();
        bindData();

        // Uses the configured time in seconds when it is positive, and falls back to 3 for zero or
        // a negative value. For example, a time of 0 gives a 3000 ms delay below.
        int delaySeconds = dialogInfo.adConfig.time > 0 ? dialogInfo.adConfig.time : 3;
        timer = new DelayedExecutor();
        timer.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAdTimeout(VideoDialogActivity.this);
            }
        }, delaySeconds * 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleImageView != null) {
            circleImageView.clearAnimation();
        }
        // Setting the field to null after cancelling keeps a repeated onDestroy from cancelling a
        // second time.
        if (timer != null) {
            timer.cancel(null);
            timer = null;
        }

    }

    /**
     * The empty override swallows the back key, so the user cannot dismiss the dialog before the
     * timer fires.
     */
    @Override
    public void onBackPressed() {
    }

    private void readIntentData() {
        try {
            Intent intent = getIntent();
            // The extra key comes from FogDecoder. Any exception here, including a failed cast,
            // leaves dialogInfo null, and onCreate treats that as a reason to finish.
            String serializableKey = FogDecoder.decode(new byte[]{}, new byte[]{});
            dialogInfo = (AdBanner) intent.getSerializableExtra(serializableKey);
        } catch (Exception exception) {
        }
    }

    private void initViews() {
        circleImageView = (ImageView) findViewById(R.id.pull_dialog_circle_iv);//背景图片
        giftImageView = (ImageView) findViewById(R.id.pull_dialog_gift_Iv);//预览图片
        titleTextView = (TextView) findViewById(R.id.pull_dialog_title_tv);//标题部分
        tipTextView = (TextView) findViewById(R.id.pull_dialog_tip_tv);//内容部分
        if (AppUtils.isConfigEnabled()) {
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            tipTextView.setVisibility(View.INVISIBLE);
        }
        // This title text is replaced by dialogInfo.text1 in bindData, which runs right after
        // initViews.
        titleTextView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void bindData() {
        titleTextView.setText(dialogInfo.text1);
        tipTextView.setText(dialogInfo.text2);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_360);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // 5000 * 0.7 gives one full turn every 3500 ms. A repeat count of -1 (Animation.INFINITE)
        // loops until onDestroy clears the animation.
        animation.setDuration((long) (5000 * 0.7f));//设置动画持续周期
        animation.setRepeatCount(-1);//设置重复次数
        circleImageView.startAnimation(animation);
        // The image loads only when an icon with a non-empty URL exists. A load error is printed,
        // and the view keeps whatever its layout set.
        if (dialogInfo.icon != null && !AppUtils.isNullOrEmpty(dialogInfo.icon.iconUrl)) {
            try {
                ImageLoader.loadImageSimple(giftImageView, dialogInfo.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The timer's Runnable uses this static entry point, which just finishes the activity with the
     * fade transition.
     */
    public static void onAdTimeout(VideoDialogActivity activity) {
        activity.finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // This is called after finish so the fade pair replaces the default closing animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


}
