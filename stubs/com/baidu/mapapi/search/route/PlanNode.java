// Stand-in for a Baidu route planning end: a position, or a place name in a city that the stand-in data
// resolves.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.List;

public class PlanNode {

    final String name;
    final LatLng location;

    private PlanNode(String name, LatLng location) {
        this.name = name;
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(null, location);
    }

    public static PlanNode withCityNameAndPlaceName(String city, String name) {
        List<StubPlaces.Entry> found = StubPlaces.search(name, city, "place", "stop");
        return new PlanNode(name, found.isEmpty() ? null : found.get(0).location);
    }

    RouteNode toRouteNode() {
        return new RouteNode(name, location);
    }
}
