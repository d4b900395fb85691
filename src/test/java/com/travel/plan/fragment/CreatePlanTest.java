package com.travel.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.track.TrackListActivity;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.module.search.AddressSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPrefs;
import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CreatePlanTest {

    // A plan is named, its first day's place is picked in the place search, the plan is saved in front of the
    // saved plans and the saved plans' page opens (the main looper is
    // not idled: the page asks for a new layout after each one, so under Robolectric its frames never end)
    @Test
    public void namedPlanWithAPickedPlaceIsSavedFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CreatePlanFragment page = new CreatePlanFragment();
        FragmentActivity home = AppHost.homeShowing(page);
        ((EditText) page.getView().findViewById(R.id.iillilli0)).setText("Weekend");
        page.getView().findViewById(R.id.llil98).performClick();

        RecyclerView places = page.getView().findViewById(R.id.lilllili24);
        places.measure(1080, 1920);
        places.layout(0, 0, 1080, 1920);
        places.getChildAt(0).findViewById(R.id.liililil5l).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AddressSearchActivity.class.getName(), pick.getComponent().getClassName());
        SuggestionResult.SuggestionInfo palace = new SuggestionResult.SuggestionInfo();
        palace.key = "Forbidden City";
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("", palace));
        page.getView().findViewById(R.id.liililil58).performClick();

        assertEquals("Weekend", AppPrefs.getInstance().getTrackItems().get(0).planName);
        assertEquals("Forbidden City", AppPrefs.getInstance().getTrackItems().get(0).detailBeanList.get(0).get(0).key);
        assertEquals(TrackListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
