/*
 * Map page that overrides the base map page's traffic and layer toggles and wires four extra
 * buttons to selectSuggestion with fixed indexes from 0 to 3. Traffic state is read from the map
 * itself, while the layer state is the mapLayerMode field, which toggleLayer flips and then writes
 * to the default MMKV store. createMapView does the base setup first and only then picks the layer
 * button icon from mapLayerMode.
 */
package com.app.map.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;
import com.tencent.mmkv.MMKV;

import app.ads6.AdGate;
import app.text.FogDecoder;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class TrafficMapFragment extends BaseMapPage {
    @Override
    public void toggleTraffic() {
        // Reading the flag from the map, not from a local field, means the toggle follows whatever
        // state the map is in, and the button icon is set to match.
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{},
                    new byte[]{}));
            trafficButton.setBackgroundResource(R.mipmap.iilii7);
        } else {
            mapView.getMap().setTrafficEnabled(true);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{},
                    new byte[]{}));
            trafficButton.setBackgroundResource(R.mipmap.iiililll3);
        }
    }

    @Override
    public void toggleLayer() {
        // 在普通图层与卫星图层之间切换
        switch (mapLayerMode) {
            // Mode 0 goes to satellite and mode 1 back to normal; any other value matches no case,
            // so the map and icon are left unchanged.
            case 0:
                mapLayerMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                layerButton.setBackgroundResource(R.mipmap.iiiill);
                break;
            case 1:
                mapLayerMode = 0;
                // The heat map is switched off only on the way back to the normal map.
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                layerButton.setBackgroundResource(R.mipmap.iiliiii);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                break;
        }
        // Saved after the switch, so the new mode is stored; for an unmatched mode the unchanged
        // value is written.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public void createMapView() {
        super.createMapView();
        // Mode 0 shows the normal-layer icon and any other value the satellite icon, the same
        // icons toggleLayer sets.
        layerButton.setBackgroundResource(mapLayerMode == 0 ? R.mipmap.iiliiii : R.mipmap.iiiill);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Each handler is registered through AdGate.clickWithAd, with the hosting activity and the
        // action as a lambda, rather than as a plain click listener.
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () -> selectTab0());
        AdGate.clickWithAd(getActivity(), findView(R.id.liliiiiiii7), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliii29), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.ililiiil3), () -> resetView());

    }

    private void resetView() {
        selectSuggestion(3, null);
    }

    private void relocate() {
        selectSuggestion(1, null);
    }

    private void selectTab0() {
        selectSuggestion(0, null);
    }

    private void clearSelection() {
        selectSuggestion(2, null);
    }

    public static Fragment newInstance(int key) {
        Bundle args = new Bundle();
        Fragment fragment = new TrafficMapFragment();
        // The key is not put into the Bundle; it goes to the default MMKV store, so the arguments
        // stay empty and a later call overwrites the stored key.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.iilillil4;
    }
}
