/*
 * Shows a short-lived reward popup built from a serializable ConfigInfo passed in the intent.
 * onCreate reads that object, binds the views, fills the coin text, balance and icon, starts a
 * spinning ring and schedules its own dismissal. Without the object it closes at once. The back
 * key is swallowed, leaving the timer to close the popup. onDestroy stops the animation and
 * cancels the timer.
 */
package com.app.common.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.config.model.ConfigInfo;
import you.yylxtour.xing.R;

import app.ad.AppUtils;

import app.core2.ImageLoader;

import account.AdManager;

import scheduler.DelayedExecutor;

import app.text.FogDecoder;

public class PullDialogActivity extends AppCompatActivity {

    private ImageView circleView;
    private ImageView coinIcon;
    private TextView coinView;
    private TextView totalCoinView;
    private TextView videoTipView;
    /**
     * Reward data from the intent; null means the extra was missing or unreadable, and the
     * activity then finishes immediately.
     */
    private ConfigInfo rewardInfo;
    /**
     * Pending auto-dismiss, kept so onDestroy can cancel it.
     */
    private DelayedExecutor timer;

    private void initViews() {
        circleView = findViewById(R.id.pull_dialog_circle_iv);
        coinIcon = findViewById(R.id.pull_dialog_coin_Iv);
        coinView = findViewById(R.id.pull_dialog_coin_tv);
        totalCoinView = findViewById(R.id.pull_dialog_total_coin_tv);
        videoTipView = findViewById(R.id.pull_dialog_video_tip_tv);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the other views do
        // not shift.
        if (AppUtils.isConfigEnabled()) {
            videoTipView.setVisibility(View.VISIBLE);
        } else {
            videoTipView.setVisibility(View.INVISIBLE);
        }
        // Placeholder text; applyCoinText replaces it during populateData.
        coinView.setText(FogDecoder.decode(new byte[0], new byte[0]));
    }

    private void applyCoinText() {
        // Builds prefix + number + unit, then enlarges every digit to 1.4x the current text size,
        // so at 20px each digit becomes 28px.
        String s = rewardInfo.textInfo.preDesc + rewardInfo.textInfo.number + rewardInfo.textInfo.unit;
        SpannableStringBuilder span = new SpannableStringBuilder(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                span.setSpan(new AbsoluteSizeSpan((int) (coinView.getTextSize() * 1.4f)), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // A non-empty prefix is then shrunk to 0.8x (16px at 20px) across its own length, which
        // starts at index 0 of the built string.
        if (!AppUtils.isNullOrEmpty(rewardInfo.textInfo.preDesc)) {
            span.setSpan(new AbsoluteSizeSpan((int) (coinView.getTextSize() * 0.8f)), 0, rewardInfo.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinView.setText(span);
    }

    /**
     * Closing uses the same fade pair as opening.
     */
    private void dismiss() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Static entry point used by the timer's Runnable.
     */
    public static void dismissFromTimer(PullDialogActivity dialogActivity) {
        dialogActivity.dismiss();
    }

    private void populateData() {
        applyCoinText();
        // The ring spins continuously with linear interpolation, one turn per 3.5s, until
        // onDestroy clears it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_360);
        LinearInterpolator interpolatorLinear = new LinearInterpolator();
        animation.setInterpolator(interpolatorLinear);
        animation.setDuration(3500);   //动画持续时间（3.5秒）
        animation.setRepeatCount(Animation.INFINITE);   //设置动画重复次数
        circleView.startAnimation(animation);
        // The balance line prefers the provided account description and falls back to the
        // signed-in user's coin count. It hides itself when neither is available or accountInfo is
        // absent.
        if (rewardInfo.accountInfo != null) {
            if (!AppUtils.isNullOrEmpty(rewardInfo.accountInfo.accountDesc)) {
                totalCoinView.setText(FogDecoder.decode(new byte[0], new byte[0]) + rewardInfo.accountInfo.accountDesc);
            } else if (AdManager.getInstance() != null && AdManager.getInstance().getUser() != null) {
                totalCoinView.setText(FogDecoder.decode(new byte[0], new byte[0]) + AdManager.getInstance().getUser().getCoin());
            } else {
                totalCoinView.setVisibility(View.GONE);
            }
        } else {
            totalCoinView.setVisibility(View.GONE);
        }
        // Icon load failures are caught and printed, so the popup still shows.
        if (rewardInfo.icon != null && !AppUtils.isNullOrEmpty(rewardInfo.icon.iconUrl)) {
            try {
                ImageLoader.loadImageSimple(coinIcon, rewardInfo.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadRewardInfo() {
        // Any failure reading the extra is swallowed, leaving rewardInfo null so that onCreate
        // dismisses.
        try {
            rewardInfo = (ConfigInfo) getIntent().getSerializableExtra(FogDecoder.decode(new byte[0], new byte[0]));
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog1);
        loadRewardInfo();
        if (rewardInfo != null) {
            initViews();
            populateData();
            // Display time is adConfig.time in seconds, or 3 when that is 0 or negative; a time of
            // 5 schedules dismissal after 5000 ms.
            int showSecond = rewardInfo.adConfig.time > 0 ? rewardInfo.adConfig.time : 3;
            timer = new DelayedExecutor();
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissFromTimer(PullDialogActivity.this);
                }
            }, 1000L * showSecond);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks cover the early-dismiss path, where onCreate never bound the views or
        // created the timer.
        if (circleView != null) {
            circleView.clearAnimation();
        }
        if (timer != null) {
            timer.cancel(null);
            timer = null;
        }
    }

    /**
     * Back presses are consumed without calling super, so the back key cannot close the popup.
     */
    @Override
    public void onBackPressed() {

    }


}
