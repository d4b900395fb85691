// Stand-in for a Baidu route's node (start, end, stop): a titled position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class RouteNode implements Serializable {

    private final String title;
    private final LatLng location;

    public RouteNode(String title, LatLng location) {
        this.title = title;
        this.location = location;
    }

    // The uid of a place the node stands at; a node at a bare position has none
    public String getUid() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getLocation() {
        return location;
    }
}
