/*
 * Follows a place picked for route planning. A suggestion is saved, the navigator opens the picker
 * for a result from a plain activity, and the search page is built from that very intent. Tapping
 * the first suggestion must set RESULT_OK and return the suggestion in the result intent.
 */
package com.module.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrino.route.RoutePlanActivity;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import adconfig.Navigator;
import app.core.AppPrefs;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    @Test
    public void placePickedForRoutePlanningGoesBackAsTheResult() {
        SuggestionResult.SuggestionInfo palace = new SuggestionResult.SuggestionInfo();
        palace.key = "Forbidden City";
        // The search page lists the saved suggestions, so this single one becomes the first row.
        AppPrefs.getInstance().saveSuggestions(Collections.singletonList(palace));
        Activity planner = Robolectric.setupActivity(Activity.class);
        Navigator.getInstance().openPickerForResult(planner, RoutePlanActivity.class.getSimpleName());
        Intent pick = shadowOf(planner).getNextStartedActivityForResult().intent;

        // Building the page from the captured intent carries the navigator's extras, so it runs in
        // the mode the planner asked for.
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, pick).setup().get();
        RecyclerView tips = search.findViewById(R.id.lllilll56);
        tips.measure(1080, 1920);
        tips.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // The list is laid out before the looper is drained so its first row exists to be tapped.
        tips.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        SuggestionResult.SuggestionInfo picked = shadowOf(search).getResultIntent().getParcelableExtra("");
        assertEquals("Forbidden City", picked.key);
    }
}
