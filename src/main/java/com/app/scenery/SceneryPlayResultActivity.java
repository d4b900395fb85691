/*
 * Shows three strings taken from the launching Intent in three text views, and offers two buttons
 * that close the screen with different result codes. A caller that started this activity for a
 * result can use those codes to tell the buttons apart.
 */
package com.app.scenery;

import android.app.Activity;
import android.widget.TextView;

import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import app.text.FogDecoder;
import app.usercenter.ClickUtils;

public class SceneryPlayResultActivity extends BaseActivity {

    private TextView timeView;
    private TextView trueView;
    private TextView truePercentView;

    @Override
    public void initViews() {
        timeView = findViewById(R.id.tv_time);
        trueView = findViewById(R.id.tv_true);
        truePercentView = findViewById(R.id.tv_true_percent);
    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, and setText(null) leaves that view
        // empty.
        String time = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String sT = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String sTP = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));

        timeView.setText(time);
        trueView.setText(sT);
        truePercentView.setText(sTP);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_play_result;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_back), this::onBackClicked);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_again), this::onAgainClicked);
    }

    private void onBackClicked() {
        // RESULT_CANCELED marks the back button.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onAgainClicked() {
        // RESULT_OK marks the again button, and the caller decides what it does with it.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
