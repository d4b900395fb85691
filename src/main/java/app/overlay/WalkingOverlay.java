package app.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

import overlay.BaseOverlay;

/**
 * A walking route on the map: its line, with markers at the start and the end.
 */
public class WalkingOverlay extends BaseOverlay {

    private WalkingRouteLine route;

    public WalkingOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine route) {
        this.route = route;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return route == null ? null : routeOptions(route);
    }
}
