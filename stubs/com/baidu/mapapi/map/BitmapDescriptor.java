// Stand-in for the Baidu map SDK's marker image: the resource or asset name it was made from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;
    final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }
}
