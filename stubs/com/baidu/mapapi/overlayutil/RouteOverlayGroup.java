// Stand-in base of the Baidu demo overlay helpers: a route drawn as one line through its points with a
// marker at each stop, added to the map together and fitted to the screen.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayGroup {

    private final BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<>();
    protected final List<LatLng> line = new ArrayList<>();
    protected final List<LatLng> stops = new ArrayList<>();

    protected RouteOverlayGroup(BaiduMap map) {
        this.map = map;
    }

    public void addToMap() {
        removeFromMap();
        if (line.size() > 1) {
            overlays.add(map.addOverlay(new PolylineOptions().points(line).width(10).color(Color.argb(178, 0, 78, 255))));
        }
        for (LatLng stop : stops) {
            overlays.add(map.addOverlay(new MarkerOptions().position(stop).icon(BitmapDescriptorFactory.fromAsset("stop"))));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : line) {
            bounds.include(point);
        }
        if (!line.isEmpty()) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
        }
    }
}
