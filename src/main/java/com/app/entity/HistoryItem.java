/*
 * Plain holder of one trip record with a getter and setter per field, and no logic or checks. Text
 * fields (date, start, end) are free strings, the speeds are doubles and the counts and totals are
 * ints.
 */
package com.app.entity;

/**
 * A trip the user navigated: when, from where to where, and the guidance's figures.
 */
public class HistoryItem {
    /**
     * Kept as a string, so no date format or parsing is enforced here.
     */
    private String date;
    private String start;
    private String end;
    /**
     * Nothing here relates this average to maxSpeed, totalDistance or totalTime; each is set on
     * its own.
     */
    private double averageSpeed;
    private double maxSpeed;
    /**
     * Stored as given, with no range or sign checks, like the other int totals below.
     */
    private int speedNum;
    private int totalDistance;
    private int totalTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getSpeedNum() {
        return speedNum;
    }

    public void setSpeedNum(int speedNum) {
        this.speedNum = speedNum;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
