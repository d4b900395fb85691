/*
 * Shows three map pages, each made by its newInstance(0), on the home activity that AppHost
 * reaches past the consent page. Adding a page ends in a StringIndexOutOfBoundsException, yet each
 * page must still have its map view. The exception's stack is turned into class.method names, and
 * the test checks that Color.parseColor was called directly from the page's own initData.
 */
package com.zaltafen.nedubugaho.uvopec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import com.app.ui.map.BaseMapPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BannerMapPageTest {

    // The banner map pages make their map and bind their layer buttons, then stop at the hidden colour of the
    // selected layer (before the banner loads)
    @Test
    public void bannerMapPagesOpenToTheirMapUntilTheHiddenColour() {
        FragmentActivity home = AppHost.homeShowing(new androidx.fragment.app.Fragment());
        BaseMapPage[] pages = {(BaseMapPage) MapFragment.newInstance(0),
                (BaseMapPage) com.welmevex.ui.route.MapLayerFragment.newInstance(0),
                (BaseMapPage) com.zaltafen.gosu.cabuz.MapLayerFragment.newInstance(0)};
        for (BaseMapPage page : pages) {
            // Holds one "class.method" name per stack frame, innermost first; it stays empty if
            // the add does not throw.
            List<String> at = new ArrayList<>();
            try {
                home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            } catch (StringIndexOutOfBoundsException e) {
                for (StackTraceElement frame : e.getStackTrace()) {
                    at.add(frame.getClassName() + "." + frame.getMethodName());
                }
            }
            // The map view is made before initData runs, so it exists even though the add was cut
            // short.
            assertNotNull(page.mapView);
            // Frames run innermost first, so the entry after parseColor is its caller. If
            // parseColor is absent, stop is -1 and the check reads the innermost frame; with an
            // empty list, at.get throws instead.
            int stop = at.indexOf("android.graphics.Color.parseColor");
            assertEquals(page.getClass().getName() + ".initData", at.get(stop + 1));
        }
    }
}
