package com.obviza.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.scenery.SceneryPlayResultActivity;
import com.app.data.QuizQuestion;
import com.zaltafen.lemu.HttpRequest;
import com.scenery.quiz.app.R;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.text.FogDecoder;

import json.JsonUtils;

import app.launcher.SessionHelper;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import annotation.ParamAnnotation;

/**
 * 游戏开始页面
 */
public class PlayActivity extends BaseActivity {

    private TextView progressText;
    private ProgressBar progressBar;
    private TextView timeText;
    private TextView questionText;
    private TextView resultText;
    private TextView realQuestionText;
    private TextView explanationText;
    private LinearLayout answerOneLayout;
    private LinearLayout answerTwoLayout;
    private LinearLayout answerThreeLayout;
    private TextView answerOneText;
    private TextView answerTwoText;
    private TextView answerThreeText;
    private ImageView answerOneIcon;
    private ImageView answerTwoIcon;
    private ImageView answerThreeIcon;
    private TextView nextText;

    private List<QuizQuestion> questionList;
    private int currentIndex = 0; // 第几题
    private int totalCount = 10; // 总共几题

    private long startTime; // 答题开始时间
    private long elapsedBeforePause; // 暂停前已用时间
    private Runnable timerRunnable; // 定时器任务
    private static Handler mainHandler = new Handler(Looper.getMainLooper()); // 主线程处理器
    private boolean timerRunning = false; // 定时器是否正在运行

    @Override
    public void initViews() {
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        timeText = findViewById(R.id.tv_time);
        questionText = findViewById(R.id.tv_question);
        resultText = findViewById(R.id.tv_answer_result);
        realQuestionText = findViewById(R.id.tv_real_question);
        explanationText = findViewById(R.id.tv_explanation);
        answerOneLayout = findViewById(R.id.ll_answer_one);
        answerTwoLayout = findViewById(R.id.ll_answer_two);
        answerThreeLayout = findViewById(R.id.ll_answer_three);
        answerOneText = findViewById(R.id.tv_answer_one);
        answerTwoText = findViewById(R.id.tv_answer_two);
        answerThreeText = findViewById(R.id.tv_answer_three);
        answerOneIcon = findViewById(R.id.iv_answer_one);
        answerTwoIcon = findViewById(R.id.iv_answer_two);
        answerThreeIcon = findViewById(R.id.iv_answer_three);
        nextText = findViewById(R.id.tv_next);
    }

