package app.bridge;

import android.app.Activity;

import com.baidu.location.Poi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.shared.bean.LocationDetail;
import com.client.app.MainApplication;

import java.util.List;

import org.json.JSONObject;

import app.media.MapAuthManager;

import app.ads4.MapRouteController;

import app.pet.ui.RouteResultListener;

import app.ui3.ToastUtils;

import app.ads.mix.BikingOverlay;

import app.map.route.DrivingRouteOverlay;

import route.RouteOverlay;

import app.overlay.WalkingOverlay;

import json.JsonUtils;

import adconfig.Navigator;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

public class RouteSearchController implements MapRouteController {
    private static String logTag = FogDecoder.decode(new byte[]{}, new byte[]{});
    private MapView mapView;
    private RoutePlanSearch routeSearch;
    @Override
    public void destroy() {
        routeSearch.destroy();
    }

    @Override
    public void bindMapView(MapView mapView) {
        this.mapView = mapView;
        this.routeSearch = RoutePlanSearch.newInstance();
    }

    @Override
    public void searchRoute(LatLng startPt, LatLng endPt) {
        // 构建起点和终点节点
        PlanNode stNode = PlanNode.withLocation(startPt);
        PlanNode enNode = PlanNode.withLocation(endPt);

        // 发起步行路线搜索
        routeSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
    }

    @Override
    public void planRoute(int ridingtype, LatLng startPt, LatLng endPt) {
        // 设置起点和终点
        PlanNode stNode = PlanNode.withLocation(startPt);
        PlanNode enNode = PlanNode.withLocation(endPt);

        // 发起骑行路线检索
        routeSearch.bikingSearch(new BikingRoutePlanOption().from(stNode).to(enNode).ridingType(ridingtype));
    }


    @Override
    public void planMassTransit(MassTransitRoutePlanOption option,LatLng startPt, LatLng endPt) {
        PlanNode stNode = PlanNode.withLocation(startPt);
        PlanNode enNode = PlanNode.withLocation(endPt);
        routeSearch.masstransitSearch(option
                .from(stNode).to(enNode));
    }

