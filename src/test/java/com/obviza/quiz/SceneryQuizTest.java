package com.obviza.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.data.QuizQuestion;
import com.app.home.page.AnswerGameFragment;
import com.app.scenery.SceneryPlayResultActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SceneryQuizTest {

    private ActivityController<PlayActivity> controller;
    private PlayActivity quiz;

    @Before
    public void openSceneryQuizFromTheGamesPage() {
        AnswerGameFragment games = new AnswerGameFragment();
        FragmentActivity home = AppHost.homeShowing(games);
        games.getView().findViewById(R.id.tv_scenery_play).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(PlayActivity.class, opened).setup();
        quiz = controller.get();
    }

    private String progress() {
        return ((TextView) quiz.findViewById(R.id.tv_progress)).getText().toString();
    }

    private void tap(int id) {
        quiz.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void nextMovesTheProgressOnAndAsksForTheQuestion() {
        assertEquals("1/10", progress());
        tap(R.id.tv_next);
        tap(R.id.tv_next);
        assertEquals("3/10", progress());
    }

    @Test
    public void resultPageAgainRestartsTheQuizAndBackClosesIt() {
        tap(R.id.tv_next);
        SceneryPlayResultActivity result = Robolectric.buildActivity(SceneryPlayResultActivity.class).setup().get();
        result.findViewById(R.id.tv_again).performClick();
        // the result page is opened for request 200
        quiz.onActivityResult(200, shadowOf(result).getResultCode(), null);
        assertEquals("1/10", progress());

        quiz.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void anAnswerTappedBeforeItsQuestionCameIsPassedOver() {
        // the question request fails here (its address is hidden), so no question has come
        tap(R.id.ll_answer_one);
        assertTrue(PlayActivity.getQuestionList(quiz).isEmpty());
        assertEquals("1/10", progress());
    }

    private void answerOne(String rightAnswer) {
        QuizQuestion question = new QuizQuestion();
        question.answer = rightAnswer;
        PlayActivity.getQuestionList(quiz).add(question);
        tap(R.id.ll_answer_one);
    }

    @Test
    public void timerRunsAgainAfterAPauseAndTheResultGivesTheRightAnswersAsAShareOfTen() throws InterruptedException {
        long started = PlayActivity.getStartTime(quiz);
        // the quiz times itself by the wall clock
        Thread.sleep(1000);
        controller.pause().resume();
        assertTrue(PlayActivity.isTimerRunning(quiz));
        // the time before the pause still counts
        assertTrue(PlayActivity.getStartTime(quiz) - started < 500);

        // the first answer's key is hidden (""): question one is answered right, question two wrong
        answerOne("");
        tap(R.id.tv_next);
        answerOne("B");
        // the last question's "result" label is hidden; a label other than the "next" one opens the result
        ((TextView) quiz.findViewById(R.id.tv_next)).setText("result");
        tap(R.id.tv_next);

        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SceneryPlayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(PlayActivity.isTimerRunning(quiz));
        // time, score and percentage share one hidden extra key: the percentage is put last
        SceneryPlayResultActivity page = Robolectric.buildActivity(SceneryPlayResultActivity.class, result).setup().get();
        assertEquals("10%", ((TextView) page.findViewById(R.id.tv_true_percent)).getText().toString());
    }
}
