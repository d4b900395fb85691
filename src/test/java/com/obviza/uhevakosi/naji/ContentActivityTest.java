/*
 * Builds the content activity and checks that, once setup has run, its container holds a
 * ContentFragment.
 */
package com.obviza.uhevakosi.naji;

import static org.junit.Assert.assertTrue;

import com.quararo.content.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void hostsItsPage() {
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.lllllillli3) instanceof ContentFragment);
    }
}
