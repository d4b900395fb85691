/*
 * Map page that fills in BaseMapPage's hooks for switching traffic, map type and route-selection
 * mode, working on views and fields inherited from that base class. The route mode is held in two
 * flags, multiPointMode and twoPointMode. Each mode toggle clears the selected points and map
 * overlays, replaces the search and bottom panels with the map panel, and flips between the two
 * modes. resetMapState clears both flags and restores the search layout. The chosen layer, and the
 * int given to the factory, are written to the default MMKV store.
 */
package com.quararo.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class RouteMapFragment extends BaseMapPage {

    private boolean flagEnabled = false;
    private TextView statusText;


    // The value is kept in MMKV; the arguments bundle stays empty
    public static Fragment newInstance(int flag) {
        Bundle args = new Bundle();
        Fragment fragment = new RouteMapFragment();
        String key = FogDecoder.decode(new byte[]{}, new byte[]{});
        // MMKV is shared across the whole process, so each call overwrites the value from the
        // previous one; with several instances, the last call wins.
        MMKV.defaultMMKV().encode(key, flag);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void toggleTraffic() {
        // The current state is read from the map itself rather than from a separate field, so the
        // button and label are always set from what the map actually shows.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.ic_traffic_off);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);

        } else {
            trafficButton.setBackgroundResource(R.mipmap.ic_traffic_on);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleLayer() {
        // mapLayerMode alternates between 0 and 1: from 0 it becomes 1 with setMapType(2); from 1,
        // or any other value, it resets to 0 with setMapType(1).
        if(mapLayerMode==0){
            mapLayerMode++;
            mapView.getMap().setMapType(2);
        }else{
            mapLayerMode=0;
            mapView.getMap().setMapType(1);
        }
        // Written after every toggle so the stored value always matches the current mapLayerMode.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}),mapLayerMode);
    }


    @Override
    public void toggleStartMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        // The cast requires anchorPanel to sit inside a RelativeLayout; the old BELOW rule is
        // removed, then the anchor is pinned under the map panel that has just been shown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.map_panel);
        // Clearing the points and overlays on every switch keeps a route half-built in one mode
        // from carrying into the other.
        selectedPoints.clear();
        mapView.getMap().clear();

        // Only multi-point switches to two-point; two-point and the cleared state left by
        // resetMapState both lead to multi-point, with the start icon selected.
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;

            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            // Uses the application instance as context rather than the fragment's host.
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            multiPointMode = true;
            twoPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void toggleEndMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.map_panel);
        selectedPoints.clear();
        mapView.getMap().clear();

        // Mirror of toggleStartMode: only two-point switches to multi-point, while multi-point or
        // the cleared state leads to two-point, with the end icon selected.
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;

            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);

            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            twoPointMode = true;
            multiPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetMapState() {
        // With both flags false, the next toggleStartMode enters multi-point and the next
        // toggleEndMode enters two-point.
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
        // Puts the anchor back under the search panel, undoing the re-pinning done by the mode
        // toggles.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.search_panel);
        startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
        startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
        endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_map;
    }

}
