/*
 * Checks the wishlist adapter's want button on a two-place list. The first click marks the first
 * place as wanted and stores its name in the keyword set. A second click on the rebound row
 * unmarks it and empties the set. The list is hosted directly as the activity's content view.
 */
package com.zaltafen.ajop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.place.bean.SearchParam;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppPrefs;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class WishlistAdapterTest {

    /**
     * Builds a place carrying only a name, which is all the adapter and the keyword set use here.
     */
    private static SearchParam place(String name) {
        SearchParam place = new SearchParam();
        place.name = name;
        return place;
    }

    @Test
    public void wantTogglesOnAndOffAndIsKept() {
        // Clears stored state first so the set sizes checked below start from nothing.
        MMKV.defaultMMKV().removeValueForKey("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchParam lake = place("West Lake");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new WishlistAdapter(activity, Arrays.asList(lake, place("Great Wall"))));
        activity.setContentView(list);
        // The layout creates the view holders that the want button is found in.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View want = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.illli3);

        want.performClick();
        assertTrue(lake.isWant);
        // After one click the set holds exactly one entry, the clicked place's name.
        assertEquals(1, AppPrefs.getInstance().getKeywordSet().size());
        assertTrue(AppPrefs.getInstance().getKeywordSet().contains("West Lake"));

        // One second of main looper time lets posted updates run. The list is then laid out again
        // and the row looked up afresh, because its holder may have been rebound.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.illli3).performClick();
        assertFalse(lake.isWant);
        assertTrue(AppPrefs.getInstance().getKeywordSet().isEmpty());
    }
}
