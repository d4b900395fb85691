/*
 * Checks that LocationSearchActivity keeps a picked place in its search history only once. Three
 * searches are made, two with the same keyword, and the first result is picked each time. An empty
 * search box then shows two history rows.
 */
package com.app.search.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

/** The place pickers keep each picked place once (by its address) in the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * Each call opens a fresh page, types the keyword, and idles so the search runs before the
     * list is returned.
     */
    private static RecyclerView open(String keyword) {
        LocationSearchActivity page = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.iiilllll)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.lilllili24);
    }

    @Test
    public void aPlacePickedTwiceIsKeptOnce() {
        // Overwrites the stored history so picks from earlier runs do not count.
        MMKV.defaultMMKV().encode("", "");
        for (String keyword : new String[]{"天安门", "故宫", "天安门"}) {
            RecyclerView found = open(keyword);
            // The first result of each search is the one picked.
            found.getChildAt(0).performClick();
        }

        // an empty search box shows the history
        RecyclerView history = open("");
        // Three picks with one place repeated leave two entries.
        assertEquals(2, history.getAdapter().getItemCount());
    }
}
