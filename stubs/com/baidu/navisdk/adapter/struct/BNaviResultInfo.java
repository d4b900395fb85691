// Stand-in for the summary of a finished Baidu guidance run.
package com.baidu.navisdk.adapter.struct;

public class BNaviResultInfo {

    private final int totalDistance;
    private final int totalTime;
    private final double averageSpeed;

    public BNaviResultInfo(int totalDistance, int totalTime) {
        this.totalDistance = totalDistance;
        this.totalTime = totalTime;
        this.averageSpeed = totalTime == 0 ? 0 : totalDistance * 3.6 / totalTime;
    }

    // metres
    public int getTotalDistance() {
        return totalDistance;
    }

    // seconds
    public int getTotalTime() {
        return totalTime;
    }

    // km/h
    public double getAverageSpeed() {
        return averageSpeed;
    }

    public double getMaxSpeed() {
        return averageSpeed;
    }

    // times over the speed limit
    public int getSpeedNum() {
        return 0;
    }
}
