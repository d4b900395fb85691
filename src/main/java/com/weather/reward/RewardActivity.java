package com.weather.reward;

import android.app.Activity;
import android.os.Bundle;

import you.yylxtour.xing.R;

/**
 * The reward notice opened for the caller's request code; closing it reports RESULT_OK.
 */
public class RewardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        findViewById(R.id.btn_reward_close).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
