/*
 * Checks MoodAdapter's single choice: in a list of two mood drawables, a click on the second row
 * makes it the selected position, and only that row carries a background frame.
 */
package com.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class MoodAdapterTest {

    @Test
    public void aTapOnAMoodFramesItAndUnframesTheOneChosenBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MoodAdapter adapter = new MoodAdapter(activity, Arrays.asList(R.drawable.liill1, R.drawable.liill2));
        list.setAdapter(adapter);
        // Sizing and laying out the list by hand makes it create and bind its rows, so getChildAt
        // can find them.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);

        list.getChildAt(1).performClick();
        // Idling runs the work the click posted; the second layout pass rebinds the rows with the
        // new selection.
        ShadowLooper.idleMainLooper();
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);

        assertEquals(1, adapter.getSelectedPosition());
        // The row not chosen must have no background, and the chosen one must have one.
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.getBackground());
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.getBackground());
    }
}
