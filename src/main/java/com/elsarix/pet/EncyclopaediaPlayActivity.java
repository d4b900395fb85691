package com.elsarix.pet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.resources.R;
import com.app.quiz.result.PlayResultActivity;
import com.ralnoren.misc.QuizQuestion;
import com.zaltafen.lemu.HttpRequest;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import text.StringDecoder;

import json.JsonUtils;

import app.launcher.SessionHelper;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import annotation.ParamAnnotation;

public class EncyclopaediaPlayActivity extends BaseActivity {
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView timeText;
    private TextView questionText;
    private TextView answerResultText;
    private TextView realQuestionText;
    private TextView explanationText;
    private LinearLayout answerOneLayout;
    private LinearLayout answerTwoLayout;
    private LinearLayout answerThreeLayout;
    private LinearLayout answerFourLayout;
    private TextView answerOneText;
    private TextView answerTwoText;
    private TextView answerThreeText;
    private TextView answerFourText;
    private ImageView answerOneIcon;
    private ImageView answerTwoIcon;
    private ImageView answerThreeIcon;
    private ImageView answerFourIcon;
    private TextView nextText;

    private int index = 0;
    private int total = 10;

    private List<QuizQuestion> questions;
    private long startTime;
    private long elapsedBeforePause;
    private boolean timerRunning = false;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable timerRunnable;


    @Override
    public void initViews() {
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);

        timeText = findViewById(R.id.tv_time);

        questionText = findViewById(R.id.tv_question);
        answerResultText = findViewById(R.id.tv_answer_result);
        realQuestionText = findViewById(R.id.tv_real_question);
        explanationText = findViewById(R.id.tv_explanation);


        answerOneLayout = findViewById(R.id.ll_answer_one);
        answerTwoLayout = findViewById(R.id.ll_answer_two);
        answerThreeLayout = findViewById(R.id.ll_answer_three);
        answerFourLayout = findViewById(R.id.ll_answer_four);

        answerOneText = findViewById(R.id.tv_answer_one);
        answerTwoText = findViewById(R.id.tv_answer_two);
        answerThreeText = findViewById(R.id.tv_answer_three);
        answerFourText = findViewById(R.id.tv_answer_four);

        answerOneIcon = findViewById(R.id.iv_answer_one);
        answerTwoIcon = findViewById(R.id.iv_answer_two);
        answerThreeIcon = findViewById(R.id.iv_answer_three);
        answerFourIcon = findViewById(R.id.iv_answer_four);

