/*
 * Opens the sayings page in two modes, chosen by a boolean extra. With true it lists favourites
 * decoded from MMKV. With false it lists six types, and tapping one returns RESULT_OK and finishes
 * the page.
 */
package com.renrino.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class HappinessWordsTest {

    /**
     * Measuring and laying out the list at 1000 by 1000 creates its view holders. Without that,
     * findViewHolderForAdapterPosition returns null.
     */
    private HappinessWordsActivity open(boolean favourites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappinessWordsActivity.class).putExtra("", favourites);
        HappinessWordsActivity activity = Robolectric.buildActivity(HappinessWordsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void favouritesShowTheSavedSayingsAndChoosingATypeReturnsIt() {
        // A JSON array holding one object with a words field, so the favourites list has exactly
        // one row showing that text.
        MMKV.defaultMMKV().encode("", "[{\"words\":\"Keep going\"}]");
        RecyclerView favourites = open(true).findViewById(R.id.recyclerView);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Keep going", ((TextView) favourites.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content)).getText().toString());

        HappinessWordsActivity types = open(false);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // In type mode the list always has six rows; position 2 is the third.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        assertTrue(types.isFinishing());
    }
}
