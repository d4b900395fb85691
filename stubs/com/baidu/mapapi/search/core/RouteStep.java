// Stand-in for a Baidu route's step: a straight leg between two nodes, with its length and time.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RouteStep implements Serializable {

    protected RouteNode entrance;
    protected RouteNode exit;
    protected int distance;
    protected int duration;
    protected String instructions;

    public void setLeg(RouteNode entrance, RouteNode exit, double metresPerSecond, String instructions) {
        this.entrance = entrance;
        this.exit = exit;
        this.distance = (int) Math.round(com.baidu.mapapi.utils.DistanceUtil.getDistance(entrance.getLocation(), exit.getLocation()));
        this.duration = (int) Math.round(distance / metresPerSecond);
        this.instructions = instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        // Only the leg's two ends, so the step draws straight; the SDK gives the points along the
        // step's path.
        return Arrays.asList(entrance.getLocation(), exit.getLocation());
    }

    // Compass bearing of the leg, degrees clockwise from north
    public int getDirection() {
        LatLng a = entrance.getLocation(), b = exit.getLocation();
        double y = Math.sin(Math.toRadians(b.longitude - a.longitude)) * Math.cos(Math.toRadians(b.latitude));
        double x = Math.cos(Math.toRadians(a.latitude)) * Math.sin(Math.toRadians(b.latitude))
                - Math.sin(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.cos(Math.toRadians(b.longitude - a.longitude));
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
