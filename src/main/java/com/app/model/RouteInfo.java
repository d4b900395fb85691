/*
 * Plain mutable holder for one route option's numeric metrics, congestion text, type, title and
 * selection flag; it has no logic.
 */
package com.app.model;

public class RouteInfo {
    public int time;
    public int distance;
    public int toll;
    public int lightNum;
    public String congestionDistance;
    public int routeType; // route piain type
    public String title; // route describ
    public boolean isSelected;
}
