package com.webcore.popup.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.popup.info.PopupAdInfo;

import app.text.FogDecoder;
import scheduler.DelayedExecutor;
import you.yylxtour.xing.R;

/**
 * Pop-up shown by a web page before its ad; it closes itself after the configured seconds.
 */
public class PopupAdActivity extends AppCompatActivity {

    private DelayedExecutor timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_ad);
        PopupAdInfo info = (PopupAdInfo) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (info == null || info.adConfig == null) {
            finish();
            return;
        }
        findViewById(R.id.popup_ad_close_iv).setOnClickListener(v -> finishWithAnimation());
        int delaySeconds = info.adConfig.time > 0 ? info.adConfig.time : 3;
        timer = new DelayedExecutor();
        timer.postDelayed(this::finishWithAnimation, delaySeconds * 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel(null);
        }
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
