/*
 * Shows the tabs page made by newInstance(1) on the home activity and taps its two switch views in
 * turn, checking after each tap which of the two panels is visible.
 */
package com.zaltafen.xojotel.codipayuc;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TabsFragmentTest {

    @Test
    public void compassMapPageSwitchesItsPanels() {
        // the page HomeFragmentFactory creates for QFQ_COMPASS_MAP (its name check is a hidden string)
        Fragment page = TabsFragment.newInstance(1);
        // AppHost runs the app past consent and commits the page, so its view exists right after
        // this call.
        AppHost.homeShowing(page);
        View root = page.requireView();

        root.findViewById(R.id.liililil18).performClick();
        // Idles the main looper so any work the click posts has run before visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llliilill0l).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llliilill78).getVisibility());

        // The second tap brings back the panel the first tap hid.
        root.findViewById(R.id.iiililiill97).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llliilill78).getVisibility());
    }
}
