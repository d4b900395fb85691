/*
 * Layer picker shown over a map, with three choices: normal, satellite, and a normal map tilted to
 * show 3D buildings. Each choice swaps icon backgrounds and label colors so that only the chosen
 * one looks highlighted, and the two flat choices also store the mode in MMKV under a decoded key.
 * A separate toggle flips the traffic overlay and its button style. The layer mode is an inherited
 * field that initData reads to highlight the starting choice. A banner ad is loaded into the
 * control panel, and its error and update callbacks collapse that panel. Every button runs its
 * action through AdGate.clickWithAd.
 */
package com.welmevex.ui.route;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.base.queue.QueueMessage;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import app.media.MapAuthManager;

import ads.AdListener;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import adconfig.DialogOptions;

import app.annotation.UiAnnotation;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class MapLayerFragment extends BaseMapPage {
    private ViewGroup controlPanel;
    private ImageView closeIcon;
    private ImageView normalIcon;
    private ImageView buildingIcon;
    private ImageView satelliteIcon;
    private TextView trafficLabel2;
    private TextView buildingLabel;
    private TextView satelliteLabel;
    /**
     * True only while the tilted building view is on; relocate sets it and the two flat choices
     * clear it.
     */
    private boolean is3dMode = false;

    public static Fragment newInstance(int layerMode) {
        Bundle bundle = new Bundle();
        Fragment fragment = new MapLayerFragment();
        // The requested mode is written to MMKV, not to the arguments, so the bundle passed to
        // setArguments stays empty.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), layerMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void hidePanels() {
        controlPanel.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        // bottomPanel is inherited; once the panel is hidden, it is anchored to the parent's
        // bottom edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    private void selectNormalMap() {
        // Mode 0 means normal and is stored in MMKV, so the choice outlives this fragment.
        mapLayerMode = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtils.showCenterToast(MainApplication.instance,
                FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        LocationDetail locationData = MapAuthManager.getInstance().getConfig().getLayer();
        // The camera target is the location from the auth manager's config when one exists,
        // otherwise the center of the area now on screen.
        LatLng target = locationData == null ? mapView.getMap().getMapStatus().bound.getCenter() : new LatLng(locationData.latitude, locationData.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera moves only when leaving 3D: it flattens (overlook 0), re-centers on the
        // target, turns buildings off and un-highlights the building button. When the map is
        // already flat, the camera stays put.
        if (is3dMode) {
            is3dMode = false;
            builder.target(target).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            buildingIcon.setBackgroundResource(R.mipmap.lllllillll);
            buildingLabel.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(is3dMode);
        }
        // Highlights the normal button and un-highlights satellite.
        normalIcon.setBackgroundResource(R.mipmap.liiiiii4);
        trafficLabel2.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        satelliteIcon.setBackgroundResource(R.mipmap.llllli4);
        satelliteLabel.setTextColor(Color.BLACK);
    }

    private void clearSelection() {
        // Sets mode 1 with the satellite map type, then follows the same steps as selectNormalMap
        // with the highlight reversed.
        mapLayerMode = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtils.showCenterToast(MainApplication.instance,
                FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        LocationDetail locationData = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng target = locationData == null ? mapView.getMap().getMapStatus().bound.getCenter() : new LatLng(locationData.latitude, locationData.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        if (is3dMode) {
            is3dMode = false;
            builder.target(target).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            buildingIcon.setBackgroundResource(R.mipmap.lllllillll);
            buildingLabel.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(is3dMode);
        }
        normalIcon.setBackgroundResource(R.mipmap.liiiiiil);
        trafficLabel2.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.iiiiilllli9);
        satelliteLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void relocate() {
        // Switches to the normal map type plus tilt and buildings, but leaves mapLayerMode and
        // MMKV unchanged.
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LocationDetail locationData = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng target = locationData == null ? mapView.getMap().getMapStatus().bound.getCenter() : new LatLng(locationData.latitude, locationData.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        is3dMode = true;
        buildingIcon.setBackgroundResource(R.mipmap.illlii);
        buildingLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        normalIcon.setBackgroundResource(R.mipmap.liiiiiil);
        trafficLabel2.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.llllli4);
        satelliteLabel.setTextColor(Color.BLACK);
        // A -60 overlook tilts the view so the buildings show; the flat choices set it back to 0.
        builder.target(target).overlook(-60);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
        mapView.getMap().setBuildingsEnabled(is3dMode);
    }

    /**
     * Used by the banner listener's callbacks to collapse the panel.
     */
    public static void hidePanelsOf(MapLayerFragment fragment) {
        fragment.hidePanels();
    }

    /**
     * Action for the close icon.
     */
    private void resetView() {
        hidePanels();
    }

    @Override
    public void toggleTraffic() {
        // The branch follows the map's live traffic state rather than a stored flag, so the button
        // matches the map on every tap.
        if (mapView.getMap().isTrafficEnabled()){
            trafficButton.setBackgroundResource(R.mipmap.iilii8);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll4);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        normalIcon = (ImageView) this.findView(R.id.liili2);
        buildingIcon = (ImageView) this.findView(R.id.iiiilil6);
        satelliteIcon = (ImageView) this.findView(R.id.liliiiiiiii);
        trafficLabel2 = (TextView) this.findView(R.id.iiiillilil8l);
        buildingLabel = (TextView) this.findView(R.id.llil97);
        satelliteLabel = (TextView) this.findView(R.id.iiililiill40);
        controlPanel = (ViewGroup) this.findView(R.id.lllllillli3);
        closeIcon = (ImageView) this.findView(R.id.iiiliiiili9);
    }

    @Override
    public void initData() {
        super.initData();
        // Any mode other than 0 highlights satellite; no 3D case is needed, because is3dMode
        // starts false.
        if (mapLayerMode == 0) {
            normalIcon.setBackgroundResource(R.mipmap.liiiiii4);
            trafficLabel2.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteIcon.setBackgroundResource(R.mipmap.iiiiilllli9);
            satelliteLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The banner is drawn inside controlPanel, the same panel that hidePanels hides.
        DialogOptions dialogOptions = new DialogOptions()
                .setMessage(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setContainer(controlPanel);
        AdHelper.loadBannerAd(getActivity(), dialogOptions, new AdListener() {
            @Override
            public void onError(int i, String str) {
                super.onError(i, str);
                // A failed load hides the panel and close icon.
                MapLayerFragment.hidePanelsOf(MapLayerFragment.this);
            }

            @Override
            public void onUpdated(boolean z, @NonNull @UiAnnotation QueueMessage adInfo) {
                super.onUpdated(z, adInfo);
                // An update callback hides them as well, while onLoaded leaves them showing.
                MapLayerFragment.hidePanelsOf(MapLayerFragment.this);
            }

            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                super.onLoaded(adInfo);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Each button passes the activity, its view and its action to AdGate.clickWithAd.
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill45), () -> selectNormalMap());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliiill), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill61), () -> clearSelection());
        // checkAndProceed is inherited from the base page.
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill5i), () -> this.checkAndProceed());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiliiiili9), () -> resetView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillil5;
    }
}