    @Override
    public void initData() {
        questionList = new ArrayList<>();
        resetQuiz();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenry_play;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), () -> {
            finish();
        });
        ClickUtils.setThrottledClickListener(answerOneLayout, () -> {
            selectAnswerOne();
        });
        ClickUtils.setThrottledClickListener(answerTwoLayout, () -> {
            selectAnswerTwo();
        });
        ClickUtils.setThrottledClickListener(answerThreeLayout, () -> {
            selectAnswerThree();
        });
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_last), () -> {
            showPreviousQuestion();
        });
        ClickUtils.setThrottledClickListener(nextText, () -> {
            handleNextOrFinish();
        });
    }

    /**
     * 重置答题
     */
    private void resetQuiz() {
        questionList.clear();
        currentIndex = 0;
        progressBar.setMax(totalCount);
        progressBar.setProgress(currentIndex + 1);
        progressText.setText((currentIndex + 1) + "/" + totalCount);
        nextText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        createTimerRunnable();
        startTimer();
        fetchQuestion();
    }

    /**
     * 创建定时器
     */
    private void createTimerRunnable() {
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (isTimerRunning(PlayActivity.this)) {
                    long currentTime = System.currentTimeMillis();
                    long elapsedTime = currentTime - getStartTime(PlayActivity.this);
                    updateTime(PlayActivity.this, elapsedTime);
                    getHandler().postDelayed(this, 100); // 每100毫秒更新一次
                }
            }
        };
    }

    /**
     * 开始定时
     */
    private void startTimer() {
        if (!timerRunning) {
            startTime = System.currentTimeMillis();
            timerRunning = true;
            mainHandler.post(timerRunnable); // 切换到主线程启动定时器
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        timerRunning = false;
        mainHandler.removeCallbacks(timerRunnable); // 取消定时器任务
    }

    /**
     * 转换时间
     */
    private void updateTimeText(long elapsedTime) {
        int seconds = (int) (elapsedTime / 1000);
        int minutes = (seconds / 60);
        int hours = (minutes / 60);
        seconds = seconds % 60;
        minutes = minutes % 60;

        String timeString = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        timeText.setText(timeString); // 更新时间
    }

    /**
     * 获取开始时间
     */
    public static long getStartTime(PlayActivity activity) {
        return activity.startTime;
    }

    /**
     * 获取handler
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    /**
     * 返回是否启动定时
     */
    public static boolean isTimerRunning(PlayActivity activity) {
        return activity.timerRunning;
    }

    /**
     * 更新定时器
     */
    public static void updateTime(PlayActivity activity, long elapsedTime) {
        activity.updateTimeText(elapsedTime);
    }

    /**
     * 刷新题目
     */
    public static void refreshQuestion(PlayActivity activity, QuizQuestion question) {
        activity.showQuestion(question);
    }

    /**
     * 展示题目
     */
    private void showQuestion(QuizQuestion question) {
        answerOneText.setText(question.answer_a);
        answerTwoText.setText(question.answer_b);
        answerThreeText.setText(question.answer_c);

        if (question.answer.equalsIgnoreCase("")) {
            // 第一个答案是正确答案
            answerOneIcon.setBackgroundResource(R.mipmap.ic_true_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_white);
        } else if (question.answer.equalsIgnoreCase("")) {
            // 第二个答案是正确答案
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_true_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_white);
        } else {
            // 第三个答案是正确答案
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_true_white);
        }

        questionText.setText(question.question);
        realQuestionText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + question.answer);
        explanationText.setText(question.analytic);

        if (TextUtils.isEmpty(question.userAnswer)) {
            // 未选择答案
            resultText.setVisibility(View.INVISIBLE);
            realQuestionText.setVisibility(View.INVISIBLE);
            explanationText.setVisibility(View.INVISIBLE);
            answerOneIcon.setVisibility(View.GONE);
            answerTwoIcon.setVisibility(View.GONE);
            answerThreeIcon.setVisibility(View.GONE);
            answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);
            answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);
            answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);
        } else {
            // 已经选择答案
            if (question.userAnswer.equalsIgnoreCase("")) {
                // 用户选择第一个答案
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    // 正确答案
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 错误答案
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerOneIcon.setVisibility(View.VISIBLE);
            } else if (question.userAnswer.equalsIgnoreCase("")) {
                // 用户选择第二个答案
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    // 正确答案
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 错误答案
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerTwoIcon.setVisibility(View.VISIBLE);
            } else {
                // 用户选择第三个答案
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    // 正确答案
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 错误答案
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    resultText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerThreeIcon.setVisibility(View.VISIBLE);
            }

            resultText.setVisibility(View.VISIBLE);
            realQuestionText.setVisibility(View.VISIBLE);
            explanationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取题目列表
     */
    public static List getQuestionList(PlayActivity activity) {
        return activity.questionList;
    }

    /**
     * 选择答案1
     */
    private void selectAnswerOne() {
        if (questionList.size() <= currentIndex) {
            return;
        }
        QuizQuestion question = questionList.get(currentIndex);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * 选择答案2
     */
    private void selectAnswerTwo() {
        if (questionList.size() <= currentIndex) {
            return;
        }
        QuizQuestion question = questionList.get(currentIndex);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * 选择答案3
     */
    private void selectAnswerThree() {
        if (questionList.size() <= currentIndex) {
            return;
        }
        QuizQuestion question = questionList.get(currentIndex);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * 显示上一题
     */
    private void showPreviousQuestion() {
        if (currentIndex - 1 < 0) {
            ToastUtils.showToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            currentIndex--;
            progressBar.setProgress(currentIndex + 1);
            progressText.setText((currentIndex + 1) + "/" + totalCount);
            if (currentIndex < totalCount - 1) {
                nextText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            showQuestion(questionList.get(currentIndex));
        }
    }

    /**
     * 处理跳下一题还是查看结果
     */
    private void handleNextOrFinish() {
        if (nextText.getText().equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 下一题
            currentIndex++;
            if (currentIndex == totalCount - 1) {
                nextText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                nextText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            progressBar.setProgress(currentIndex + 1);
            progressText.setText((currentIndex + 1) + "/" + totalCount);
            if (questionList.size() > currentIndex) {
                showQuestion(questionList.get(currentIndex));
            } else {
                fetchQuestion();
            }
        } else {
            // 统计结果
            int count = 0;
            for (QuizQuestion question : questionList) {
                if (TextUtils.equals(question.answer, question.userAnswer)) {
                    count++;
                }
            }
            int rate = (int) (((float) count / (float) totalCount) * 100);

            Intent intent = new Intent(this, SceneryPlayResultActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), timeText.getText().toString());
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), "" + count);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), rate + "%");
            startActivityForResult(intent, 200);

            stopTimer();
        }
    }

    //获取题目
    private void fetchQuestion() {
        HttpRequest.get(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        if (data != null && data.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            QuizQuestion question = JsonUtils.fromJson(data.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})).toString(), QuizQuestion.class);
                            getQuestionList(PlayActivity.this).add(question);
                            refreshQuestion(PlayActivity.this, question);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // 再来一次
                resetQuiz();
            } else if (resultCode == Activity.RESULT_CANCELED){
                // 关闭当前页面
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止定时器
        stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面不可见时暂停定时器
        elapsedBeforePause = System.currentTimeMillis() - startTime;
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面可见时重新启动定时器，接着暂停前的用时
        if (!timerRunning) {
            startTimer();
            startTime -= elapsedBeforePause;
        }
    }
}
