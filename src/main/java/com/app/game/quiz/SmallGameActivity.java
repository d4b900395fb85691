/*
 * Runs a question-and-answer screen in one of three styles chosen by an integer intent extra.
 * initData reads the mode, applies that mode's colours and backgrounds, and starts a POST request;
 * the request's callback appends QaItem entries to the shared questions list and renders the one
 * at index. The previous and next buttons move index through that list, and each render hides the
 * answer until the action button toggles it. When the next button no longer carries its advance
 * label, the collected list and the mode go to GameResultActivity and this screen finishes.
 * initData styles the views bound in initViews, so those views must be found first.
 */
package com.app.game.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.data.bean.QaItem;
import com.zaltafen.lemu.HttpRequest;
import com.quararo.module.ui.GameResultActivity;
import com.client.main.app.R;
import com.obviza.map.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.launcher.SessionHelper;

public class SmallGameActivity extends BaseActivity {

    private TextView titleText;
    private ConstraintLayout contentLayout;
    private TextView questionText;
    private TextView answerText;
    private View emptyView;
    private TextView actionButton;
    private TextView lastButton;
    private TextView nextButton;
    private TextView positionText;
    private LinearLayout questionLayout;

    /**
     * Mode 0 fetches batches through fetchQuestionList and mode 1 uses fetchSingleQuestion;
     * onNextClick sends every other value to fetchRandomQuestion. initData styles and loads only
     * for 0, 1 and 2.
     */
    private int mode;
    /**
     * Grows only by appending in the fetch callbacks and is never trimmed, so a loaded question
     * keeps its position and index addresses it directly.
     */
    private List<QaItem> questions;

    /**
     * Zero-based position of the question on screen; renderQuestion displays it as index + 1, so
     * index 3 shows as 4.
     */
    private int index = 0;

    /**
     * The last reachable position is questionCount - 1, which is 9 with the default of 10.
     * Reaching it changes the next button's label, so the following click opens the result screen
     * instead of advancing.
     */
    private int questionCount = 10;

