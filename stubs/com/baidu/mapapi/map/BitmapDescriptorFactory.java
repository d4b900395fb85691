// Stand-in for the Baidu map SDK's marker image factory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }

    /**
     * Same as fromAsset, with no density scaling.
     */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }
}
