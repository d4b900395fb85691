/*
 * Shows a reward-pack popup on top of AdDetailActivity. initViews binds this layout's title, text,
 * ad container and close button, filling the inherited fields. It starts a breathing animation on
 * the open icon and makes this activity the click listener for the icon and the close button.
 * initData runs the parent's title and ad setup with 1.8f and 265, then applies the popup info's
 * text1 when present.
 */
package com.app.common.ui;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.popup.AdPopupInfo;
import com.app.city.select.AdDetailActivity;
import you.yylxtour.xing.R;

import app.text.FogDecoder;

public class RewardPackActivity extends AdDetailActivity {


    private ImageView openIcon;
    private TextView rewardText1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the breathing animation started in initViews.
        if (openIcon != null) {
            openIcon.clearAnimation();
        }
    }

    @Override
    public void initViews() {
        // The inherited titleView, adContainer5 and closeView are filled from this layout's ids.
        titleView = (TextView) findViewById(R.id.packRewardTv);
        rewardText1 = findViewById(R.id.packRewardText1Tv);
        openIcon = findViewById(R.id.packRewardOpenIv);
        adContainer5 = (RelativeLayout) findViewById(R.id.packRewardAdContainer);
        closeView = (ImageView) findViewById(R.id.packRewardCloseIv);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.breathe_anim);
        openIcon.startAnimation(animation);
        // Both clicks are delivered to this activity as the listener.
        openIcon.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Defaults shown until initData applies text1 from adInfo.
        titleView.setText(FogDecoder.decode(new byte[0], new byte[0]));
        rewardText1.setText(FogDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pack_pop;
    }

    @Override
    public void initData() {
        // text1 replaces the default set in initViews only when both adInfo and text1 are
        // non-null.
        super.setupTitleAndAd(1.8f, 265);
        AdPopupInfo info = adInfo;
        if (info != null) {
            if (info.text1 != null) {
                rewardText1.setText(info.text1);
            }
        }
    }
}
