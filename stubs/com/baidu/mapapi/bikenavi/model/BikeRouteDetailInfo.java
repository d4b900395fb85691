// Stand-in for the Baidu bike navigation's route detail (the stand-in gives none).
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
}
