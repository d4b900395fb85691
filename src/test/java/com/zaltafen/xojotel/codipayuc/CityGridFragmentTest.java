package com.zaltafen.xojotel.codipayuc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class CityGridFragmentTest {

    // With the location permission the page locates the user and shows the city over its nine place kinds
    @Test
    public void showsTheLocatedCityOverTheGrid() {
        LocationClient.setAgreePrivacy(true); // as the consent page does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CityGridFragment page = new CityGridFragment();
        // not laid out: the rows' key colours are hidden, so binding a row stops
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("北京市", ((TextView) page.getView().findViewById(R.id.iiiillilil58)).getText().toString());
        assertEquals(9, ((RecyclerView) page.getView().findViewById(R.id.lilllili24)).getAdapter().getItemCount());
    }
}
