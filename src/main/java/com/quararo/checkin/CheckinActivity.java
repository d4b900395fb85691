/*
 * Check-in page that shows the remaining check-ins from the account data in UserCenter and closes
 * on its close button; launch starts it from any activity.
 */
package com.quararo.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.izudiwu.CheckinConfig;

import app.usercenter.UserCenter;
import you.yylxtour.xing.R;

/**
 * The daily check-in page: shows how many check-ins are left.
 */
public class CheckinActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CheckinActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        // Takes the LiveData's current value once, without observing it, so later changes don't
        // update the text; a null value shows 0.
        CheckinConfig config = UserCenter.getInstance().getAccountLiveData().getValue();
        TextView remainView = findViewById(R.id.tv_checkin_remain);
        remainView.setText(getString(R.string.net_checkin_remain, config == null ? 0 : config.getCheckinRemain()));
        findViewById(R.id.btn_checkin_close).setOnClickListener(v -> finish());
    }
}
