/*
 * Shows a full-screen reward result screen built from a JSON string passed in the launch intent.
 * Both launchers put the text of an AdReportBuilder into an extra. The callback variant also
 * registers a DialogCallback under an id and passes that id along, so finishWithResult can invoke
 * it with a result string before closing. initContent parses the JSON, and populateViews fills the
 * title, the reward amount, a feed ad and one of two button modes: with a multiple-config object
 * the button works at once, otherwise it counts down before it is enabled. Back is blocked because
 * canDismiss returns false, so the close icon and the button are the only ways out.
 */
package com.renrino.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltafen.itazowoh.R;
import com.app.ui3.BaseOrientationActivity;
import com.app.common.ui.FeedAdView;

import org.json.JSONException;
import org.json.JSONObject;

import app.usercenter.ClickUtils;

import decoder.StringDecoder;

import app.report2.AdReportBuilder;

import view.CallbackRegistry;

import dialogs.DialogCallback;

public class RewardResultActivity extends BaseOrientationActivity {
    private JSONObject rewardJson;
    /**
     * Seconds before the button or close icon becomes usable; stays 3 when no button config is
     * found. The countdown runnable decrements this field, so it is live state, not just a
     * setting.
     */
    private int countdown = 3;
    /**
     * When true the close icon is visible from the start instead of appearing after the countdown.
     */
    private boolean closable;
    private String buttonText;
    private String finalText;
    private String resultText;

    @Override
    public int getContentLayoutId() {
        return R.layout.qfq_dialog_reward_result;
    }

    /**
     * No callback id extra is added, so finishWithResult later finds none and invokes nothing.
     */
    public static void launch(Activity activity, AdReportBuilder adReportBuilder) {
        Intent intent = new Intent(activity, RewardResultActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adReportBuilder.toString());
        activity.startActivity(intent);
    }

    public static void launchWithCallback(Activity activity, AdReportBuilder adReportBuilder, String callbackId, DialogCallback dialogCallback) {
        // The callback is registered before the activity starts, under the same id that goes into
        // the intent; that id is the only link finishWithResult uses to find it.
        CallbackRegistry.register(callbackId, dialogCallback);
        Intent intent = new Intent(activity, RewardResultActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adReportBuilder.toString());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId);
        activity.startActivity(intent);
    }

    @Override
    public void initContent(Bundle bundle) {
        try {
            this.rewardJson = new JSONObject(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure only prints the stack trace and leaves the field null, so the screen
        // closes without showing anything.
        if (this.rewardJson == null) {
            finish();
        } else {
            populateViews();
        }
    }

    @Override
    public boolean isNoAnimation() {
        return true;
    }

    @Override
    public int getThemeColor() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; the key is consumed whenever canDismiss is false.
        if (keyCode == 4) {
            if (!canDismiss()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onBackPressed() {
        if (canDismiss()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns a fixed false, so both onKeyDown and onBackPressed always ignore back.
     */
    public boolean canDismiss() {
        return false;
    }

    /**
     * Fills every view from rewardJson, then loads the feed ad with a flag that is true when the
     * corresponding int field is missing or 0.
     */
    private void populateViews() {
        TextView textView = (TextView) findViewById(R.id.tv_positive_text);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_positive);
        View closeView = findViewById(R.id.iv_close);
        setTextView(R.id.tv_title, this.rewardJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Falls back to a second key when the first object is missing. If both are missing, the
        // defaults remain: countdown 3, not closable, and the three texts null.
        JSONObject buttonConfig = this.rewardJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (buttonConfig == null) {
            buttonConfig = this.rewardJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (buttonConfig != null) {
            this.countdown = buttonConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            this.closable = buttonConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            this.buttonText = buttonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.finalText = buttonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.resultText = buttonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        closeView.setVisibility(this.closable ? 0 : 8);
        ClickUtils.setThrottledClickListener(closeView, () -> dismissWithoutResult());
        boolean formatted = this.rewardJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
        // Spaces are stripped before both the prefix check and the display, so a value with inner
        // spaces is shown joined up.
        String rewardText = this.rewardJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(" ", "");
        if (formatted) {
            String unitText = this.rewardJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!rewardText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                spannableStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            spannableStringBuilder.append(rewardText);
            // The unit is appended at an absolute 20 dp; flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
            spannableStringBuilder.append(unitText, new AbsoluteSizeSpan(20, true), 18);
            setTextView(R.id.tv_reward, spannableStringBuilder);
        } else {
            setTextView(R.id.tv_reward, this.rewardJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        JSONObject multipleConfig = this.rewardJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (multipleConfig != null) {
            int multiple = multipleConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The video icon is shown only when that flag equals exactly 1; any other value hides
            // it.
            findViewById(R.id.iv_video).setVisibility(multipleConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 1 ? 8 : 0);
            textView.setText(multipleConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextView(R.id.tv_multi, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(multiple))).setVisibility(0);
            linearLayout.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
            // When not closable, the close icon appears after the countdown, for example 3 gives
            // 3000 ms. A countdown of 0 or less leaves it hidden in this branch.
            if (!this.closable && this.countdown > 0) {
                this.mainHandler.postDelayed(() -> closeView.setVisibility(0), this.countdown * 1000L);
            }
            // This button is active immediately, and the result string is taken from
            // multipleConfig rather than from resultText.
            ClickUtils.setThrottledClickListener(linearLayout, () -> finishWithData(multipleConfig));
        } else {
            // Counts down on the button each second before enabling it
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // With countdown 3 the label shows 3, 2 and 1 at one-second steps. The fourth
                    // run sees 0 and enables the button about three seconds after the first post.
                    // A countdown that starts at 0 or below enables it on the first run.
                    if (RewardResultActivity.this.countdown > 0) {
                        textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardResultActivity.this.buttonText, Integer.valueOf(RewardResultActivity.this.countdown)));
                        linearLayout.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn_dark);
                        RewardResultActivity.this.countdown--;
                        RewardResultActivity.this.mainHandler.postDelayed(this, 1000L);
                        return;
                    }
                    // The close icon is shown once the countdown ends, whether or not the config
                    // made it closable.
                    closeView.setVisibility(0);
                    textView.setText(RewardResultActivity.this.finalText);
                    linearLayout.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
                    // The click listener is attached only here, so taps during the countdown do
                    // nothing in this code.
                    ClickUtils.setThrottledClickListener(linearLayout, () -> finishWithStoredResult());
                }

                private void finishWithStoredResult() {
                    RewardResultActivity.this.finishWithResult(RewardResultActivity.this.resultText);
                }
            });
        }
        ((FeedAdView) findViewById(R.id.view_feed)).loadAd(this.rewardJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), this.rewardJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 0);
    }

    private void finishWithData(JSONObject json) {
        finishWithResult(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void dismissWithoutResult() {
        // Closing passes an empty result through the same path, so a registered callback still
        // fires.
        finishWithResult("");
    }

    private void finishWithResult(String result) {
        String stringExtra;
        if (getIntent() != null) {
            // A plain launch puts no callback id in the intent, so nothing is invoked and the
            // screen just closes.
            stringExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            stringExtra = "";
        }
        if (!TextUtils.isEmpty(stringExtra)) {
            CallbackRegistry.invoke(stringExtra, result);
        }
        // The activity finishes whether or not a callback was invoked.
        finish();
    }
}
