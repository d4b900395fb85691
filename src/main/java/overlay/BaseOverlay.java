package overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.R;

/**
 * A group of map overlays made from one route: put on the map, taken off, and fitted to the screen together.
 */
public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap baiduMap;
    protected final List<Overlay> overlayList = new ArrayList<>();

    public BaseOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                overlayList.add(baiduMap.addOverlay(option));
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlayList) {
            overlay.remove();
        }
        overlayList.clear();
    }

    // The route's line through its steps' way points, with markers at the start and the end
    protected List<OverlayOptions> routeOptions(RouteLine<? extends RouteStep> route) {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : route.getAllStep()) {
            List<LatLng> wayPoints = step.getWayPoints();
            points.addAll(points.isEmpty() ? wayPoints : wayPoints.subList(1, wayPoints.size()));
        }
        if (points.size() > 1) {
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        if (route.getStarting() != null) {
            options.add(new MarkerOptions().position(route.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ili5)).zIndex(10));
        }
        if (route.getTerminal() != null) {
            options.add(new MarkerOptions().position(route.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ili4)).zIndex(10));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    // Moves the camera so that every marker and line of the group shows
    public void zoomToSpan() {
        if (baiduMap == null || overlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }
}
