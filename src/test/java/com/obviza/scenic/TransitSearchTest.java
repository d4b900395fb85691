/*
 * Walks the transit tab end to end with a scripted host. After the start and consent, a place is
 * saved, the tab and its origin field are tapped, a keyword is typed in the picker and its first
 * match chosen. Back on home the search fragment must show the picked origin, and tapping the
 * first saved place must open the transit route page on that place with one of its panels visible.
 */
package com.obviza.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.city.select.TransitRouteActivity;
import com.app.search.location.LocationSearchActivity;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPrefs;
import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TransitSearchTest {

    @Test
    public void transitTabPicksAPlaceAndPlansTheRouteToASavedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SuggestionResult.SuggestionInfo museum = new SuggestionResult.SuggestionInfo();
        museum.key = "故宫博物院";
        museum.city = "北京市";
        museum.pt = new LatLng(39.916345, 116.397155);
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(20), false);
        // a place saved before (the app keeps its settings under one hidden key: saved last, after the start)
        AppPrefs.getInstance().saveSuggestions(Arrays.asList(museum));
        // Queued taps run in order during the next follow: first the transit tab, then its origin
        // field, which opens the picker.
        host.taps.addAll(Arrays.asList("tab_title=Transit", "iiililiill64"));
        host.follow(Duration.ofSeconds(3), false);

        // the origin picker: a typed keyword lists the places it matches
        Activity picker = host.current();
        assertTrue(picker instanceof LocationSearchActivity);
        ((EditText) picker.findViewById(R.id.iiilllll)).setText("天安门");
        // Each follow advances simulated time so the typed search can answer and fill the list
        // before its first row is tapped.
        host.follow(Duration.ofSeconds(1), false);
        RecyclerView found = picker.findViewById(R.id.lilllili24);
        found.getChildAt(0).performClick();
        host.follow(Duration.ofSeconds(1), false);

        FragmentActivity home = (FragmentActivity) host.current();
        View tab = null;
        // The tab is found by type among home's fragments; if several match, the last one is used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                tab = f.getView();
            }
        }
        assertEquals("天安门", ((TextView) tab.findViewById(R.id.iiililiill64)).getText().toString());
        // a saved place is the destination: the transit page opens on it and plans the walk first
        ((RecyclerView) tab.findViewById(R.id.lilllili24)).getChildAt(0).performClick();
        host.follow(Duration.ofSeconds(2), false);
        Activity transit = host.current();
        assertTrue(transit instanceof TransitRouteActivity);
        assertEquals("故宫博物院", ((TextView) transit.findViewById(R.id.iiililiill88)).getText().toString());
        assertEquals(View.VISIBLE, transit.findViewById(R.id.lllll9).getVisibility());
    }
}
