package com.obviza.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.home.page.AnswerGameFragment;
import com.app.scenery.SceneryPlayResultActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SceneryQuizTest {

    private PlayActivity quiz;

    @Before
    public void openSceneryQuizFromTheGamesPage() {
        AnswerGameFragment games = new AnswerGameFragment();
        FragmentActivity home = AppHost.homeShowing(games);
        games.getView().findViewById(R.id.tv_scenery_play).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());
        quiz = Robolectric.buildActivity(PlayActivity.class, opened).setup().get();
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
}
