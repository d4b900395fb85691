// Stand-in for the Baidu bike navigation's planning errors.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError {
    PARSE_FAIL,
    DISTANCE_LESS_THAN_30M,
    DISTANCE_TOO_CLOSE,
    NET_ERR
}
