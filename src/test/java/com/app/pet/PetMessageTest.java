/*
 * Checks the pet encyclopedia page with no server data. PetMessageFragment opens with an empty tab
 * list, and an entry fed straight into PetMessageAdapter can be clicked. The intent that click
 * starts opens PetMessageDetailActivity, which shows the entry's name, its two features and its
 * introduction.
 */
package com.app.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pet.adapter.PetMessageAdapter;
import com.data.model.bean.PetMessageList;
import com.elsarix.pet.PetMessageDetailActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class PetMessageTest {

    @Test
    public void encyclopediaOpensWithoutServerAndAnEntryOpensItsDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = PetMessageFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets any load attempt finish before the lists are read.
        ShadowLooper.idleMainLooper();
        RecyclerView tabs = fragment.requireView().findViewById(R.id.rv_tab);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_data);
        // No tabs means no data arrived, and the page still opened.
        assertEquals(0, tabs.getAdapter().getItemCount());

        // The entry is built by hand, since nothing comes from a server.
        PetMessageList.ListBean entry = new PetMessageList.ListBean();
        entry.json = new PetMessageList.ListBean.JsonBean();
        entry.json.name = "Corgi";
        entry.json.introduce = "Short legs";
        entry.json.feature = Arrays.asList("Friendly", "Active");
        ((PetMessageAdapter) list.getAdapter()).setData(Collections.singletonList(entry), true);
        // Measuring and laying out binds row 0 so it can be clicked.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The intent recorded by the shadow is reused to build the detail page, so its extras
        // arrive as the app sent them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetMessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        PetMessageDetailActivity detail = Robolectric.buildActivity(PetMessageDetailActivity.class, intent).setup().get();
        assertEquals("Corgi", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // Two rows, one for each feature string in the entry.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("Short"));
    }
}
