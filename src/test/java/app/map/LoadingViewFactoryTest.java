package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListAdapters.AdEventDelegate cover = ListAdapters.builder().create(activity);

        cover.startTimer();
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LoadingViewFactory.LoadingView);
        cover.finish();
        assertEquals(0, content.getChildCount());
    }

    // A view hidden at state 2 and reused for a loading state shows again
    @Test
    public void reusedViewShowsAgainWhenLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListAdapters.AdEventDelegate cover = ListAdapters.builder().create(activity);
        LoadingViewFactory factory = new LoadingViewFactory();

        View hidden = factory.getView(cover, null, 2);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.VISIBLE, factory.getView(cover, hidden, 1).getVisibility());
    }

    // The builder's SDK switch sets the SDK flag, not tracking
    @Test
    public void builderSdkSwitchSetsTheSdkFlag() {
        MapConfig config = new MapConfig.MapConfigBuilder().withSdkEnabled(true).build();
        assertTrue(config.isSdkEnabled());
        assertFalse(config.isTrackingEnabled());
    }
}
