/*
 * Turns a Baidu map TransitRouteLine into marker and polyline options for BaseOverlay to draw.
 * setRoute must be called before getOverlayOptions, which returns null while no route is set.
 * Entrance markers carry their step's index in a Bundle, which onMarkerClick reads back to call
 * onStepClicked. getStartingIcon, getTerminalIcon and getCustomColor are hooks whose null or zero
 * result selects the built-in asset or color.
 */
package app.map.transit;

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
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

import overlay.BaseOverlay;
import app.text.FogDecoder;

/**
 * 用于显示公交换乘路线的Overlay
 *
 */
public class TransitOverlay extends BaseOverlay {

    /**
     * Null until setRoute is called, which getOverlayOptions treats as nothing to draw.
     */
    private TransitRouteLine route = null;

    public TransitOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /***
     *
     * 获取自定义的起点图标
     *
     * @return 图标
     */
    public BitmapDescriptor getStartingIcon() {
        // Returning null makes getOverlayOptions fall back to a bundled asset for the start
        // marker.
        return null;
    }

    /***
     *
     * 获取自定义的终点图标
     *
     * @return 图标
     */
    public BitmapDescriptor getTerminalIcon() {
        // Returning null makes getOverlayOptions fall back to a bundled asset for the end marker.
        return null;
    }

    /***
     *
     * 获取自定义的路线颜色
     *
     * @return 颜色
     */
    public int getCustomColor() {
        // Zero means no custom color; a nonzero result replaces the default for every step line,
        // walking steps included.
        return 0;
    }

    private BitmapDescriptor stepIcon(TransitRouteLine.TransitStep step){
        switch (step.getStepType()) {
            case BUSLINE:
                return BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}));
            case SUBWAY:
                return BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}));
            case WAKLING:
                return BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Step types other than these three yield null.
        return null;
    }

    /**
     * 覆写此方法以改变默认点击行为
     *
     * @param i 被点击的点在 Step 中的索引
     * @return true--事件已经处理，false--事件未处理
     */
    public boolean onStepClicked(int i) {
        // i is the index stored in an entrance marker's Bundle by getOverlayOptions; this version
        // returns false whatever i is.
        if (route.getAllStep() != null && route.getAllStep().get(i) != null){
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }

    /**
     * 设置路线数据
     * @param routeOverlay 路线型数据
     */
    public void setRoute(TransitRouteLine routeOverlay){
        this.route = routeOverlay;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<OverlayOptions>();

        // step节点
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            for (TransitRouteLine.TransitStep step : route.getAllStep()) {
                Bundle b = new Bundle();
                // The index comes from indexOf, the position of the first equal step, and is
                // stored under a decoded key that onMarkerClick reads with the same decode call.
                b.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), route.getAllStep().indexOf(step));

                // 每个 step 的入口节点
                if (step.getEntrance() != null) {
                    // Entrance markers sit above lines (zIndex 10 against 0) and are the only
                    // markers given extraInfo, so only they lead to onStepClicked.
                    OverlayOptions option = new MarkerOptions()
                            .position(step.getEntrance().getLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .extraInfo(b)
                            .icon(stepIcon(step));
                    overlayList.add(option);
                }
                // Only the last step also gets an exit marker, so a route of three steps yields up
                // to three entrance markers plus one exit marker.
                if (route.getAllStep().indexOf(step) == route.getAllStep().size() - 1
                        && step.getExit() != null) {
                    OverlayOptions option = new MarkerOptions()
                            .position(step.getExit().getLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .icon(stepIcon(step));
                    overlayList.add(option);
                }
            }
        }
        // 绘制起终点图标
        if (route.getStarting() != null) {
            // getStartingIcon is called twice; when it returns null the asset fallback is used
            // instead.
            OverlayOptions ooA = new MarkerOptions()
                    .position(route.getStarting().getLocation())
                    .icon(getStartingIcon() != null ? getStartingIcon() : BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{})))
                    .zIndex(10);
            overlayList.add(ooA);
        }
        if (route.getTerminal() != null) {
            OverlayOptions ooB = new MarkerOptions()
                    .position(route.getTerminal().getLocation())
                    .icon(getTerminalIcon() != null ? getTerminalIcon() : BitmapDescriptorFactory.fromAssetWithDpi(FogDecoder.decode(new byte[]{}, new byte[]{})))
                    .zIndex(10);
            overlayList.add(ooB);
        }

        // 绘制路线线条
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            for (TransitRouteLine.TransitStep step : route.getAllStep()) {
                // Steps without way points draw no line but may still have received markers above.
                if (step.getWayPoints() == null) {
                    continue;
                }

                // 设置路线颜色，WAKLING用不同的颜色区分
                int color;
                if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    // Walking defaults to semi-transparent green and other steps to
                    // semi-transparent blue; alpha 178 of 255 is about 70 percent opacity.
                    color = Color.argb(178, 88, 208, 0);
                    if (getCustomColor() != 0){
                        color = getCustomColor();
                    }
                } else {
                    if (getCustomColor() != 0){
                        color = getCustomColor();
                    } else {
                        color = Color.argb(178, 0, 78, 255);
                    }
                }

                // Width 10 and zIndex 0 keep every line beneath the zIndex-10 markers.
                OverlayOptions mPolyline = new PolylineOptions().points(step
                        .getWayPoints()).width(10).color(color).zIndex(0);
                overlayList.add(mPolyline);
            }

        }

        return overlayList;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Each overlay already drawn is scanned; a match with extraInfo reads its step index and
        // calls onStepClicked, so tapping the second step's entrance marker passes 1.
        for (Overlay mMarker : overlayList) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    int index = marker.getExtraInfo().getInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    onStepClicked(index);
                }
            }
        }
        // Returns true for every marker, whether or not it belongs to this overlay, and ignores
        // onStepClicked's result.
        return true;
    }

}
