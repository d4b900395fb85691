/*
 * Shows a SimpleMapFragment on the home screen and taps three of its buttons. It checks that the
 * Baidu map then has traffic on, satellite type and a zoom one level higher, and that a second tap
 * on the first button turns traffic off.
 */
package com.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MapPageTest {

    @Test
    public void mapPageButtonsSwitchTrafficLayerAndZoom() {
        FragmentActivity home = AppHost.homeShowing(SimpleMapFragment.newInstance(0));
        SimpleMapFragment page = (SimpleMapFragment) home.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SimpleMapFragment).findFirst().get();
        BaiduMap map = page.mapView.getMap();
        // The starting zoom is read before the taps, so the zoom check is relative, within 0.01.
        float zoom = map.getMapStatus().zoom;

        home.findViewById(R.id.iiliii1i).performClick();
        home.findViewById(R.id.iiiliiiili5).performClick();
        home.findViewById(R.id.iiiilil9).performClick();

        assertTrue(map.isTrafficEnabled());
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0.01);
        // A second tap on the same button turns traffic off, so that button toggles the layer
        // rather than only setting it.
        home.findViewById(R.id.iiliii1i).performClick();
        assertFalse(map.isTrafficEnabled());
    }
}
