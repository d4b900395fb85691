/*
 * Attaches AnswerFragment to a plain FragmentActivity and idles the main looper. It expects an
 * empty question text, a player with no current clip (-1) and the answer tip hidden.
 */
package com.app.ui.page;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.module.quiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import plib.core.video_player.widget.ListPlayerView;

@RunWith(RobolectricTestRunner.class)
public class AnswerFragmentTest {

    @Test
    public void withTheQuestionRequestFailedThePageShowsNoQuestionAndNoClip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerFragment page = new AnswerFragment();
        // commitNow attaches the fragment synchronously, so getView is not null right after this
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        View root = page.getView();
        assertEquals("", ((TextView) root.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(-1, ((ListPlayerView) root.findViewById(R.id.list_player)).getCurrent());
        assertEquals(View.GONE, root.findViewById(R.id.iv_answer_tips).getVisibility());
    }
}
