/*
 * A map page that adds zoom and traffic controls to BaseMapPage and routes several buttons through
 * selectSuggestion with fixed type codes. initListeners wires five views through AdGate: two call
 * the zoom methods, and three call selectSuggestion with codes 0, 1 and 3 and no suggestion.
 * selectSuggestion shows the suggestion through MapAuthManager's loader when permission is already
 * held. Otherwise it asks PermissionHelper and continues in onPermissionResult, which shows the
 * suggestion whether or not the permission was granted. newInstance stores the window type in the
 * default MMKV store rather than in the fragment's arguments.
 */
package com.torterel.navi;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ads6.AdGate;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class MapPageFragment extends BaseMapPage {

    private float zoomLevel;

    /**
     * Reads the current zoom, adds one level and applies it unless the map is already at its
     * maximum; e.g. 18.5 with a maximum of 21 becomes 19.5. zoomLevel is overwritten on each call.
     */
    private void zoomIn() {
        zoomLevel =  mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel+=1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    private void clearSelection() {
        selectSuggestion(0, null);
    }

    private void onPermissionResult(int requestCode, SuggestionResult.SuggestionInfo info, String[] permissions, int[] grantResults) {
        // Only the first result is checked; any value other than denied clears the config layer
        // first. The suggestion is shown in both cases, and requestCode carries the original type
        // code.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().clearLayer();
        }
        MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), requestCode, info);
    }

    private void onEmptyClick() {
        selectSuggestion(3, null);
    }

    /**
     * Zooms out one level unless the map is already at its minimum zoom; e.g. 10 becomes 9.
     */
    private void relocate() {
        zoomLevel =  mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel-=1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    public static Fragment newInstance(int windowType) {
        Bundle args = new Bundle();
        Fragment fragment = new MapPageFragment();

        final MMKV kv = MMKV.defaultMMKV();
        // The window type is written to the default MMKV store under a decoded key, not into args.
        // It is therefore shared by all instances and the last call wins, while the Bundle stays
        // empty.
        kv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), windowType);

        fragment.setArguments(args);
        return fragment;

    }

    private void resetView() {
        selectSuggestion(1, null);
    }

    @Override
    public void toggleTraffic() {
        // Flips the traffic layer on each call, reading the current state from the map.
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
        } else {
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void selectSuggestion(int type, SuggestionResult.SuggestionInfo suggestionInfo) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), type, suggestionInfo);
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onPermissionResult(type, suggestionInfo, permissions, grantResults));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // zoomIn and relocate are bound with bindAdClick and the three selection actions with
        // clickWithAd; AdGate decides how each click is gated.
        AdGate.bindAdClick(getActivity(),findView(R.id.iiiilil9), this::zoomIn);
        AdGate.bindAdClick(getActivity(),findView(R.id.iiliii15), this::relocate);
        AdGate.clickWithAd(getActivity(),findView(R.id.liililil9l), this::clearSelection);
        AdGate.clickWithAd(getActivity(),findView(R.id.iiililiill35), this::resetView);
        AdGate.clickWithAd(getActivity(),findView(R.id.liililil30), this::onEmptyClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliil8;
    }
}
