/*
 * Shows a short reward message from the launching Intent, spins a background image once and closes
 * itself when the spin ends.
 */
package com.quararo.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import you.yylxtour.xing.R;

import app.map.transit.ActivityTracker;
import bridge.JsBridgeHandler;

import strings.StringDecoder;

public class VideoRewardActivity extends AppCompatActivity {

    /**
     * Held as a field so onDestroy can cancel it if the page is destroyed before the turn
     * completes.
     */
    private RotateAnimation rotateAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityTracker.track(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        // A missing Intent leaves tv_content with its layout text; tv_desc is filled either way.
        if (intent != null) {
            String content = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }

        // One full turn, then the page closes itself.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Sets how long the page stays open: 2000 ms, that is two seconds, unless it is closed
        // earlier.
        rotateAnimation.setDuration(2000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing here, in the end callback, ties the page's lifetime to the animation
                // rather than to a separate timer.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotateAnimation);
        ((TextView) findViewById(R.id.tv_desc)).setText(JsBridgeHandler.handle(getString(R.string.component_4_video_reward_tips)));
    }

    @Override
    public void onDestroy() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        super.onDestroy();
    }
}
