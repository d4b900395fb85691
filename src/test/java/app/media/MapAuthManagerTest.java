package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.app.data.FloatAd;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.baidu.mapapi.model.LatLng;
import com.shared.bean.LocationDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webbridge3.LocationJsBridge;
import network.CallbackListener;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MapAuthManagerTest {

    @Test
    public void pageLocationRequestReportsThePositionAndItsCity() {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "31.2397,121.4998");
        try {
            AppHost host = new AppHost();
            host.taps.add("btn_consent_agree");
            host.run(Duration.ofSeconds(20), false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity home = host.current();
            List<String> results = new ArrayList<>();

            LocationJsBridge bridge = new LocationJsBridge(home, new CallbackListener() {
                public void onStart() {
                }

                public void onComplete() {
                }

                public void onError(FloatAd ad) {
                }

                public void onResult(String result) {
                    results.add(result);
                }

                public void onMessage(String message) {
                }
            });
            bridge.locate(home, "onLocated");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            LocationDetail location = MapAuthManager.getInstance().getLocationData().getValue();
            assertNotNull(location);
            assertEquals(31.2397, location.latitude, 1e-9);
            assertEquals("上海市", location.city);
            assertEquals("上海市", MapAuthManager.getInstance().getAuthKey());
            assertEquals(1, results.size());

            // locating again waits for the new position instead of handing back the earlier one
            bridge.locate(home, "onLocated");
            assertEquals(1, results.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(2, results.size());
        } finally {
            System.clearProperty(LocationClient.LOCATION_PROPERTY);
        }
    }

    @Test
    public void measureGivesSegmentLengthAndBoxArea() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        List<String> results = new ArrayList<>();
        LatLng a = new LatLng(39.9, 116.3);
        LatLng b = new LatLng(39.9, 116.4);

        MapAuthManager.getInstance().getConfig().drawPoints(mapView, 1, Arrays.asList(a, b), results::add);
        MapAuthManager.getInstance().getConfig().addPolyline(mapView, Arrays.asList(a, new LatLng(40.0, 116.4)), results::add);

        // 0.1 degree of longitude at 39.9 N is about 8.53 km; the box of 0.1 x 0.1 degrees about 94.8 km2
        assertEquals(8530, Integer.parseInt(results.get(0)), 10);
        assertEquals("94", results.get(1));
        assertEquals(1, mapView.getMap().getOverlays().stream().filter(o -> o instanceof Polygon).count());
        assertEquals(2, mapView.getMap().getOverlays().stream().filter(o -> o instanceof Text).count());
    }
}