    @Override
    public void initViews() {
        titleText = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.content);
        questionText = findViewById(R.id.tv_question);
        answerText = findViewById(R.id.tv_answer);
        emptyView = findViewById(R.id.view_empty);
        actionButton = findViewById(R.id.tv_action);
        lastButton = findViewById(R.id.tv_last);
        nextButton = findViewById(R.id.tv_next);
        positionText = findViewById(R.id.tv_position);
        questionLayout = findViewById(R.id.ll_question);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, which selects the first style and the
        // list-based fetch.
        mode = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        questions = new ArrayList<>();
        // Each case only styles the views and then starts its own request, so no question appears
        // until that request succeeds. A mode outside 0–2 leaves the screen unstyled and sends no
        // request.
        switch (mode) {
            case 0:
                titleText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                titleText.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                contentLayout.setBackgroundColor(Color.WHITE);

                positionText.setBackgroundResource(R.mipmap.ic_question_position_purple_bg);
                questionLayout.setBackgroundResource(R.drawable.shape_15dp_stroke_b2aeff_bg);
                questionText.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                answerText.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                actionButton.setBackgroundResource(R.drawable.shape_30dp_736cff_to_584eff_bg);
                lastButton.setBackgroundResource(R.drawable.shape_30dp_b2adff_bg);
                nextButton.setBackgroundResource(R.drawable.shape_30dp_b2adff_bg);
                emptyView.setBackgroundResource(R.drawable.shape_15dp_bottom_f4f3ff_bg);

                // Fills the list in one request; onNextClick asks for more only when index runs
                // past the loaded entries.
                fetchQuestionList();
                break;

            case 1:
                titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                titleText.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                        new byte[]{})));

                positionText.setBackgroundResource(R.mipmap.ic_question_position_green_bg);
                questionLayout.setBackgroundResource(R.drawable.shape_15dp_stroke_beebd7_bg);
                questionText.setBackgroundResource(R.drawable.shape_10dp_e8f5f0_bg);
                answerText.setBackgroundResource(R.drawable.shape_10dp_e8f5f0_bg);
                actionButton.setBackgroundResource(R.drawable.shape_30dp_57bf91_bg);
                lastButton.setBackgroundResource(R.drawable.shape_30dp_ff85dbb5_bg);
                nextButton.setBackgroundResource(R.drawable.shape_30dp_ff85dbb5_bg);
                emptyView.setBackgroundResource(R.drawable.shape_15dp_bottom_e0efe8_bg);

                fetchSingleQuestion();
                break;
            case 2:
                titleText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                titleText.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                        new byte[]{})));

                positionText.setBackgroundResource(R.mipmap.ic_question_position_blue_bg);
                questionLayout.setBackgroundResource(R.drawable.shape_15dp_white_bg);
                questionText.setBackgroundResource(R.drawable.shape_10dp_e6f0f3_bg);
                answerText.setBackgroundResource(R.drawable.shape_10dp_e6f0f3_bg);
                actionButton.setBackgroundResource(R.drawable.shape_30dp_519cba_bg);
                lastButton.setBackgroundResource(R.drawable.shape_30dp_ff89cce2_bg);
                nextButton.setBackgroundResource(R.drawable.shape_30dp_ff89cce2_bg);
                emptyView.setBackgroundResource(R.drawable.shape_15dp_bottom_d3eaf2_bg);

                fetchRandomQuestion();
                break;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_small_game;
    }

    @Override
    public void initListeners() {
        // Back only finishes the screen; unlike the next button's final branch, it does not open
        // the result screen.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);

        ClickUtils.setThrottledClickListener(actionButton, () -> toggleAnswer());

        ClickUtils.setThrottledClickListener(lastButton, () -> showPrevious());

        ClickUtils.setThrottledClickListener(nextButton, () -> onNextClick());

    }


    /**
     * 从接口获取单个问题
     */
    private void fetchRandomQuestion() {
        // Posts two parameters, the second being the integer 0. On success it builds one QaItem
        // from a nested object, appends it and renders it. A missing response or nested object
        // does nothing, so index can stay past the end of the list until a later request succeeds.
        HttpRequest.post(SessionHelper.buildTokenPath(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).callback(new HttpRequest.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // Both checks are needed because optJSONObject returns null for a missing
                        // key or a non-object value, and result is dereferenced below.
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{},
                                new byte[]{})) != null) {
                            JSONObject result = data.optJSONObject(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            QaItem questionItem = new QaItem();
                            // optString with no fallback returns an empty string for a missing
                            // field, so question and answer are never null.
                            questionItem.question = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            questionItem.answer = result.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // Appended before rendering. When onNextClick has just moved index one
                            // past the old end, the new entry then sits at index, where
                            // toggleAnswer and showPrevious look for it.
                            getQuestions().add(questionItem);
                            showQuestion(questionItem);
                        }
                    }
                });
    }

    /**
     * 从接口获取单个问题
     */
    private void fetchSingleQuestion() {
        // Builds the same request and handles the response the same way as fetchRandomQuestion.
        // Mode 1 is routed here and mode 2 goes there.
        HttpRequest.post(SessionHelper.buildTokenPath(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).callback(new HttpRequest.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{},
                                new byte[]{})) != null) {
                            JSONObject result = data.optJSONObject(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            QaItem questionItem = new QaItem();
                            questionItem.question = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            questionItem.answer = result.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            getQuestions().add(questionItem);
                            showQuestion(questionItem);
                        }
                    }
                });
    }


    /**
     * 从接口获取问题列表
     */
    private void fetchQuestionList() {

        // Unlike the single-item fetches, both parameters here are strings. The response's nested
        // object holds an array, and each entry in it is appended in order.
        HttpRequest.post(SessionHelper.buildTokenPath(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .param(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .callback(new HttpRequest.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);

                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{},
                                new byte[]{})) != null) {
                            JSONArray array = data.optJSONObject(StringDecoder.decode(new byte[]{},
                                            new byte[]{}))
                                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // A JSONException from get skips only that entry, so the
                                    // remaining entries still load in their relative order.
                                    JSONObject result = (JSONObject) array.get(i);
                                    QaItem questionItem = new QaItem();
                                    questionItem.question = result.optString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                    questionItem.answer = result.optString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                    getQuestions().add(questionItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Shows the entry at the current index, not the first new one. On the
                            // first load index is 0. If a first batch held 5 entries (positions
                            // 0–4) and the user advanced to 5, the next batch's first entry is
                            // appended at 5.
                            showQuestion(getQuestions().get(index));
                        }
                    }
                });
    }

    /**
     * Resets the view for the entry at index: it clears the answer, restores the action button's
     * first label and numbers the position from 1. The position label reads the index field rather
     * than the item, so callers must set index first.
     */
    private void renderQuestion(QaItem item) {
        questionText.setText(item.question);
        answerText.setText("");
        actionButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        positionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + (index + 1));
    }


    private void toggleAnswer() {
        // 下一题尚未加载时不处理
        if (getQuestions().isEmpty() || index >= getQuestions().size()) {
            return;
        } else {
            QaItem item = getQuestions().get(index);
            // The answer view's own text serves as the shown/hidden state, with empty meaning
            // hidden. An item whose answer is empty therefore stays in the hidden branch on every
            // tap.
            if (TextUtils.isEmpty(answerText.getText().toString())) {
                answerText.setText(item.answer);
                actionButton.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                answerText.setText("");
                actionButton.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


    private void showPrevious() {
        // At index 0 only a toast appears, and neither index nor the view changes.
        if (index - 1 < 0) {
            ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            index--;
            // After any step back, index is at most questionCount - 2, so the next button gets its
            // advance label back. No fetch is needed here because earlier entries stay in the
            // list.
            if (index < questionCount - 1) {
                nextButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            renderQuestion(getQuestions().get(index));
        }
    }


    private void onNextClick() {
        // The next button's current text decides the branch. Matching the advance label moves
        // forward; any other text sends the collected questions to the result screen.
        if (nextButton.getText().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index++;
            // With questionCount 10, moving from 8 to 9 sets the label for the final position, and
            // every other index gets the regular label.
            if (index == questionCount - 1) {
                nextButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                nextButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // An already loaded entry renders at once. Otherwise the current mode's fetch appends
            // the entry and its callback renders it, and toggleAnswer ignores taps until then.
            if (getQuestions().size() > index) {
                renderQuestion(getQuestions().get(index));
            } else {
                if (mode == 0) {
                    fetchQuestionList();
                } else if (mode == 1) {
                    fetchSingleQuestion();
                } else {
                    fetchRandomQuestion();
                }
            }
        } else {
            Intent intent = new Intent(this, GameResultActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
            // The cast works because questions is created as an ArrayList. It carries every
            // question loaded so far, including batch entries the user never reached.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), (Serializable) questions);
            startActivity(intent);
            // Finishing removes the quiz from the back stack, so leaving the result screen does
            // not return here.
            finish();
        }
    }

    /**
     * Display entry point for newly loaded items used by the fetch callbacks; it delegates to
     * renderQuestion.
     */
    private void showQuestion(QaItem item) {
        renderQuestion(item);
    }

    private List<QaItem> getQuestions() {
        return questions;
    }
}
