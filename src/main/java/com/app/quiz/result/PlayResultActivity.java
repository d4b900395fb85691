/*
 * Shows a finished quiz's time, correct count and correct percentage, read as string extras from
 * the launching intent. It returns a result code so the caller can tell a replay from leaving.
 */
package com.app.quiz.result;

import android.widget.TextView;

import com.obviza.map.ui.BaseActivity;
import you.yylxtour.xing.R;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

public class PlayResultActivity extends BaseActivity {


    private TextView timeView;
    private TextView trueView;
    private TextView percentView;

    /**
     * The back button takes this path; RESULT_CANCELED tells the caller the user is leaving.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The play-again button takes this path; RESULT_OK is what the caller reads to start another
     * round.
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void initViews() {
        timeView = (TextView) findViewById(R.id.tv_time);
        trueView = (TextView) findViewById(R.id.tv_true);
        percentView = (TextView) findViewById(R.id.tv_true_percent);
    }

    @Override
    public void initData() {
        // Each value is read under its own decoded key and shown unchanged, so the sender must
        // supply display-ready text.
        String time = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String trueScore = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String truePercent = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        timeView.setText(time);
        trueView.setText(trueScore);
        percentView.setText(truePercent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_encyclopaedia_play_result;
    }

    @Override
    public void initListeners() {

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_back), () -> finishWithCancel());

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_again), () -> finishWithOk());
    }
}
