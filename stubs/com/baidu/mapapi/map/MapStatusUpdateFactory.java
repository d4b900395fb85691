// Stand-in for the Baidu map SDK's camera change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(b -> b.target(target));
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(b -> b.target(target).zoom(zoom));
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(b -> b.zoom(zoom));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(b -> {
            MapStatus current = b.build();
            return b.target(status.target != null ? status.target : current.target)
                    .zoom(status.zoom >= 0 ? status.zoom : current.zoom)
                    .overlook(status.overlook).rotate(status.rotate);
        });
    }

    // Centres on the box and zooms so that its larger side fits about a screen's width
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        double span = Math.max(DistanceUtil.getDistance(bounds.northeast, new LatLng(bounds.northeast.latitude, bounds.southwest.longitude)),
                DistanceUtil.getDistance(bounds.northeast, new LatLng(bounds.southwest.latitude, bounds.northeast.longitude)));
        float zoom = (float) Math.floor(Math.log(BaiduMap.EQUATOR_METRES / Math.max(span, 1)) / Math.log(2));
        return newLatLngZoom(bounds.getCenter(), zoom);
    }
}
