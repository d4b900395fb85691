/*
 * Hosts TrafficAccidentFragment in the app's home activity, fills its grid adapter with two news
 * cards and clicks the second card. It then checks that TrafficDetailActivity is started with that
 * card's position. The main looper is idled after hosting and again after setData, so pending view
 * and adapter work has run before the grid is measured and laid out.
 */
package com.app.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.bean.NewsItem;
import com.app.traffic.accident.TrafficDetailActivity;
import com.app.traffic.fragment.TrafficAccidentFragment;
import com.quararo.adapter.NewsAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TrafficAccidentTest {

    @Test
    public void tappedCardOpensItsDetailPage() {
        TrafficAccidentFragment accidents = new TrafficAccidentFragment();
        FragmentActivity home = AppHost.homeShowing(accidents);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = accidents.getView().findViewById(R.id.recyclerView);
        // the cards' asset name is a hidden string, so the list starts empty: give it two cards
        NewsItem first = new NewsItem();
        first.title = "Rear-end collision";
        NewsItem second = new NewsItem();
        second.title = "Lane change";
        ((NewsAdapter) grid.getAdapter()).setData(Arrays.asList(first, second), true);
        ShadowLooper.idleMainLooper();
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // Clicking index 1 rather than 0 keeps the position checked below apart from a zero
        // default; -1 is what getIntExtra returns when the extra is absent.
        grid.getChildAt(1).performClick();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TrafficDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("", -1));
    }
}
