/*
 * Declares how a track layer works with a Baidu MapView: attaching and detaching a LocationDetail
 * layer, drawing points and polylines with a MapLocationManager callback, and pausing, resuming,
 * clearing and returning the layer.
 */
package app.map;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.shared.bean.LocationDetail;

import java.util.List;

import app.location.MapLocationManager;

public interface MapTrackLayer {
    void detachLayer(MapView mapView);
    void attachLayer(MapView mapView_, LocationDetail vectorLayer);
    void drawPoints(MapView mapView_, int recordId, List<LatLng> latlngs, MapLocationManager.ResultCallback callback);
    void addPoint(MapView mapView, LatLng latLng, int level);
    void addPolyline(MapView mapView, List<LatLng> latLngList, MapLocationManager.ResultCallback callback);
    void pause();
    void resume();
    void clearLayer();
    LocationDetail getLayer();
}
