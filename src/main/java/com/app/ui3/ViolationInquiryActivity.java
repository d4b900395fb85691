/*
 * Activity where the user types or picks a violation code, posts it to a server and sees the
 * returned content, money, point and warm texts. The five preset code views only copy their text
 * into the search box; the action button or an intent extra starts queryViolation. That method
 * reads the box, shows the code at once, sends the request and fills the result views in the JSON
 * callback. It falls back to a notice dialog when the input is empty or the response lacks the
 * expected object.
 */
package com.app.ui3;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltafen.lemu.HttpRequest;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import org.json.JSONObject;

import notice.AdSwitch;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.launcher.SessionHelper;

public class ViolationInquiryActivity extends BaseActivity {

    private TextView violation1;
    private TextView violation2;
    private TextView violation3;
    private TextView violation4;
    private TextView violation5;

    private EditText searchEdit;
    /**
     * Last code read from the intent extra or the search box; queryViolation overwrites it on each
     * call.
     */
    private String violationCode;

    /**
     * Dialog shown for empty input, a null response, or a response without the expected nested
     * object.
     */
    private AdSwitch noticeDialog;

    private TextView violationCodeView;
    private TextView contentView;
    private TextView moneyView;
    private TextView pointView;
    private TextView warmView;

    /**
     * Only fills the search box; no request is made until the action button is tapped.
     */
    private void useViolation1Code() {
        searchEdit.setText(violation1.getText().toString());
    }

    private void useViolation2Code() {
        searchEdit.setText(violation2.getText().toString());
    }

    private void useViolation3Code() {
        searchEdit.setText(violation3.getText().toString());
    }

    private void useViolation4Code() {
        searchEdit.setText(violation4.getText().toString());
    }

    private void useViolation5Code() {
        searchEdit.setText(violation5.getText().toString());
    }

    private void queryViolation() {
        violationCode = searchEdit.getText().toString();
        // Empty input stops here, and no request is sent.
        if (TextUtils.isEmpty(violationCode)) {
            noticeDialog.show();
            return;
        }

        // Set before the request, so the entered code stays visible even when the call returns
        // nothing useful.
        violationCodeView.setText(violationCode);

        // Posts to the token path from SessionHelper with three decoded parameter names: the
        // second value puts a decoded prefix in front of the entered code, and the third value is
        // the number 0.
        HttpRequest.post(SessionHelper.buildTokenPath(), FogDecoder.decode(
                new byte[] {},
                new byte[] {}))
                .addParam(FogDecoder.decode(new byte[] {}, new byte[] {}),
                        FogDecoder.decode(new byte[] {},
                new byte[] {}))
                .addParam(FogDecoder.decode(new byte[] {},
                        new byte[] {}),
                        FogDecoder.decode(new byte[] {},
                        new byte[] {}) + violationCode)
                .addParam(FogDecoder.decode(new byte[] {},
                        new byte[] {}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            // Only a response holding the named nested object fills the views;
                            // otherwise the dialog is shown and earlier results stay on screen,
                            // because nothing clears them.
                            if (response.optJSONObject(FogDecoder.decode(new byte[] {},
                                    new byte[] {})) != null) {
                                JSONObject codeInfo = response.optJSONObject(FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
                                String content = codeInfo.optString(FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
                                String point = codeInfo.optString(FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
                                String money = codeInfo.optString(FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
                                String warm = codeInfo.optString(FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
                                // Missing fields get defaults: content and warm fall back to
                                // decoded texts, while money and point fall back to "0".
                                contentView.setText(TextUtils.isEmpty(content) ? FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) : content);
                                moneyView.setText(TextUtils.isEmpty(money) ? "0" : money);
                                pointView.setText(TextUtils.isEmpty(point) ? "0" : point);
                                warmView.setText(TextUtils.isEmpty(warm) ? FogDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) : warm);
                            } else {
                                noticeDialog.show();
                            }
                        } else {
                            noticeDialog.show();
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        violation1 = findViewById(R.id.tv_violation_1);
        violation2 = findViewById(R.id.tv_violation_2);
        violation3 = findViewById(R.id.tv_violation_3);
        violation4 = findViewById(R.id.tv_violation_4);
        violation5 = findViewById(R.id.tv_violation_5);
        searchEdit = findViewById(R.id.et_search);
        violationCodeView = findViewById(R.id.tv_violation);
        contentView = findViewById(R.id.tv_content);
        moneyView = findViewById(R.id.tv_money);
        pointView = findViewById(R.id.tv_point);
        warmView = findViewById(R.id.tv_warm);
        noticeDialog = new AdSwitch(this, 1);
    }

    @Override
    public void initData() {
        // Reads a code passed by the caller; a non-empty one is placed in the box and queried at
        // once. This uses searchEdit and noticeDialog, so initViews must already have run.
        violationCode = getIntent().getStringExtra(FogDecoder.decode(
                new byte[] {},
                new byte[] {}));
        if (!TextUtils.isEmpty(violationCode)) {
            searchEdit.setText(violationCode);
            queryViolation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_code_inquiry;
    }

    @Override
    public void initListeners() {
        // All handlers go through ClickUtils.setThrottledClickListener: back finishes the
        // activity, tv_action runs the query, and each preset view copies its code into the box.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), () -> queryViolation());
        ClickUtils.setThrottledClickListener(violation1, () -> useViolation1Code());
        ClickUtils.setThrottledClickListener(violation2, () -> useViolation2Code());
        ClickUtils.setThrottledClickListener(violation3, () -> useViolation3Code());
        ClickUtils.setThrottledClickListener(violation4, () -> useViolation4Code());
        ClickUtils.setThrottledClickListener(violation5, () -> useViolation5Code());
    }

}
