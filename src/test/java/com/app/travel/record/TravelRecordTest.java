/*
 * Saves two travel records to HistoryStore, then starts the whole app through AppHost with
 * scripted taps that lead to the Footprint tab. It checks the TravelRecordFragment found among the
 * current activity's fragments. The list must show both records, the one saved later first, with
 * its day count. Clicking that row must open TravelRecordDetailActivity on the record's first day,
 * and stepping forward must reach the last day with the matching controls hidden.
 */
package com.app.travel.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.data.travel.TravelRecord;
import com.module.ui.TravelRecordDetailActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.history.HistoryStore;
import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TravelRecordTest {

    /**
     * Builds one day of a record with only the date and hotel set; the hotel is the text the
     * detail page is compared against.
     */
    private static TravelRecord.DetailBean day(String date, String hotel) {
        TravelRecord.DetailBean day = new TravelRecord.DetailBean();
        day.date = date;
        day.hotel = hotel;
        return day;
    }

    @Test
    public void footprintTabListsSavedTripsNewestFirstAndItsDaysArePaged() {
        TravelRecord older = new TravelRecord();
        older.title = "Coast";
        older.mDetailBeanList = new ArrayList<>();
        older.mDetailBeanList.add(day("2026-05-01", "Sea View"));
        // "Coast" is saved before "Mountains", so a newest-first list puts Mountains at position
        // 0.
        HistoryStore.getInstance().save(older);
        TravelRecord trip = new TravelRecord();
        trip.title = "Mountains";
        trip.mDetailBeanList = new ArrayList<>();
        trip.mDetailBeanList.add(day("2026-06-01", "Pine Lodge"));
        trip.mDetailBeanList.add(day("2026-06-02", "Summit Inn"));
        HistoryStore.getInstance().save(trip);

        // the shipped tab list's Footprint tab (FootPrintTab) shows the travel records
        AppHost host = new AppHost();
        // Taps are queued and run in order during host.run: the consent button first, then the tab
        // titled Footprint.
        host.taps.add("btn_consent_agree");
        host.taps.add("tab_title=Footprint");
        // Duration.ofSeconds(20) bounds how long the host runs the app before the checks below.
        host.run(Duration.ofSeconds(20), false);
        FragmentActivity activity = (FragmentActivity) host.current();
        TravelRecordFragment fragment = null;
        // The loop keeps the last matching fragment; if none is attached, fragment stays null and
        // requireView below throws a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TravelRecordFragment) {
                fragment = (TravelRecordFragment) f;
            }
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // findViewHolderForAdapterPosition returns null until the list has been laid out, which is
        // why measure and layout come first.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mountains", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // "2" is the number of days in the Mountains record.
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_day)).getText().toString());

        first.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        TravelRecordDetailActivity detail = Robolectric.buildActivity(TravelRecordDetailActivity.class, open).setup().get();
        TextView hotel = detail.findViewById(R.id.tv_hotel);
        assertEquals("Pine Lodge", hotel.getText().toString());
        // On the first day the previous-day control is hidden; one step forward reaches the
        // record's second and last day, where the next-day control is hidden too.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_last_day).getVisibility());
        detail.findViewById(R.id.tv_next_day).performClick();
        assertEquals("Summit Inn", hotel.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_next_day).getVisibility());
    }
}
