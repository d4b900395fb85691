/*
 * Builds a cover delegate for a fresh activity and watches the activity's content frame across
 * startTimer and finish.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.ListAdapters;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewFactoryTest {

    // The ads' loading cover is the factory's loading view, shown over the page and taken away at the end
    @Test
    public void coverShowsTheLoadingViewUntilFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // android.R.id.content is the frame that holds the activity's content. This activity never
        // sets a content view, so its child count starts at zero.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListAdapters.AdEventDelegate cover = ListAdapters.builder().create(activity);

        cover.startTimer();
        // Exactly one child means the cover was added once and nothing else was placed in the
        // frame.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LoadingViewFactory.LoadingView);
        cover.finish();
        assertEquals(0, content.getChildCount());
    }
}