        nextText = findViewById(R.id.tv_next);
    }

    @Override
    public void initData() {
        questions = new ArrayList<>();
        resetQuiz();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_encyclopaedia_play;
    }

    @Override
    public void initListeners() {
        // 返回按钮
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);

        ClickUtils.setThrottledClickListener(answerOneLayout, () -> chooseAnswerOne());
        ClickUtils.setThrottledClickListener(answerTwoLayout, () -> chooseAnswerTwo());
        ClickUtils.setThrottledClickListener(answerThreeLayout, () -> chooseAnswerThree());
        ClickUtils.setThrottledClickListener(answerFourLayout, () -> chooseAnswerFour());

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_last), () -> goPrevious());
        ClickUtils.setThrottledClickListener(nextText, () -> onNextClicked());
    }

    private void onNextClicked() {
        if (nextText.getText().equals(StringDecoder.decodeString(new byte[]{}, new byte[]{}))) {
            // 下一题
            index ++;
            if (index == total - 1) {
                nextText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            } else {
                nextText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            progressBar.setProgress(index + 1);
            progressText.setText((index + 1) + "/" + total);

            if (questions.size() > index) {
                // 已经存在，重新渲染显示
                renderQuestion(questions.get(index));
            } else {
                // 获取新的数据
                loadQuestion();
            }
        } else  {
            // 做题结束，
            // 计算出时间和得分和正确率
            // 弹出结果
            int correctSize = 0;
            for (QuizQuestion q : questions) {
                if (TextUtils.equals(q.answer, q.userAnswer)) {
                    ++correctSize;
                }
            }
            int rate = (int) ((float) correctSize / total * 100.0F);

            Intent intent = new Intent(this, PlayResultActivity.class);
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), timeText.getText().toString());
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), "" + correctSize);
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), rate + "%");
            startActivityForResult(intent, 200);

            stopTimer();
        }
    }

    private void renderQuestion(QuizQuestion q) {
        // answer text
        answerOneText.setText(q.answerA);
        answerTwoText.setText(q.answerB);
        answerThreeText.setText(q.answerC);
        answerFourText.setText(q.answerD);

        if (q.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else if (q.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else if (q.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_true_green);
        }


        questionText.setText(q.title);
        realQuestionText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + q.answer);
        explanationText.setText(q.analytic);

        if (TextUtils.isEmpty(q.userAnswer)) {
            // 未作答
            answerResultText.setVisibility(View.INVISIBLE);
            realQuestionText.setVisibility(View.INVISIBLE);
            explanationText.setVisibility(View.INVISIBLE);
            answerOneIcon.setVisibility(View.GONE);
            answerTwoIcon.setVisibility(View.GONE);
            answerThreeIcon.setVisibility(View.GONE);
            answerFourIcon.setVisibility(View.GONE);

            answerOneText.setTextColor(Color.BLACK);
            answerTwoText.setTextColor(Color.BLACK);
            answerThreeText.setTextColor(Color.BLACK);
            answerFourText.setTextColor(Color.BLACK);

            answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
       } else {
            if (q.userAnswer.equalsIgnoreCase("")) {
                if (q.answer.equalsIgnoreCase(q.userAnswer)) {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerOneText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                } else {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerOneText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                answerOneIcon.setVisibility(View.VISIBLE);
            } else if (q.userAnswer.equalsIgnoreCase("")) {
                if (q.answer.equalsIgnoreCase(q.userAnswer)) {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerTwoText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                } else {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerTwoText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                answerTwoIcon.setVisibility(View.VISIBLE);
            } else if (q.userAnswer.equalsIgnoreCase("")) {
                if (q.answer.equalsIgnoreCase(q.userAnswer)) {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerThreeText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                } else {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerThreeText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                answerThreeIcon.setVisibility(View.VISIBLE);
            } else {
                if (q.answer.equalsIgnoreCase(q.userAnswer)) {
                    answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerFourText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                } else {
                    answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerFourText.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                answerFourIcon.setVisibility(View.VISIBLE);
            }
            answerResultText.setVisibility(View.VISIBLE);
            realQuestionText.setVisibility(View.VISIBLE);
            explanationText.setVisibility(View.VISIBLE);
        }
    }

    private void loadQuestion() {
        HttpRequest.request(SessionHelper.buildTokenPath(), StringDecoder.decodeString(new byte[]{}, new byte[]{}))
                .addParam(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}))
                .addParam(StringDecoder.decodeString(new byte[]{}, new byte[]{}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        if (data != null && data.optJSONObject(StringDecoder.decodeString(new byte[]{}, new byte[]{})) != null) {
                            QuizQuestion question = JsonUtils.fromJson(data.optJSONObject(StringDecoder.decodeString(new byte[]{}, new byte[]{})).toString(), QuizQuestion.class);
                            questions.add(question);
                            renderQuestion(question);
                        }
                    }
                });
    }

    private void chooseAnswerOne() {
        if (questions.size() <= index) {
            return;
        }
        QuizQuestion q = questions.get(index);
        if (TextUtils.isEmpty(q.userAnswer)) {
            q.userAnswer = "";
            renderQuestion(q);
        }
    }

    private void goPrevious() {

        if (index - 1 < 0) {
            ToastUtils.showToast(this, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            return;
        }
        index --;
        progressBar.setProgress(index + 1);
        progressText.setText((index + 1) + "/" + total);
        if (index < total - 1) {
            nextText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        renderQuestion(questions.get(index));
    }

    private void resetQuiz() {
        questions.clear();
        index = 0;
        progressBar.setMax(total);
        progressBar.setProgress(index + 1);
        progressText.setText((index + 1) + "/" + total);
        nextText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        createTimerRunnable();
        startTimer();
        loadQuestion();
    }

    private void chooseAnswerTwo() {
        if (questions.size() <= index) {
            return;
        }
        QuizQuestion q = questions.get(index);
        if (TextUtils.isEmpty(q.userAnswer)) {
            q.userAnswer = "";
            renderQuestion(q);
        }
    }

    private void chooseAnswerThree() {
        if (questions.size() <= index) {
            return;
        }
        QuizQuestion q = questions.get(index);
        if (TextUtils.isEmpty(q.userAnswer)) {
            q.userAnswer = "";
            renderQuestion(q);
        }
    }

    private void chooseAnswerFour() {
        if (questions.size() <= index) {
            return;
        }
        QuizQuestion q = questions.get(index);
        if (TextUtils.isEmpty(q.userAnswer)) {
            q.userAnswer = "";
            renderQuestion(q);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // 继续答题
                resetQuiz();
            } else if (resultCode == RESULT_CANCELED) {
                // 退出界面
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        elapsedBeforePause = System.currentTimeMillis() - startTime;
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!timerRunning) {
            startTimer();
            startTime -= elapsedBeforePause;
        }
    }


    private void startTimer() {
        if (!timerRunning) {
            startTime = System.currentTimeMillis();
            timerRunning = true;
            mainHandler.post(timerRunnable);
        }
    }

    private void stopTimer() {
        timerRunning = false;
        mainHandler.removeCallbacks(timerRunnable);
    }

    private void createTimerRunnable() {
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (timerRunning) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    updateTimeText(elapsedTime);
                    mainHandler.postDelayed(this, 100L); // 每100ms更新一次
                }
            }
        };
    }

    private void updateTimeText(long elapsedTime) {
        int totalSeconds = (int) (elapsedTime / 1000L);
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int seconds = totalSeconds % 60;
        int minutes = totalMinutes % 60;

        String formatted = String.format(StringDecoder.decodeString(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        timeText.setText(formatted);
    }
}
