package com.app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.model.place.bean.SearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    // A wishlist place opens the map search: its keyword is looked up in its city, the places found are
    // listed, marked on the map, and the map centres on the first
    @Test
    public void listsAndMarksThePlacesOfTheWishlistEntry() {
        SearchParam place = new SearchParam();
        place.city = "北京市";
        place.keyword = "天安门";
        MapSearchActivity page = Robolectric.buildActivity(MapSearchActivity.class,
                new Intent().putExtra("", place)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.findViewById(R.id.lilllili24);
        int found = list.getAdapter().getItemCount();
        assertTrue(found >= 3);
        MapView map = page.findViewById(R.id.liilliiii11);
        assertEquals(found, map.getMap().getOverlays().size());
        assertEquals(39.908722, map.getMap().getMapStatus().target.latitude, 1e-6);
    }
}
