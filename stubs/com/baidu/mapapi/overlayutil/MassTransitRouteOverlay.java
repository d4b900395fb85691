// Stand-in for the Baidu demo's transit route overlay: the route through its steps, a marker where each
// step starts and at the end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

public class MassTransitRouteOverlay extends RouteOverlayGroup implements BaiduMap.OnMarkerClickListener {

    public MassTransitRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(MassTransitRouteLine route) {
        line.clear();
        stops.clear();
        for (MassTransitRouteLine.TransitStep step : route.getAllStep()) {
            if (line.isEmpty()) {
                line.add(step.getStartLocation());
            }
            line.add(step.getEndLocation());
            stops.add(step.getStartLocation());
        }
        if (!line.isEmpty()) {
            stops.add(line.get(line.size() - 1));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
