/*
 * Exercises the pet weight notebook fragment inside a bare activity, with its records kept as a
 * JSON array in MMKV. The first test adds a record through the floating button, the weight dialog
 * and a date picker, checks the list, the empty image and the stored JSON, then deletes it again.
 * The second starts from three stored records, deletes the middle one and checks that the rest
 * keep their order on screen and in storage.
 */
package com.obviza.juneb.petnotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class PetNoteBookTest {

    @Test
    public void weightRecordIsAddedWithItsPickedDateAndRemoved() {
        // The store is cleared first, so the fragment opens with no records and shows its empty
        // image.
        MMKV.defaultMMKV().removeValueForKey("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = PetNoteBookFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_empty).getVisibility());

        // a short tap on the floating button opens the weight dialog
        View floatView = root.findViewById(R.id.floatView);
        // Down and up share one point and are 50 ms apart, so the gesture reads as a short tap
        // rather than a drag or long press.
        long now = SystemClock.uptimeMillis();
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog weightDialog = ShadowDialog.getLatestDialog();
        ((TextView) weightDialog.findViewById(R.id.et_weight)).setText("4.5");
        weightDialog.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month index 2 is shown as 3; the label writes the
        // month unpadded and the day padded to two digits.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2026-3-07", ((TextView) weightDialog.findViewById(R.id.tv_date)).getText().toString());
        weightDialog.findViewById(R.id.tv_action).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // The record is saved with its date text as shown, so the stored JSON holds that same
        // string.
        assertTrue(MMKV.defaultMMKV().decodeString("").contains("2026-3-07"));

        // The list is measured and laid out so the view holder at position 0 exists before its
        // delete button is tapped.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_empty).getVisibility());
        // Deleting the last record leaves an empty JSON array in storage rather than removing the
        // key.
        assertEquals("[]", MMKV.defaultMMKV().decodeString(""));
    }

    @Test
    public void removingAWeightKeepsTheOthersInTheirDatedOrder() {
        // Three records are seeded straight into storage as JSON, in the order the list shows
        // them.
        MMKV.defaultMMKV().encode("", "[{\"date\":\"2026-3-01\",\"content\":\"4.1\"},"
                + "{\"date\":\"2026-3-08\",\"content\":\"4.3\"},{\"date\":\"2026-3-15\",\"content\":\"4.6\"}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = PetNoteBookFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        // Position 1 is the middle record; after deleting it the list is laid out again so
        // position 1 now holds the former third row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete).performClick();
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        assertEquals("2026-3-15", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date)).getText().toString());
        String kept = MMKV.defaultMMKV().decodeString("");
        // The removed record is gone from storage, and the first and third weights stay in their
        // old order.
        assertEquals(-1, kept.indexOf("3-08"));
        assertTrue(kept.indexOf("4.1") < kept.indexOf("4.6"));
    }
}
