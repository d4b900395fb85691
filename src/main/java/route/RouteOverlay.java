package route;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import overlay.BaseOverlay;

public class RouteOverlay extends BaseOverlay {

    private boolean useNewSteps;
    private MassTransitRouteLine routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }


    private BitmapDescriptor stepIcon(TransitStep step) {

        BitmapDescriptor icon = null;

        switch (step.getVehileType()) {

            case ESTEP_BUS:
            case ESTEP_COACH:
            case ESTEP_DRIVING:
            case ESTEP_PLANE:
                icon = BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                break;
            case ESTEP_TRAIN:
                icon = BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                break;
            case ESTEP_WALK:
                icon = BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                break;
        }

        return icon;
    }

    public void setRouteLine(MassTransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setUseNewSteps(boolean useNewSteps) {
        this.useNewSteps = useNewSteps;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {

        if (routeLine == null) return null;

        List<OverlayOptions> options = new ArrayList<>();
        List<List<TransitStep>> newSteps = routeLine.getNewSteps();

        if (useNewSteps) {

            // Only the first step of each group is drawn.
            for (int i = 0; i < newSteps.size(); i++) {

                TransitStep step = newSteps.get(i).get(0);

                Bundle markerBundle = new Bundle();
                markerBundle.putInt(FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), i + 1);

                if (step.getStartLocation() != null) {
                    options.add(new MarkerOptions()
                        .position(step.getStartLocation())
                        .anchor(0.5f, 0.5f).zIndex(10)
                        .extraInfo(markerBundle)
                        .icon(stepIcon(step)));
                }

                if (i == newSteps.size() - 1 && step.getEndLocation() != null) {
                    options.add(new MarkerOptions()
                        .position(step.getEndLocation())
                        .anchor(0.5f, 0.5f).zIndex(10)
                        .icon(stepIcon(step)));
                }
            }


            for (int i = 0; i < newSteps.size(); i++) {

                TransitStep step = newSteps.get(i).get(0);

                int lineColor = Color.argb(178, 88, 208, 0);

                if (step.getVehileType() != TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                    lineColor = Color.argb(178, 0, 78, 255);
                }

                if (getLineColor() != 0) {
                    lineColor = getLineColor();
                }

                if (step.getWayPoints() != null) {
                    options.add(new PolylineOptions()
                        .points(step.getWayPoints())
                        .width(10).color(lineColor).zIndex(0));
                }
            }
        } else {

            int count = 0;
            for (int i = 0; i < newSteps.size(); i++) {
                count += newSteps.get(i).size();
            }

            for (int i = 0, t = 1; i < newSteps.size(); i++) {
                for (int j = 0; j < newSteps.get(i).size(); j++) {

                    TransitStep step = newSteps.get(i).get(j);

                    Bundle markerBundle = new Bundle();
                    markerBundle.putInt(FogDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ), t);

                    if (step.getStartLocation() != null) {
                        options.add(new MarkerOptions()
                            .position(step.getStartLocation())
                            .anchor(0.5f, 0.5f).zIndex(10)
                            .extraInfo(markerBundle)
                            .icon(stepIcon(step)));
                    }

                    if (t == count && step.getEndLocation() != null) {
                        options.add(new MarkerOptions()
                            .position(step.getEndLocation())
                            .anchor(0.5f, 0.5f).zIndex(10)
                            .icon(stepIcon(step)));
                    }

                    t++;
                }
            }


            for (int i = 0; i < newSteps.size(); i++) {
                for (int j = 0; j < newSteps.get(i).size(); j++) {

                    TransitStep step = newSteps.get(i).get(j);

                    int lineColor = Color.argb(178, 88, 208, 0);

                    if (step.getVehileType() != TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                        lineColor = Color.argb(178, 0, 78, 255);
                    }

                    if (getLineColor() != 0) {
                        lineColor = getLineColor();
                    }

                    if (step.getWayPoints() != null) {
                        options.add(new PolylineOptions()
                            .points(step.getWayPoints())
                            .width(10).color(lineColor).zIndex(0));
                    }
                }
            }
        }

        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {

            BitmapDescriptor bitmapDescriptor = getStartIcon() != null ? getStartIcon()
                : BitmapDescriptorFactory.fromAssetWithDpi(
                FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));

            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                .icon(bitmapDescriptor).zIndex(10));
        }


        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {

            BitmapDescriptor bitmapDescriptor = getEndIcon() != null ? getEndIcon()
                : BitmapDescriptorFactory.fromAssetWithDpi(
                FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));

            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                .icon(bitmapDescriptor).zIndex(10));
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

    public BitmapDescriptor getEndIcon() {
        return null;
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public int getLineColor() {
        return 0;
    }
}
