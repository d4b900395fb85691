// Stand-in for the Baidu map SDK's map: no renderer; keeps the state the code sets (type, layers, camera,
// overlays, listeners) and hands it back. Taps on the MapView reach the click listeners through a plain
// Web Mercator projection of the camera.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    static final double EQUATOR_METRES = 40075016.686;
    private static final float MIN_ZOOM = 4;
    private static final float MAX_ZOOM = 21;

    final List<Overlay> overlays = new ArrayList<>();
    private final MapView view;
    private int mapType;
    private boolean trafficEnabled;
    private boolean heatMapEnabled;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12, 0, 0, null);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private onMapGestureListener gestureListener;

    BaiduMap(MapView view, int mapType) {
        this.view = view;
        this.mapType = mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /**
     * Always empty here, while the SDK returns the map's qualification text that is shown with the
     * map.
     */
    public String getMapMappingQualificationInfo() {
        return "";
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.change.apply(new MapStatus.Builder(status)).build();
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        LatLng target = next.target;
        // Latitude and longitude use the same degrees per pixel here, so away from the equator the
        // box spans more latitude than the SDK's Mercator-projected box. At zoom 12 that figure is
        // 360/(256*4096), about 0.000343 degrees, which gives about ±0.185 degrees of longitude
        // across the default 1080 px width.
        double degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
        double halfWidth = view.widthOrDefault() / 2.0 * degreesPerPixel;
        double halfHeight = view.heightOrDefault() / 2.0 * degreesPerPixel;
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(new LatLng(target.latitude + halfHeight, target.longitude + halfWidth))
                .include(new LatLng(target.latitude - halfHeight, target.longitude - halfWidth)).build();
        status = new MapStatus(target, zoom, next.overlook, next.rotate, bound);
        statusChanged();
    }

    void statusChanged() {
        if (gestureListener != null) {
            gestureListener.onMapStatusChangeFinish(status);
        }
    }

    public MapStatus getMapStatus() {
        if (status.bound == null) {
            setMapStatus(MapStatusUpdateFactory.zoomTo(status.zoom));
        }
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlay.visible = options.visible;
        overlay.extraInfo = options.extraInfo;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapGestureListener(onMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // A tap at view pixel (x, y): a marker within reach takes it, else the map does
    void tap(float x, float y) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, getMapStatus().zoom));
        LatLng point = new LatLng(status.target.latitude - (y - view.heightOrDefault() / 2.0) * degreesPerPixel,
                status.target.longitude + (x - view.widthOrDefault() / 2.0) * degreesPerPixel);
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker && markerClickListener != null && ((Marker) overlay).position != null
                    && Math.abs(((Marker) overlay).position.latitude - point.latitude) < 24 * degreesPerPixel
                    && Math.abs(((Marker) overlay).position.longitude - point.longitude) < 24 * degreesPerPixel
                    && markerClickListener.onMarkerClick((Marker) overlay)) {
                return;
            }
        }
        // Taps reach only onMapClick. Unlike the SDK, this stub never calls onMapPoiClick, because
        // it has no map labels.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface onMapGestureListener {
        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapTwoClick(Point a, Point b, MapStatus status);

        boolean onMapKneading(Point a, Point b, MapStatus status);

        boolean onMapScroll(Point a, Point b, MapStatus status);

        boolean onMapOverLooking(Point a, Point b, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
