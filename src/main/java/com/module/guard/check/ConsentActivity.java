/*
 * Shows the consent layout and answers its caller through the activity result: agreeing stores
 * consent in AppPrefs and returns RESULT_OK, while disagreeing or leaving any other way returns
 * RESULT_CANCELED.
 */
package com.module.guard.check;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.AppPrefs;
import you.yylxtour.xing.R;

/**
 * Consent page: agree answers RESULT_OK, disagree or back answers RESULT_CANCELED.
 */
public class ConsentActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_consent);
        // Set before any tap, so back, the disagree button or any other finish reports
        // cancellation.
        setResult(Activity.RESULT_CANCELED);
        findViewById(R.id.btn_consent_agree).setOnClickListener(v -> {
            AppPrefs.getInstance().setPrivacyConsent(true);
            setResult(Activity.RESULT_OK);
            finish();
        });
        findViewById(R.id.btn_consent_disagree).setOnClickListener(v -> finish());
    }
}
