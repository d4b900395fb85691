// Stand-in for the Baidu route planning service (a server): routes are straight legs between the ends, with
// lengths from the coordinates and times from a speed per mode; transit rides the stand-in data's bus line
// that brings the walks at both ends to the least (ETRANS_LEAST_WALK) or the trip to the shortest time.
// Answers arrive on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoutePlanSearch {

    static final double WALK_SPEED = 1.2, BIKE_SPEED = 4, DRIVE_SPEED = 10, BUS_SPEED = 6;

    private OnGetRoutePlanResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, whereas Baidu's SDK returns false when a request cannot be sent.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        result.routeLines = straight(option.from, option.to, result, new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), WALK_SPEED);
        post(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult();
        result.routeLines = straight(option.from, option.to, result, new BikingRouteLine(), new BikingRouteLine.BikingStep(), BIKE_SPEED);
        post(() -> listener.onGetBikingRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines = straight(option.from, option.to, result, new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), DRIVE_SPEED);
        post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        MassTransitRouteResult result = new MassTransitRouteResult();
        if (option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            MassTransitRouteLine line = transit(option.from.toRouteNode(), option.to.toRouteNode(),
                    option.tactics == MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
            result.routeLines = Collections.singletonList(line);
        }
        post(() -> listener.onGetMassTransitRouteResult(result));
        return true;
    }

    private <T extends RouteStep, L extends RouteLine<T>> List<L> straight(PlanNode from, PlanNode to, SearchResult result,
                                                                          L line, T step, double speed) {
        if (from.location == null || to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        step.setLeg(from.toRouteNode(), to.toRouteNode(), speed, to.name);
        line.addStep(step);
        return Collections.singletonList(line);
    }

    // Walk, bus along one line, walk; or the walk alone when no line saves walking
    private static MassTransitRouteLine transit(RouteNode from, RouteNode to, boolean leastWalk) {
        MassTransitRouteLine best = walkOnly(from, to);
        double bestCost = leastWalk ? best.getDistance() : best.getDuration();
        // Only rides on a single bus line are tried. Transfers and other vehicle types are never
        // tried, unlike Baidu's planner.
        for (StubPlaces.Entry busLine : StubPlaces.lines(null, null, null)) {
            for (int i = 0; i < busLine.stops.length; i++) {
                for (int j = 0; j < busLine.stops.length; j++) {
                    StubPlaces.Entry board = StubPlaces.stop(busLine.city, busLine.stops[i]);
                    StubPlaces.Entry alight = StubPlaces.stop(busLine.city, busLine.stops[j]);
                    if (i == j || board == null || alight == null) {
                        continue;
                    }
                    MassTransitRouteLine line = byBus(from, to, busLine, i, j);
                    double walked = DistanceUtil.getDistance(from.getLocation(), board.location)
                            + DistanceUtil.getDistance(alight.location, to.getLocation());
                    double cost = leastWalk ? walked : line.getDuration();
                    if (cost < bestCost) {
                        best = line;
                        bestCost = cost;
                    }
                }
            }
        }
        // The arrival time is only the current clock plus the computed duration, while Baidu's
        // planner supplies its own.
        best.arriveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + best.getDuration() * 1000L));
        return best;
    }

    private static MassTransitRouteLine walkOnly(RouteNode from, RouteNode to) {
        MassTransitRouteLine line = new MassTransitRouteLine();
        line.addStep(walk(from, to));
        line.priceInfo.add(new PriceInfo(0));
        return line;
    }

    private static MassTransitRouteLine.TransitStep walk(RouteNode from, RouteNode to) {
        MassTransitRouteLine.TransitStep step = new MassTransitRouteLine.TransitStep();
        step.vehicleType = MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK;
        step.setLeg(from, to, WALK_SPEED, to.getTitle());
        return step;
    }

    private static MassTransitRouteLine byBus(RouteNode from, RouteNode to, StubPlaces.Entry busLine, int i, int j) {
        int direction = j > i ? 1 : -1;
        List<RouteNode> stops = new ArrayList<>();
        for (int k = i; k != j + direction; k += direction) {
            StubPlaces.Entry stop = StubPlaces.stop(busLine.city, busLine.stops[k]);
            stops.add(new RouteNode(stop.name, stop.location));
        }
        MassTransitRouteLine line = new MassTransitRouteLine();
        line.addStep(walk(from, stops.get(0)));
        MassTransitRouteLine.TransitStep ride = new MassTransitRouteLine.TransitStep();
        ride.vehicleType = MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS;
        ride.setLeg(stops.get(0), stops.get(stops.size() - 1), BUS_SPEED, busLine.name);
        ride.busInfo = new BusInfo();
        ride.busInfo.name = busLine.name;
        ride.busInfo.departureStation = stops.get(0).getTitle();
        ride.busInfo.arriveStation = stops.get(stops.size() - 1).getTitle();
        ride.busInfo.departureTime = busLine.fields[4];
        ride.busInfo.arriveTime = busLine.fields[5];
        ride.busInfo.directText = busLine.stops[direction > 0 ? busLine.stops.length - 1 : 0];
        ride.busInfo.stopNum = stops.size() - 1;
        ride.busInfo.passStops = stops;
        line.addStep(ride);
        line.addStep(walk(stops.get(stops.size() - 1), to));
        line.priceInfo.add(new PriceInfo(Double.parseDouble(busLine.fields[6])));
        return line;
    }

    private void post(Runnable answer) {
        handler.post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
