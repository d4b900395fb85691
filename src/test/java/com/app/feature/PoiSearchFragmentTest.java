package com.app.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchFragmentTest {

    // The nearby page searches around the user's place (or its default point) as it shows and lists the places
    // found within 5 km
    @Test
    public void nearbyPageListsThePlacesAroundItsPoint() {
        FragmentActivity home = AppHost.homeShowing(new PoiSearchFragment());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.lilllili24);
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, home.findViewById(R.id.llliilill2l).getVisibility());

        // loading more until a page finds nothing keeps the places already listed
        for (int i = 0; i < 5; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 300);
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llliilill2l).getVisibility());
    }
}
