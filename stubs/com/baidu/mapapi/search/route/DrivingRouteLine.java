// Stand-in for a Baidu driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteStep {

        // traffic state of each way-point segment: 0, unknown (the stand-in has no traffic data)
        public int[] getTrafficList() {
            return new int[getWayPoints().size() - 1];
        }
    }
}
