// Stand-in for the Baidu navigation's map holder: puts a stand-in MapView into the given container.
package com.baidu.navisdk.adapter;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;

public class IBNMapManager {

    private MapView mapView;

    public void attach(ViewGroup container) {
        if (mapView == null) {
            mapView = new MapView(container.getContext());
        }
        if (mapView.getParent() != null) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        container.addView(mapView, 0);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
