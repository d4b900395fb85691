/*
 * Seeds AppPrefs with one saved trip plan of two days, the first holding a single suggested place
 * and the second null. It then drives TrackListActivity and the day page its row opens, under
 * Robolectric. The row must show the plan's name, and the intent its click starts is fed straight
 * into SuggestionListActivity, so the second half depends on that click. The day page must show
 * one group per day, a nested list for the filled day and an empty marker for the null one.
 */
package com.app.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.feature.bean.ItemRecord;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zaltafen.esetu.gonev.SuggestionListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPrefs;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

    @Test
    public void savedPlanOpensItsDaysAndPlaces() {
        SuggestionResult.SuggestionInfo palace = new SuggestionResult.SuggestionInfo();
        palace.key = "Forbidden City";
        ItemRecord plan = new ItemRecord();
        plan.planName = "Beijing weekend";
        // The second day is null rather than an empty list, so the last assertion checks that a
        // null day still gets its own group, with its empty view shown.
        plan.detailBeanList = new ArrayList<>(Arrays.asList(Collections.singletonList(palace), null));
        AppPrefs.getInstance().saveItems(Collections.singletonList(plan));

        // setup() runs create, start and resume, so the activity reads the plan saved just above
        // while it builds its list.
        TrackListActivity list = Robolectric.buildActivity(TrackListActivity.class).setup().get();
        RecyclerView plans = list.findViewById(R.id.lilllili24);
        assertEquals(View.GONE, list.findViewById(R.id.llliilill2l).getVisibility());
        // A RecyclerView creates child views only after measure and layout; without these two
        // calls getChildAt(0) returns null and the row lookups below throw.
        plans.measure(1080, 1920);
        plans.layout(0, 0, 1080, 1920);
        assertEquals("Beijing weekend", ((TextView) plans.getChildAt(0).findViewById(R.id.iiililiill88)).getText().toString());
        plans.getChildAt(0).performClick();

        Intent days = shadowOf(list).getNextStartedActivity();
        SuggestionListActivity page = Robolectric.buildActivity(SuggestionListActivity.class, days).setup().get();
        RecyclerView groups = page.findViewById(R.id.lilllili24);
        groups.measure(1080, 1920);
        groups.layout(0, 0, 1080, 1920);
        // Two groups, one for each entry of detailBeanList, the null entry included.
        assertEquals(2, groups.getAdapter().getItemCount());
        RecyclerView firstDay = groups.getChildAt(0).findViewById(R.id.rv_group_items);
        assertEquals(1, firstDay.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, groups.getChildAt(1).findViewById(R.id.tv_group_empty).getVisibility());
    }
}