    @Override
    public void showSuggestion(Activity activity, int requestCode, SuggestionResult.SuggestionInfo startInfo) {

        SdkInfoProvider.getInstance().requestData(new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
                SuggestionResult.SuggestionInfo si = new SuggestionResult.SuggestionInfo();
                if (location != null) {
                    List<Poi> poiList = location.poiList;
                    if (poiList != null && !poiList.isEmpty()) {
                        // 提取定位信息中的城市和地点
                        si.city = location.city;
                        si.key = poiList.get(0).getName();
                        si.pt = new LatLng(location.latitude, location.longitude);
                        if (response != null && response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            Navigator.getInstance().openDetailPage(activity, requestCode, si, startInfo);
                        } else {
                            Navigator.getInstance().openListPage(activity, requestCode, si, startInfo);
                        }
                    }
                    // 无 POI 信息，使用默认地点
                    else {
                        si.city = FogDecoder.decode(new byte[]{}, new byte[]{});
                        si.key = FogDecoder.decode(new byte[]{}, new byte[]{});
                        si.pt = new LatLng(39.9075, 116.3914); // 默认地点的经纬度
                        if (response != null) {
                            // 要获取的键名
                            String key = FogDecoder.decode(new byte[]{}, new byte[]{});
                            // 从 response 中根据键名获取对应的布尔值
                            boolean isActivate = response.optBoolean(key, false);
                            if (isActivate) {
                                Navigator.getInstance().openDetailPage(activity, requestCode, si, startInfo);
                            } else {
                                Navigator.getInstance().openListPage(activity, requestCode, si, startInfo);
                            }
                        } else {
                            Navigator.getInstance().openListPage(activity, requestCode, si, startInfo); // 默认进入列表页
                        }
                    }

                } else { // 无定位信息，起点尚不是默认地点时使用默认地点
                    if (startInfo == null
                            || !FogDecoder.decode(new byte[] {}, new byte[] {}).equals(startInfo.key)) {
                        si.city = FogDecoder.decode(new byte[] {}, new byte[] {});
                        si.key = FogDecoder.decode(new byte[] {}, new byte[] {});
                        si.pt = new LatLng(39.9075, 116.3914);
                        if (response != null) {
                            // 要获取的键名
                            String key = FogDecoder.decode(new byte[]{}, new byte[]{});
                            // 从 response 中根据键名获取对应的布尔值
                            boolean isActivate = response.optBoolean(key, false);
                            if (isActivate) {
                                Navigator.getInstance().openDetailPage(activity, requestCode, si, startInfo);
                            } else {
                                Navigator.getInstance().openListPage(activity, requestCode, si, startInfo);
                            }
                        } else {
                            Navigator.getInstance().openListPage(activity, requestCode, si, startInfo);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setRouteListener(RouteResultListener listener) {
        OnGetRoutePlanResultListener routePlanResultListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                String JsonUtiks = JsonUtils.toJson(result);
                getLogTag();
                String xixi = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtiks;
                WalkingOverlay overlay = null; // 初始化为 null
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[] {}, new byte[] {}));
                    listener.onWalkingRouteResult(null, null);
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                if (getMapView(RouteSearchController.this) != null) overlay = new WalkingOverlay(getMapView(RouteSearchController.this).getMap());
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    for (WalkingRouteLine line : result.getRouteLines()) {
                        String JsonUtils1 = JsonUtils.toJson(line);
                        getLogTag();
                        String xiha = FogDecoder.decode(new byte[] {}, new byte[] {}) + JsonUtils1;
                    }
                    listener.onWalkingRouteResult(overlay, result.getRouteLines()); // 传递 List<WalkingRouteLine>
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
                RouteOverlay overlay = null;
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    listener.onMassTransitRouteResult(null, null);
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                if (getMapView(RouteSearchController.this) != null) overlay = new RouteOverlay(getMapView(RouteSearchController.this).getMap());
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    for (MassTransitRouteLine line : result.getRouteLines()) {
                        String JsonUtils1 = JsonUtils.toJson(line);
                        getLogTag();
                        String xiha = FogDecoder.decode(new byte[] {}, new byte[] {}) + JsonUtils1;
                    }
                    listener.onMassTransitRouteResult(overlay, result.getRouteLines());
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                DrivingRouteOverlay overlay = null; // 初始化为 null
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    listener.onDrivingRouteResult(null, null);
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                overlay = new DrivingRouteOverlay(getMapView(RouteSearchController.this).getMap());
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    for (DrivingRouteLine line : result.getRouteLines()) {
                        String JsonUtils1 = JsonUtils.toJson(line);
                        getLogTag();
                        String xiha = FogDecoder.decode(new byte[] {}, new byte[] {}) + JsonUtils1;
                    }
                    listener.onDrivingRouteResult(overlay, result.getRouteLines()); // 传递 List<DrivingRouteLine>
                }
            }

            @Override
            public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                BikingOverlay overlay = null; // 初始化为 null
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    listener.onBikingRouteResult(null, null);
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                overlay = new BikingOverlay(getMapView(RouteSearchController.this).getMap());
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    for (BikingRouteLine line : result.getRouteLines()) {
                        String JsonUtils1 = JsonUtils.toJson(line);
                        getLogTag();
                        String xiha = FogDecoder.decode(new byte[] {}, new byte[] {}) + JsonUtils1;
                    }
                    listener.onBikingRouteResult(overlay, result.getRouteLines()); // 传递 List<BikingRouteLine>
                }
            }
        };
        routeSearch.setOnGetRoutePlanResultListener(routePlanResultListener);
    }

    @Override
    public void openNavigation(String startCity, String startKey, String endCity, String endKey) {
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(startCity, startKey);
        PlanNode enNode = PlanNode.withCityNameAndPlaceName(endCity, endKey);
        String lu = FogDecoder.decode(new byte[] {}, new byte[] {}) + startCity + "  " + startKey
                + FogDecoder.decode(new byte[] {}, new byte[] {}) + endCity + "  " + endKey;

        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));

    }

    public static MapView getMapView(RouteSearchController uwu) {
        return uwu.mapView;
    }

    public static String getLogTag() {
        return logTag;
    }
}
