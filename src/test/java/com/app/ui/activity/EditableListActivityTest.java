/*
 * Opens EditableListActivity with a string extra and adds one item through the input dialog raised
 * by the llil98 view. It then selects that row and presses the same view again. The counts 1 and
 * then 0 show that this view adds while no row is selected and deletes the rows that are selected.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class EditableListActivityTest {

    @Test
    public void pickedItemIsAddedAndSelectedItemsAreDeleted() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditableListActivity.class).putExtra("", "Packing");
        EditableListActivity page = Robolectric.buildActivity(EditableListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.lilllili24);

        page.findViewById(R.id.llil98).performClick();
        // getLatestDialog returns the most recently shown dialog, here the input dialog opened by
        // the click.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_input)).setText("Passport");
        picker.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Clicking the row selects it, and the one-second idle lets that state settle before the
        // same view is pressed to delete.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.llil98).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
