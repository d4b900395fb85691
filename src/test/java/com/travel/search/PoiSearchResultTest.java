package com.travel.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.city.select.TransitRouteActivity;
import com.app.entity.LocationInfo;

import app.core.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchResultTest {

    // The result page searches the places near the user for its keyword as it opens (the railway stations within
    // 5 km: one in the stand-in data), lists them, and a tapped place opens the transit route page
    @Test
    public void resultPageListsNearbyPlacesAndOpensTheRoute() {
        // the user's place, saved as the location manager saves each fix
        LocationInfo here = new LocationInfo();
        here.setCity("北京市");
        here.setLatitude(39.908722);
        here.setLongitude(116.397499);
        AppPrefs.getInstance().saveConfig(here);
        assertEquals(TransitRouteActivity.class.getName(), tapFirstPlace().getComponent().getClassName());
    }

    // Without a saved place the search and the route start from the default point
    @Test
    public void aTappedPlaceOpensTheRouteBeforeAnyPlaceIsSaved() {
        AppPrefs.getInstance().saveConfig(null);
        assertEquals(TransitRouteActivity.class.getName(), tapFirstPlace().getComponent().getClassName());
    }

    private static Intent tapFirstPlace() {
        ActivityController<PoiSearchResultActivity> controller = Robolectric.buildActivity(PoiSearchResultActivity.class,
                new Intent().putExtra("", "火车站")).setup();
        PoiSearchResultActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.lilllili24);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        return shadowOf(page).getNextStartedActivity();
    }
}
