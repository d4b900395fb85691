package com.app.user.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.PermissionActivity;
import com.data.permission.PermissionItem;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void noItems() {
        PermissionActivity.setItems(null);
    }

    @Test
    public void settingsPageClosesFromItsBackButton() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void permissionPageListsTheReasonsItIsGiven() {
        PermissionActivity.setItems(List.of(new PermissionItem("Location", "for the weather"),
                new PermissionItem("Storage", "for photos")));
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        RecyclerView list = page.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
