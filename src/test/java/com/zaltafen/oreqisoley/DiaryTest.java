/*
 * Walks one diary entry through its life. The fragment starts empty, and its write button opens
 * DiaryEditActivity; saving text there gives RESULT_OK. Passing that result back makes the list
 * show the entry and DataCache hold it. The row's settings popup then offers delete, and the
 * confirm dialog removes the entry from both the adapter and DataCache. Each step reads state the
 * one before left, so their order matters.
 */
package com.zaltafen.oreqisoley;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.travel.diary.DiaryEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.events.DataCache;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @Test
    public void diaryIsWrittenShownAndDeleted() {
        MMKV.defaultMMKV().removeValueForKey("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiaryFragment fragment = new DiaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // With no entries the empty-state layout is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());

        root.findViewById(R.id.tv_write).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        DiaryEditActivity edit = Robolectric.buildActivity(DiaryEditActivity.class, write).setup().get();
        ((EditText) edit.findViewById(R.id.edittext)).setText("A sunny walk");
        edit.findViewById(R.id.tv_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not route the edit activity's result back here, so the test calls
        // onActivityResult itself with request code 0xC8, RESULT_OK and no data intent.
        fragment.onActivityResult(0xC8, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // No mood was picked in the editor, yet the saved entry carries the first emoji.
        assertEquals(R.mipmap.ic_emoji_01, DataCache.loadItems().get(0).mood);
        // Measures and lays out the list so RecyclerView binds its first row; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("A sunny walk", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // the entry's menu: delete, then confirm
        row.findViewById(R.id.iv_setting).performClick();
        // The delete item lives in a popup window, not in the row, so it is reached through the
        // application's latest popup.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // Runs the main looper's queued tasks so the dialog exists before getLatestDialog reads
        // it.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_action).performClick();

        // Confirming removes the entry from the adapter and from the stored cache alike.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DataCache.loadItems().size());
    }
}
