/*
 * Turns a driving route into Baidu map overlays and handles clicks on them. getOverlayOptions
 * builds an entrance marker for each step, an exit marker for the last step, start and terminal
 * markers, and one polyline through all waypoints that carries traffic texture indices. setRoute
 * must be called first, or null is returned. The click handlers match the clicked object against
 * BaseOverlay's overlayList. A step marker click passes the step index stored in the marker to
 * onStepClick, and a polyline click sets the route line's focus.
 */
package app.map.route;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.text.Strings.FogDecoder;

import overlay.BaseOverlay;

public class DrivingRouteOverlay extends BaseOverlay {

    /**
     * Set only by setRoute; while it is null, getOverlayOptions has nothing to draw.
     */
    private DrivingRouteLine route = null;

    /**
     * Holds the last state passed to setPolylineFocus, whether it came from a polyline click or a
     * direct call.
     */
    public boolean focused = false;

    public DrivingRouteOverlay(BaiduMap p_BaiduMap) {
        super(p_BaiduMap);
    }

    @Override
    public final boolean onMarkerClick(final Marker p_Marker) {
        // Only markers with extra info reach onStepClick. In this class that means the step
        // entrance markers; the exit, start and terminal markers carry none and are skipped. The
        // click is always reported as handled.
        for (Overlay t_Overlay : overlayList) {
            if (t_Overlay instanceof Marker && t_Overlay.equals(p_Marker)) {
                if (p_Marker.getExtraInfo() == null) {
                    continue;
                }
                onStepClick(p_Marker.getExtraInfo().getInt(FogDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return true;
    }


    @Override
    public boolean onPolylineClick(Polyline p_Polyline) {
        // Focus becomes true when the clicked polyline is one of this overlay's and false
        // otherwise, so a click on any other line drops this route's focus.
        boolean t_State = false;
        for (Overlay t_Overlay : overlayList) {
            if (t_Overlay instanceof Polyline && t_Overlay.equals(p_Polyline)) {
                t_State = true;
                break;
            }
        }
        setPolylineFocus(t_State);
        return true;
    }


    /**
     * stepIndex is the position stored in the entrance marker's bundle. The step is looked up, and
     * the result is false for every step.
     */
    public boolean onStepClick(int stepIndex) {
        if (route.getAllStep() != null && route.getAllStep().get(stepIndex) != null) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }


    public void setRoute(DrivingRouteLine route) {
        this.route = route;
    }


    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // Without a route, null is returned rather than an empty list.
        if (route == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
                Bundle b = new Bundle();
                // Stores the step's list position under the same decoded key that onMarkerClick
                // reads back, which ties each marker click to its step.
                b.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), route.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // Entrance markers sit at zIndex 10, above the polyline at 0. They are rotated
                    // by 360 minus the step direction, e.g. a direction of 90 gives a rotation of
                    // 270.
                    overlayOptionses.add(new MarkerOptions()
                            .position(step.getEntrance().getLocation())
                            .anchor(0.5f, 0.5f).zIndex(10)
                            .rotate(360 - step.getDirection())
                            .extraInfo(b)
                            .icon(BitmapDescriptorFactory
                                    .fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}))));
                }
                // Only the last step gets an exit marker. It carries no bundle, so clicking it
                // never reaches onStepClick.
                if (route.getAllStep().indexOf(step) == route.getAllStep().size() - 1 && step
                        .getExit() != null) {
                    overlayOptionses.add(new MarkerOptions()
                            .position(step.getExit().getLocation())
                            .anchor(0.5f, 0.5f).zIndex(10)
                            .icon(BitmapDescriptorFactory
                                    .fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
        }
        // A non-null getStartIcon wins; null falls back to the asset icon. The terminal marker
        // below follows the same rule.
        if (route.getStarting() != null) {
            overlayOptionses.add(new MarkerOptions()
                    .position(route.getStarting().getLocation())
                    .icon(getStartIcon() != null
                            ? getStartIcon()
                            : BitmapDescriptorFactory
                                    .fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));
        }
        if (route.getTerminal() != null) {
            overlayOptionses.add(new MarkerOptions()
                    .position(route.getTerminal().getLocation())
                    .icon(getTerminalIcon() != null
                            ? getTerminalIcon()
                            : BitmapDescriptorFactory
                                    .fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));
        }
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> driverStepList = route.getAllStep();
            int n = driverStepList.size();
            List<LatLng> latLngList = new ArrayList<>();
            ArrayList<Integer> indexList = new ArrayList<>();

            // Joins the waypoints of all steps into one list, dropping the last waypoint of every
            // step except the final one. For example, steps with 3, 4 and 2 waypoints give 2 + 3 +
            // 2 = 7 points.
            for (int i = 0; i < n; ++i) {
                if (i == n - 1) {
                    latLngList.addAll(driverStepList.get(i).getWayPoints());
                } else {
                    List<LatLng> subLatLngList = driverStepList.get(i).getWayPoints()
                            .subList(0, driverStepList.get(i).getWayPoints().size() - 1);
                    latLngList.addAll(subLatLngList);
                }
                int stepLength = driverStepList.get(i).getWayPoints().size();

                // Traffic values from all steps are appended in step order to one index list,
                // which becomes the polyline's textureIndex.
                if (driverStepList.get(i).getTrafficList() != null
                        && driverStepList.get(i).getTrafficList().length > 0) {
                    for (int j = 0; j < driverStepList.get(i).getTrafficList().length; ++j) {
                        indexList.add(driverStepList.get(i).getTrafficList()[j]);
                    }
                }
            }

            // The dotted line and the custom traffic textures are switched on together, and only
            // when at least one traffic value exists.
            boolean hasTraffic = (indexList.size() > 0);
            // A getLineColor of 0 picks the default semi-transparent blue, so an override cannot
            // choose the colour value 0 itself.
            PolylineOptions polylineOption = new PolylineOptions()
                    .points(latLngList)
                    .textureIndex(indexList)
                    .width(7)
                    .dottedLine(hasTraffic)
                    .focus(true)
                    .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255))
                    .zIndex(0);
            if (hasTraffic) {
                polylineOption.customTextureList(getTrafficTextures());
            }
            overlayOptionses.add(polylineOption);
        }
        return overlayOptionses;
    }


    /**
     * Stops at the first Polyline in overlayList. getOverlayOptions adds just one route line,
     * after all the markers.
     */
    public void setPolylineFocus(boolean p_State) {
        focused = p_State;
        for (Overlay t_Overlay : overlayList) {
            if (t_Overlay instanceof Polyline) {
                ((Polyline)t_Overlay).setFocus(p_State);
                break;
            }
        }
    }


    /**
     * Builds five new descriptors on each call. Their order matters, because the traffic index
     * values select textures by position.
     */
    public List<BitmapDescriptor> getTrafficTextures() {
        List<BitmapDescriptor> t_CustomTexturesListColor = new ArrayList<>();
        t_CustomTexturesListColor.add(BitmapDescriptorFactory.fromAsset(FogDecoder.decode(new byte[]{}, new byte[]{})));
        t_CustomTexturesListColor.add(BitmapDescriptorFactory.fromAsset(FogDecoder.decode(new byte[]{}, new byte[]{})));
        t_CustomTexturesListColor.add(BitmapDescriptorFactory
                .fromAsset(FogDecoder.decode(new byte[]{}, new byte[]{})));
        t_CustomTexturesListColor
                .add(BitmapDescriptorFactory.fromAsset(FogDecoder.decode(new byte[]{}, new byte[]{})));
        t_CustomTexturesListColor.add(BitmapDescriptorFactory.fromAsset(FogDecoder.decode(new byte[]{}, new byte[]{})));
        return t_CustomTexturesListColor;
    }


    /**
     * Returns null, which makes getOverlayOptions use its asset icon for the terminal marker;
     * getStartIcon does the same for the start marker.
     */
    public BitmapDescriptor getTerminalIcon() {
        return null;
    }


    /**
     * Returns 0, which means no custom colour, so getOverlayOptions uses its default.
     */
    public int getLineColor() {
        return 0;
    }


    public BitmapDescriptor getStartIcon() {
        return null;
    }

}
