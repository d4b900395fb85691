/*
 * Walks the trip-planning flow on TripPlanFragment. A plan is named in the input dialog, and in
 * the next dialog a place is picked through AddressSearchActivity, that request is answered with a
 * result, and the day is confirmed. The saved plan is read back from AppPrefs, and the page's own
 * list must hold it. Each step idles the main looper for a second so the next dialog or request
 * exists before ShadowDialog or the home shadow is read.
 */
package com.app.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.module.search.AddressSearchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppPrefs;
import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TripPlanTest {

    @Test
    public void namedPlanWithAPickedPlaceIsSavedAndListed() {
        TripPlanFragment page = new TripPlanFragment();
        FragmentActivity home = AppHost.homeShowing(page);
        page.getView().findViewById(R.id.iiiilili).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_input)).setText("Weekend");
        name.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Confirming the name opens a second dialog, so the latest dialog is now the one for the
        // plan's day, not the name input.
        Dialog day = ShadowDialog.getLatestDialog();
        RecyclerView places = day.findViewById(R.id.lilllili24);
        places.measure(1080, 1920);
        places.layout(0, 0, 1080, 1920);
        // The first row of that dialog's list holds the control that starts the place search for a
        // result.
        places.getChildAt(0).findViewById(R.id.liililil5l).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivityForResult keeps the request code with the intent, which
        // receiveResult needs to route the result back to the requester.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AddressSearchActivity.class.getName(), pick.getComponent().getClassName());
        SuggestionResult.SuggestionInfo palace = new SuggestionResult.SuggestionInfo();
        palace.key = "Forbidden City";
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("", palace));
        day.findViewById(R.id.liililil58).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // detailBeanList.get(0).get(0) below means the first day's first place.
        assertEquals(1, AppPrefs.getInstance().getTrackItems().size());
        assertEquals("Weekend", AppPrefs.getInstance().getTrackItems().get(0).planName);
        assertEquals("Forbidden City", AppPrefs.getInstance().getTrackItems().get(0).detailBeanList.get(0).get(0).key);
        assertEquals(1, ((RecyclerView) page.getView().findViewById(R.id.lllilll61)).getAdapter().getItemCount());
    }
}
