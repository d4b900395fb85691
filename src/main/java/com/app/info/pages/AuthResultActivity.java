/*
 * Shows the outcome of an authorization step: a title from the ad SDK's app key, a message and a
 * code. initViews binds the three text views that initData and showResult later write to, so it
 * must run before either of them. initData takes the message and code from the launching intent.
 * Only when the message extra is empty does it ask MapAuthManager for approval and fill the views
 * from the returned ApiResult. The close button just finishes the page.
 */
package com.app.info.pages;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.video.ApiResult;
import com.obviza.map.ui.BaseActivity;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ads.manager.AdSdkManager;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

public class AuthResultActivity extends BaseActivity {

    private TextView messageView;
    private TextView codeView;
    private TextView titleView;
    private String message;
    private String code;

    /**
     * Runs as the approval callback, and msg.obj must be an ApiResult or the cast throws. It also
     * overwrites the message and code fields, and it always returns false to the callback.
     */
    private boolean showResult(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        code = result.code;
        message = (String) result.message;
        messageView.setText(FogDecoder.decode(new byte[]{},
                new byte[]{}) + message);
        codeView.setText(code);
        return false;
    }

    private void closePage() {
        finish();
    }

    @Override public void initViews() {
        titleView = findViewById(R.id.tv_auth_title);
        messageView = findViewById(R.id.tv_auth_message);
        codeView = findViewById(R.id.tv_auth_code);
    }

    @Override public void initData() {
        titleView.setText(AdSdkManager.getInstance().getAppKey());
        message = getIntent().getStringExtra(FogDecoder.decode(new byte[]{},
                new byte[]{}));
        code = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty, so either case
        // starts the approval request instead of showing the extras.
        if (TextUtils.isEmpty(message)) {
            MapAuthManager au = MapAuthManager.getInstance();
            au.requestApproval(null, msg -> showResult(msg));
        } else {
            messageView.setText(FogDecoder.decode(new byte[]{},
                    new byte[]{}) + message);
            codeView.setText(code);
        }
    }

    @Override public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.btn_auth_close), () -> closePage());
    }

    @Override public int getLayoutId() {
        return R.layout.activity_auth_result;
    }
}
