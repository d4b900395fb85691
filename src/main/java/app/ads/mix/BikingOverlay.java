package app.ads.mix;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.List;

import overlay.BaseOverlay;

/**
 * A biking route on the map: its line, with markers at the start and the end.
 */
public class BikingOverlay extends BaseOverlay {

    private BikingRouteLine route;

    public BikingOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine route) {
        this.route = route;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return route == null ? null : routeOptions(route);
    }
}
