/*
 * Checks the scenery search results page. Opened with the keyword "Huangshan", the failed request
 * leaves it running with an empty list. A spot fed to SceneryAdapter by hand opens
 * SceneryDetailActivity, which shows that spot's name and content.
 */
package com.app.scenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common2.SceneryAdapter;
import com.model.scenery.SceneryResponse;
import com.travel.pages.SceneryDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class ScenerySearchTest {

    @Test
    public void resultPageSurvivesTheFailedRequestAndAFoundSpotOpensItsDetail() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ScenerySearchResultActivity.class).putExtra("", "Huangshan");
        ScenerySearchResultActivity results = Robolectric.buildActivity(ScenerySearchResultActivity.class, search).setup().get();
        // Idling lets the request's failure be handled before the list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // An empty adapter after the failure shows the page survived it.
        assertEquals(0, list.getAdapter().getItemCount());

        SceneryResponse.ResultBean.ListBean spot = new SceneryResponse.ResultBean.ListBean();
        spot.name = "Huangshan";
        spot.content = "Granite peaks";
        ((SceneryAdapter) list.getAdapter()).setData(Collections.singletonList(spot), true);
        // Measuring and laying out binds the row so it can be clicked.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The started intent is replayed to build the detail page with the extras the click
        // supplied.
        Intent open = shadowOf(results).getNextStartedActivity();
        SceneryDetailActivity detail = Robolectric.buildActivity(SceneryDetailActivity.class, open).setup().get();
        assertEquals("Huangshan", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail page shows the spot's content under its name.
        assertEquals("Granite peaks", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
