/*
 * Checks FlowerPlantDetailActivity against a stored list. MMKV is seeded with JSON holding two
 * flowers, and the detail page is opened for index 1. The test expects Lily's title, her single
 * dated record in the list, and a FlowerStatusDialog shown when the action icon is tapped.
 */
package com.app.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.report2.FlowerStatusDialog;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class FlowerPlantDetailTest {

    @Test
    public void detailShowsTheChosenFlowersDatedEntriesAndOffersTheStatuses() {
        // Only Lily, the second flower, has a nested record list, holding one watering entry; Rose
        // has none.
        MMKV.defaultMMKV().encode("", "{\"mFlowerDataList\":[{\"name\":\"Rose\",\"pic\":\"\",\"time\":\"2026-12-01\"},"
                + "{\"name\":\"Lily\",\"pic\":\"\",\"time\":\"2026-12-02\",\"mFlowerDataList\":"
                + "[{\"action\":\"Watered\",\"icon\":0,\"time\":\"2026-12-03 08:00\"}]}]}");
        // Index 1 picks the second flower in the stored list, which is Lily.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowerPlantDetailActivity.class).putExtra("", 1);
        FlowerPlantDetailActivity detail = Robolectric.buildActivity(FlowerPlantDetailActivity.class, intent).setup().get();

        assertEquals("Lily", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Measuring and laying out binds row 0, so findViewHolderForAdapterPosition finds a
        // holder.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the record's time string.
        assertEquals("2026-12-03 08:00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content)).getText().toString());

        detail.findViewById(R.id.iv_action).performClick();
        // getLatestDialog returns the most recently created dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FlowerStatusDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
