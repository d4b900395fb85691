/*
 * Looks up a traffic error code over HTTP and shows the code's Chinese name, English name,
 * applicable scope and content text. initViews binds the views and creates the dialog; initData
 * must run after it, because it may fill the search box and call queryErrorCode straight away when
 * the launching intent carries a code. The back button, the action button and five preset code
 * views are wired in initListeners. queryErrorCode is the one path to the network, and its
 * callback writes the results into the views through the static getters at the bottom of the
 * class.
 */
package com.obviza.scenic;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltafen.lemu.HttpRequest;
import com.module.traffic.query.Res;
import com.obviza.map.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.AdSwitch;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.launcher.SessionHelper;

public class ErrorCodeActivity extends BaseActivity {

    private TextView errorCode1View;
    private TextView errorCode2View;
    private TextView errorCode3View;
    private TextView errorCode4View;
    private TextView errorCode5View;
    private EditText searchEdit;
    private TextView violationView;
    private TextView chineseView;
    private TextView englishView;
    private TextView applicableView;
    private TextView contentView;
    // 对话框
    private AdSwitch dialog;
    /**
     * Holds the code of the most recent lookup; initData and queryErrorCode both overwrite it.
     */
    private String errorCodeText;



    private void back() {
        finish();
    }

    private void onActionClick() {
        queryErrorCode();
    }

    /**
     * The five fill methods only copy a preset code into the search box; no lookup happens until
     * the action button is pressed.
     */
    private void fillFromError1() {
        searchEdit.setText(errorCode1View.getText().toString());
    }

    private void fillFromError2() {
        searchEdit.setText(errorCode2View.getText().toString());
    }

    private void fillFromError3() {
        searchEdit.setText(errorCode3View.getText().toString());
    }

    private void fillFromError4() {
        searchEdit.setText(errorCode4View.getText().toString());
    }

    private void fillFromError5() {
        searchEdit.setText(errorCode5View.getText().toString());
    }

    /**
     * Reads the search box, rejects blank input by showing the dialog, and otherwise sends one
     * request whose response fills four result views. A failed or empty answer also ends in the
     * dialog.
     */
    private void queryErrorCode() {
        errorCodeText = searchEdit.getText().toString();
        // TextUtils.isEmpty is true for both null and "", so no request is sent for blank input;
        // the dialog used here exists only after initViews.
        if (TextUtils.isEmpty(errorCodeText)) {
            dialog.show();
            return;
        }

        // The typed code is shown before the response arrives, so it stays visible even when the
        // lookup later fails.
        violationView.setText(errorCodeText);
        // Builds a request to the session token path with three parameters: the second joins a
        // decoded prefix with the typed code, and the third is the integer 0.
        HttpRequest.request(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{},new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{},new byte[]{}), FogDecoder.decode(new byte[]{},new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{},new byte[]{}), FogDecoder.decode(new byte[]{},new byte[]{}) + errorCodeText)
                .addParam(FogDecoder.decode(new byte[]{},new byte[]{}), 0).execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The response is walked three levels deep (root, nested object, array); a
                        // missing level at any step, or an empty array, shows the dialog instead
                        // of results.
                        if (null != jsonObject && null != jsonObject.optJSONObject(FogDecoder.decode(new byte[]{},new byte[]{}))) {
                            JSONObject resultObject = jsonObject.optJSONObject(FogDecoder.decode(new byte[]{},new byte[]{}));
                            if (null != resultObject) {
                                JSONArray jsonArray = resultObject.optJSONArray(FogDecoder.decode(new byte[]{},new byte[]{}));
                                if (null != jsonArray && jsonArray.length() > 0) {
                                    JSONObject obj;
                                    try {
                                        // Only the first array element is shown and any further
                                        // matches are ignored. optString returns an empty string
                                        // for an absent key, so a missing field clears its view
                                        // instead of throwing.
                                        obj = (JSONObject) jsonArray.get(0);
                                        String applicable = obj.optString(FogDecoder.decode(new byte[]{},new byte[]{}));
                                        String chinese = obj.optString(FogDecoder.decode(new byte[]{},new byte[]{}));
                                        String english = obj.optString(FogDecoder.decode(new byte[]{},new byte[]{}));
                                        String content = obj.optString(FogDecoder.decode(new byte[]{},new byte[]{}));
                                        getChinese(ErrorCodeActivity.this).setText(chinese);
                                        getEnglish(ErrorCodeActivity.this).setText(english);
                                        getApplicable(ErrorCodeActivity.this).setText(applicable);
                                        getContent(ErrorCodeActivity.this).setText(content);
                                    } catch (JSONException e) {
                                        // On a JSONException the result views keep their previous
                                        // text and no dialog is shown.
                                        e.printStackTrace();
                                    }
                                } else {
                                    getDialog(ErrorCodeActivity.this).show();
                                }
                            } else {
                                getDialog(ErrorCodeActivity.this).show();
                            }
                        } else {
                            getDialog(ErrorCodeActivity.this).show();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return Res.layout.activity_error_code_inquiry;
    }

    @Override
    public void initViews() {
        errorCode1View = findViewById(Res.id.tv_error_1);
        errorCode2View = findViewById(Res.id.tv_error_2);
        errorCode3View = findViewById(Res.id.tv_error_3);
        errorCode4View = findViewById(Res.id.tv_error_4);
        errorCode5View = findViewById(Res.id.tv_error_5);
        searchEdit = findViewById(Res.id.et_search);
        violationView = findViewById(Res.id.tv_violation);
        chineseView = findViewById(Res.id.tv_chinese);
        englishView = findViewById(Res.id.tv_english);
        applicableView = findViewById(Res.id.tv_applicable);
        contentView = findViewById(Res.id.tv_content);
        // The dialog is shown whenever input is blank or the server returns no usable result.
        dialog = new AdSwitch(this, 2);
    }


    @Override
    public void initData() {
        // When the launching intent supplies a code, the screen opens with that code already
        // looked up; without one it waits for user input.
        errorCodeText = getIntent().getStringExtra(FogDecoder.decode(new byte[]{},new byte[]{}));
        if (!TextUtils.isEmpty(errorCodeText)) {
            searchEdit.setText(errorCodeText);
            queryErrorCode();
        }
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(Res.id.iv_back),   () -> back());
        ClickUtils.setThrottledClickListener(findViewById(Res.id.tv_action),   () -> onActionClick());
        ClickUtils.setThrottledClickListener(errorCode1View,   () -> fillFromError1());
        ClickUtils.setThrottledClickListener(errorCode2View,   () -> fillFromError2());
        ClickUtils.setThrottledClickListener(errorCode3View,   () -> fillFromError3());
        ClickUtils.setThrottledClickListener(errorCode4View,   () -> fillFromError4());
        ClickUtils.setThrottledClickListener(errorCode5View,   () -> fillFromError5());
    }

    /**
     * These static accessors let the anonymous callback in queryErrorCode reach the private result
     * views and the dialog.
     */
    public static TextView getChinese(ErrorCodeActivity errorCodeActivity) {
        return errorCodeActivity.chineseView;
    }

    public static TextView getEnglish(ErrorCodeActivity errorCodeActivity) {
        return errorCodeActivity.englishView;
    }

    public static TextView getApplicable(ErrorCodeActivity errorCodeActivity) {
        return errorCodeActivity.applicableView;
    }

    public static TextView getContent(ErrorCodeActivity errorCodeActivity) {
        return errorCodeActivity.contentView;
    }

    public static AdSwitch getDialog(ErrorCodeActivity errorCodeActivity) {
        return errorCodeActivity.dialog;
    }
}
