// Stand-in for the Baidu walk navigation's planning errors.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError {
    PARSE_FAIL,
    DISTANCE_LESS_THAN_30M,
    DISTANCE_TOO_CLOSE,
    NET_ERR
}
