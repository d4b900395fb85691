package com.zaltafen.isewokator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.model.RouteInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteAdapterTest {

    @Test
    public void aRowReusedForATolledRouteShowsTheToll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouteAdapter adapter = new RouteAdapter();
        adapter.setItems(Arrays.asList(route(0), route(15)));
        RouteAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.getTollView().getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getTollView().getVisibility());
        assertEquals("15", row.getTollView().getText().toString());
    }

    private static RouteInfo route(int toll) {
        RouteInfo route = new RouteInfo();
        route.distance = 12000;
        route.time = 1800;
        route.toll = toll;
        return route;
    }
}
