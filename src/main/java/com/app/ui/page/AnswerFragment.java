package com.app.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.common.ui.BaseTaskFragment;
import com.data.quiz.bean.QuestionInfo;
import com.data.response.QuestionListResponse;
import com.data.result.AnswerResponse;
import com.zaltafen.lemu.HttpRequest;
import com.app.module.quiz.R;
import com.common.adapter.AnswerVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import plib.core.video_player.widget.ListPlayerView;

import app.config.DialogLayout;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.launcher.SessionHelper;

import ad.thread.ThreadPool;

import player.PlayInfo;
import player.PlayerEventListener;

public class AnswerFragment extends BaseTaskFragment {
    private long lastClickTime;

    private ListPlayerView listPlayer;
    private TextView tvQuestion;
    private RelativeLayout rlAnswerOne;
    private RelativeLayout rlAnswerTwo;
    private TextView tvAnswerOne;
    private TextView tvAnswerTwo;
    private ImageView ivAnswerOne;
    private ImageView ivAnswerTwo;
    private LottieAnimationView ivAnswerTips;
    private List<QuestionInfo> questionList;
    private QuestionInfo currentQuestion;
    private AnswerVideoAdapter adapter;
    private DialogLayout loadingDialog;

    private void updateAnswerStyle(@NonNull RelativeLayout root, @NonNull TextView body, @NonNull ImageView icon, boolean selected, boolean correct) {
        if (selected) {
            root.setBackgroundResource(correct ? R.drawable.shape_20dp_ff04d56b_bg : R.drawable.shape_20dp_fff03838_bg);
        } else {
            root.setBackgroundResource(R.drawable.shape_20dp_ccffffff_bg);
        }
        body.setTextColor(selected ? Color.WHITE : Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        if (selected) {
            icon.setBackgroundResource(correct ? R.mipmap.ic_answer_true : R.mipmap.ic_answer_false);
        }
        icon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    private void showAnswerTips() {
        if (currentQuestion == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAnswerTips.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(getActivity(), currentQuestion.getAnswercode() == 0 ? 150.0F : 75.0F);
        ivAnswerTips.setVisibility(View.VISIBLE);
        if (!ivAnswerTips.isAnimating()) {
            ivAnswerTips.playAnimation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    private void bindQuestion(String question, String answerOne, String answerTwo, int choice, int answerCode) {
        hideTips();
        tvQuestion.setText(TextUtils.isEmpty(question) ? "" : question);
        tvAnswerOne.setText(TextUtils.isEmpty(answerOne) ? "" : answerOne);
        tvAnswerTwo.setText(TextUtils.isEmpty(answerTwo) ? "" : answerTwo);
        updateAnswerViews(choice, answerCode);
        rlAnswerOne.setClickable(true);
        rlAnswerTwo.setClickable(true);
    }

    private void loadQuestions(int offset) {
        HttpRequest
                .get(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), 1)
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), offset)
                .execute(new HttpRequest.JsonCallback<QuestionListResponse>(QuestionListResponse.class) {
                    @Override
                    public void onSuccess(QuestionListResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.getQuestionlist() != null && !response.getQuestionlist().isEmpty()) {

                            List<String> urlList = new ArrayList<>();
                            for (QuestionInfo questionInfo : response.getQuestionlist()) {
                                urlList.add(questionInfo.getUrl());
                            }

                            questionList.addAll(response.getQuestionlist());
                            adapter.setItems(questionList, false);
                            listPlayer.addUrls(urlList);

                            if (offset == 0) {
                                listPlayer.setCurrent(0);
                                showQuestion(questionList.get(0));
                            }
                        }
                    }
                });
    }

    private void hideTips() {
        ivAnswerTips.setVisibility(View.GONE);
        if (ivAnswerTips.isAnimating()) {
            ivAnswerTips.cancelAnimation();
        }
    }

    private void submitAnswer(boolean advance) {
        if(advance) loadingDialog.show();
        HttpRequest
            .post(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
            .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), advance ? 1 : 0)
            .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), null)
            .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), null)
            .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), null)
            .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), 1)
                .execute(new HttpRequest.JsonCallback<AnswerResponse>(AnswerResponse.class) {
                    private void dismissDialog() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(AnswerResponse response) {
                        super.onSuccess(response);
                        if(advance) {
                            listPlayer.setCurrent(listPlayer.getCurrent() + 1);
                            ThreadPool.postDelayed(1000L, () -> dismissDialog());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if(advance) dismissDialog();
                    }
                });
    }

    private void onAnswerOneClicked() {
        selectAnswer(currentQuestion.getChoice(), 0, currentQuestion.getAnswercode());
    }

    private void updateAnswerViews(int choice, int answerCode) {
        boolean correct = choice == answerCode;
        updateAnswerStyle(rlAnswerOne, tvAnswerOne, ivAnswerOne, choice == 0, correct);
        updateAnswerStyle(rlAnswerTwo, tvAnswerTwo, ivAnswerTwo, choice != -1 && choice != 0, correct);
    }

    private void selectAnswer(int oldAnswer, int newAnswer, int answerCode) {
        boolean correct = newAnswer == answerCode;
        if (oldAnswer == -1) {
            ivAnswerOne.setVisibility(View.VISIBLE);
            ivAnswerTwo.setVisibility(View.VISIBLE);

            currentQuestion.setChoice(newAnswer);
            updateAnswerViews(newAnswer, answerCode);
            if (!correct) {
                showAnswerTips();
            } else {
                hideTips();
            }
            submitAnswer(correct);
        } else {
            // ignore repeated clicks within 500 ms
            if (System.currentTimeMillis() - lastClickTime <= 500) {
                return;
            }
            if (correct && oldAnswer != newAnswer) {
                currentQuestion.setChoice(newAnswer);
                updateAnswerViews(newAnswer, answerCode);
                hideTips();
                submitAnswer(true);
            }
        }
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listPlayer != null) {
            listPlayer.release();
        }
    }

    @Override
    public void initViews() {
        listPlayer = (ListPlayerView) findView(R.id.list_player);
        tvQuestion = (TextView) findView(R.id.tv_question);
        rlAnswerOne = (RelativeLayout) findView(R.id.rl_answer_one);
        rlAnswerTwo = (RelativeLayout) findView(R.id.rl_answer_two);
        tvAnswerOne = (TextView) findView(R.id.tv_answer_one);
        tvAnswerTwo = (TextView) findView(R.id.tv_answer_two);
        ivAnswerOne = (ImageView) findView(R.id.iv_answer_one);
        ivAnswerTwo = (ImageView) findView(R.id.iv_answer_two);
        ivAnswerTips = (LottieAnimationView) findView(R.id.iv_answer_tips);

        questionList = new ArrayList<>();
        adapter = new AnswerVideoAdapter(getActivity(), null);
        loadingDialog = new DialogLayout(getActivity());
    }

    @Override
    public void initData() {
        listPlayer.setup(adapter, new PlayerEventListener() {

            @Override
            public void onNetStatus(@NonNull RecyclerView.ViewHolder holder, @NonNull PlayInfo info, @Nullable Bundle localExtras) {
            }

            @Override
            public void onPlayEvent(@NonNull RecyclerView.ViewHolder holder, @NonNull PlayInfo info, int state, @Nullable Bundle localExtras) {
                FogDecoder.decode(new byte[]{}, new byte[]{});
                String TAG = FogDecoder.decode(new byte[]{}, new byte[]{}) + state;
                if (state != 2004) {
                    if (state == 2005 && localExtras.getInt(FogDecoder.decode(new byte[]{}, new byte[]{})) == 6
                            && currentQuestion.getChoice() == -1) {
                        showAnswerTips();
                    }
                } else if (!userVisible) {
                    listPlayer.pause();
                }
            }
        });
        loadQuestions(0);
    }

    @Override
    public void initListeners() {
        listPlayer.setPagerListener((holder, position, old) -> onPageChanged(holder, position, old));
        ClickUtils.setThrottledClickListener(rlAnswerOne, () -> onAnswerOneClicked());
        ClickUtils.setThrottledClickListener(rlAnswerTwo, () -> onAnswerTwoClicked());
    }

    private void onPageChanged(RecyclerView.ViewHolder holder, int position, int old) {
        if (questionList == null || questionList.isEmpty()) {
            return;
        }
        currentQuestion = questionList.get(position);
        if(old != -1 && old < position) {
            QuestionInfo questionInfo = questionList.get(old);
            if(questionInfo.getChoice() != questionInfo.getAnswercode()) submitAnswer(false);
        }
        showQuestion(currentQuestion);
        // request more
        if (position == questionList.size() - 5) {
            loadQuestions(5);
        }
    }

    public void showQuestion(QuestionInfo questionInfo) {
        if ( questionInfo == null ) {
            return;
        }

        bindQuestion(questionInfo.getQuestion(),
                questionInfo.getAnswerlist().get(0),
                questionInfo.getAnswerlist().get(1),
                questionInfo.getChoice(),
                questionInfo.getAnswercode());
    }

    private void onAnswerTwoClicked() {
        selectAnswer(currentQuestion.getChoice(), 1, currentQuestion.getAnswercode());
    }

    @Override
    public void setUserVisible(boolean val){
        super.setUserVisible(val);
        if (listPlayer == null){
            return;
        }
        if (!isAdded()){
            return;
        }
        if (val) {
            listPlayer.resume();
        } else {
            listPlayer.pause();
        }
    }
}
