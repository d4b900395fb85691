/*
 * Menu page whose five throttled buttons each open a game screen: two open their own activities,
 * and three open SmallGameActivity, told apart only by an integer extra.
 */
package com.app.home.page;

import android.content.Intent;

import you.yylxtour.xing.R;
import com.elsarix.pet.EncyclopaediaPlayActivity;
import com.base.common.ui.BaseTaskFragment;
import com.app.game.quiz.SmallGameActivity;
import com.obviza.quiz.PlayActivity;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

public class AnswerGameFragment extends BaseTaskFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_game;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findView(R.id.tv_scenery_play),
                this::openScenery);
        ClickUtils.setThrottledClickListener(findView(R.id.tv_encyclopaedia_play),
                this::openEncyclopaedia);
        ClickUtils.setThrottledClickListener(findView(R.id.tv_brain_play),
                this::openBrainGame);
        ClickUtils.setThrottledClickListener(findView(R.id.tv_riddle_guess_play),
                this::openRiddleGuess);
        ClickUtils.setThrottledClickListener(findView(R.id.tv_poetry_riddle_play),
                this::openPoetryRiddle);
    }

    /**
     * The scenery button opens PlayActivity with no extras.
     */
    private void openScenery() {
        startActivity(new Intent(getActivity(), PlayActivity.class));
    }

    /**
     * The three SmallGameActivity launches differ only in this integer: 0 for the brain game, 1
     * for riddle guessing and 2 for the poetry riddle.
     */
    private void openPoetryRiddle() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 2);
        startActivity(intent);
    }

    private void openBrainGame() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        startActivity(intent);
    }

    /**
     * The encyclopaedia button opens EncyclopaediaPlayActivity with no extras.
     */
    private void openEncyclopaedia() {
        startActivity(new Intent(getActivity(), EncyclopaediaPlayActivity.class));
    }

    private void openRiddleGuess() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        startActivity(intent);
    }
}
