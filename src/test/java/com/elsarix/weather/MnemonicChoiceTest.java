/*
 * Fills the choice page's list with two announcements, taps the second row and checks that its
 * position was stored in MMKV and that the page closed.
 */
package com.elsarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.data.Announcement;
import com.page.adapter.ChoiceAdapter;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class MnemonicChoiceTest {

    @Test
    public void chosenSetIsSavedAndThePageCloses() {
        MnemonicChoiceActivity page = Robolectric.buildActivity(MnemonicChoiceActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Announcement first = new Announcement();
        first.title = "Starting off";
        Announcement second = new Announcement();
        second.title = "Parking";
        ((ChoiceAdapter) rows.getAdapter()).setData(Arrays.asList(first, second), true);
        // Rows exist only after the data is set, the looper drained and the list measured and laid
        // out at a phone size; getChildAt(1) is then the second row.
        ShadowLooper.idleMainLooper();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);

        rows.getChildAt(1).performClick();

        // the choice's key is a hidden string, as is the key its reader uses
        assertEquals(1, MMKV.defaultMMKV().decodeInt("", -1));
        assertTrue(page.isFinishing());
        // The key is removed so later tests start with no choice saved.
        MMKV.defaultMMKV().removeValueForKey("");
    }
}
