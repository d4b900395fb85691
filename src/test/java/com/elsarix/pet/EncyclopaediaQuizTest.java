package com.elsarix.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.home.page.AnswerGameFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class EncyclopaediaQuizTest {

    @Test
    public void anAnswerTappedBeforeItsQuestionCameIsPassedOver() {
        AnswerGameFragment games = new AnswerGameFragment();
        FragmentActivity home = AppHost.homeShowing(games);
        games.getView().findViewById(R.id.tv_encyclopaedia_play).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(EncyclopaediaPlayActivity.class.getName(), opened.getComponent().getClassName());
        EncyclopaediaPlayActivity quiz = Robolectric.buildActivity(EncyclopaediaPlayActivity.class, opened).setup().get();

        // the question request fails here (its address is hidden), so no question has come
        quiz.findViewById(R.id.ll_answer_one).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(quiz.isFinishing());
        assertEquals("1/10", ((TextView) quiz.findViewById(R.id.tv_progress)).getText().toString());
    }
}
