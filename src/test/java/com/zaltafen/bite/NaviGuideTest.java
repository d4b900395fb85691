/*
 * Two navigation checks. A drive is planned between two points in central Beijing and guided on
 * ten simulated minutes, after which one trip must be in history ending at the destination, with a
 * distance near 850 m, and the guide page finished. A walk launched through the map storage helper
 * must start WalkNaviActivity with its AR button invisible.
 */
package com.zaltafen.bite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.app.entity.HistoryItem;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.torterel.navi.WalkNaviActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import app.core.AppPrefs;
import app.media.MapAuthManager;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class NaviGuideTest {

    @Test
    public void guidanceToTheEndSavesTheTrip() {
        // the drive is planned as the route page plans it, then guided
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(Arrays.asList(
                new BNRoutePlanNode.Builder().latitude(39.908722).longitude(116.397499).name("天安门").build(),
                new BNRoutePlanNode.Builder().latitude(39.916345).longitude(116.397155).name("故宫博物院").build()),
                0, null, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviGuideActivity.class);
        // The destination name rides in the extra, and the same name must appear as the saved
        // trip's end.
        intent.putExtra("", "故宫博物院");
        ActivityController<NaviGuideActivity> guide = Robolectric.buildActivity(NaviGuideActivity.class, intent).setup();

        // Ten simulated minutes give the guidance time to reach the end and save the trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        List<HistoryItem> trips = AppPrefs.getInstance().getHistory();
        assertEquals(1, trips.size());
        assertEquals("故宫博物院", trips.get(0).getEnd());
        // about 850 m between the two places
        assertEquals(850, trips.get(0).getTotalDistance(), 10);
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void aPlannedWalkOpensItsGuidance() {
        SuggestionResult.SuggestionInfo gate = new SuggestionResult.SuggestionInfo();
        gate.pt = new LatLng(39.908722, 116.397499);
        SuggestionResult.SuggestionInfo museum = new SuggestionResult.SuggestionInfo();
        museum.pt = new LatLng(39.916345, 116.397155);
        Activity route = Robolectric.buildActivity(Activity.class).setup().get();
        // The storage is set up with the activity before launchWalk is called on it.
        MapAuthManager.getInstance().getStorage().init(route);

        MapAuthManager.getInstance().getStorage().launchWalk(route, gate, museum);
        shadowOf(Looper.getMainLooper()).idle();
        // The walk page is built from the intent that launchWalk recorded on the route activity.
        Activity walk = Robolectric.buildActivity(WalkNaviActivity.class,
                shadowOf(route).getNextStartedActivity()).setup().get();

        // the guidance view shows, its AR button hidden by the page
        assertEquals(View.INVISIBLE, walk.findViewById(R.id.iiiiilii).getVisibility());
    }
}
