package app.location;

import android.location.Location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.AreaUtil;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sdk.init.SdkManager;
import com.app.entity.LocationInfo;
import com.shared.bean.LocationDetail;
import com.common.util.context.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.common2.LocationUtils;

import app.map.MapTrackLayer;

import app.core.AppPrefs;

import app.text.FogDecoder;

import appinfo.AppInfo;

import you.yylxtour.xing.R;

//   百度地图定位管理器
public class MapLocationManager implements MapTrackLayer {

    private static final String TAG = FogDecoder.decode(new byte[]{}, new byte[]{});

    private LocationClient locationClient;
    private LocationDetail locationInfo;
    private MyLocationData myLocationData;
    private LocationReceiver locationReceiver;


    private void drawPolyline(MapView mapView, LatLng start, LatLng end) {
        List<LatLng> pointLists = new ArrayList<>();
        pointLists.add(start);
        pointLists.add(end);
        PolylineOptions polylineOptions = new PolylineOptions().width(6)
                .color(mapView.getContext().getResources().getColor(R.color.iiilil1)).points(pointLists);
        mapView.getMap().addOverlay(polylineOptions);
    }


    private void drawText(MapView mapView, LatLng latLng, String text, int color) {
        TextOptions textOptions = new TextOptions()
                .text(text)
                .fontSize(40)
                .fontColor(color)
                .rotate(0)
                .position(latLng);
        mapView.getMap().addOverlay(textOptions);
    }

    public interface ResultCallback {
        void onResult(String result);
    }


    @Override
    public void drawPoints(MapView mapView, int size, List<LatLng> list, ResultCallback resultCallback) {
        LatLng last = list.get(size - 1);
        LatLng start = list.get(size);
        addPoint(mapView, start, R.mipmap.ili4);
        drawPolyline(mapView, last, start);
        if (last != null && start != null) {
            int dis = (int) DistanceUtil.getDistance(last, start);
            double avgLat = (last.latitude + start.latitude) / 2;
            double avgLng = (last.longitude + start.longitude) / 2;
            LatLng latLng = new LatLng(avgLat, avgLng);
            resultCallback.onResult(dis + "");
            drawText(mapView, latLng, dis + "", mapView.getContext().getResources().getColor(com.kwad.sdk.R.color.black));
        }
    }


    @Override
    public LocationDetail getLayer() {
        if (locationInfo != null) {
            if (locationInfo.latitude == 0 || locationInfo.longitude == 0) {
                Location lastLocation = LocationUtils.getLastLocation(ContextHolder.context);
                if (lastLocation != null) {
                    locationInfo.latitude = lastLocation.getLatitude();
                    locationInfo.longitude = lastLocation.getLongitude();
                }
            }
        }
        return locationInfo;
    }


    @Override
    public void clearLayer() {
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.restart();
            }
        }
    }

    @Override
    public void addPoint(MapView mapView, LatLng point, int point_icon) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(point_icon);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .draggable(true)//是否可拖拽
                .flat(true)//是否贴地平面
                .alpha(1);//透明度0～1
        mapView.getMap().addOverlay(option);
    }

    @Override
    public void addPolyline(MapView mapView, List<LatLng> pointLists, ResultCallback resultCallback) {
        List<LatLng> list = new ArrayList<>();
        LatLng point1 = pointLists.get(0);
        LatLng point2 = pointLists.get(1);

        double lat1 = point1.latitude;
        double lat2 = point2.latitude;
        double lng1 = point1.longitude;
        double lng2 = point2.longitude;

        double maxLatitude = Math.max(lat1, lat2);
        double minLatitude = Math.min(lat1, lat2);
        double maxLongitude = Math.max(lng1, lng2);
        double minLongitude = Math.min(lng1, lng2);

        LatLng latLng1 = new LatLng(maxLatitude, maxLongitude);
        LatLng latLng2 = new LatLng(minLatitude, minLongitude);
        //面积单位为平方米
        int area = (int) AreaUtil.calculateArea(latLng1, latLng2);
        //设置多边形经纬度
        LatLng latLng3 = new LatLng(maxLatitude, minLongitude);
        LatLng latLng4 = new LatLng(minLatitude, maxLongitude);

        list.add(latLng1);
        list.add(latLng3);
        list.add(latLng2);
        list.add(latLng4);

        PolygonOptions polygonOptions = new PolygonOptions()
                .points(list)
                .fillColor(mapView.getContext().getResources().getColor(R.color.iiilil0))
                .stroke(new Stroke(6, mapView.getContext().getResources().getColor(R.color.iiilil1)));
        mapView.getMap().addOverlay(polygonOptions);

        double avgLat = (maxLatitude + minLatitude) / 2;
        double avgLng = (maxLongitude + minLongitude) / 2;
        area = area / 1000000;//平方米换成平方公里
        if (area == 0) {
            area = 1;
        }

        drawText(mapView, new LatLng(avgLat, avgLng), area + FogDecoder.decode(new byte[]{}, new byte[]{}), mapView.getContext().getResources().getColor(com.kwad.sdk.R.color.white));
        resultCallback.onResult(area + FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void detachLayer(MapView mapView) {
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.getMap().setMyLocationEnabled(false);
            mapView.onDestroy();
        }
    }

    @Override
    public void pause() {
        try {
            if (locationClient == null) {
                locationInfo = new LocationDetail();
                locationClient = new LocationClient(ContextHolder.context);
                //声明LocationClient类实例并配置定位参数
                LocationClientOption locationOption = new LocationClientOption();
                locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                locationOption.setOpenGnss(true);
                locationOption.setCoorType(FogDecoder.decode(new byte[]{}, new byte[]{}));
                locationOption.setScanSpan(100000);//设置发起定位请求的间隔单位ms
                locationOption.setIsNeedAddress(true);//设置是否需要地址信息
                locationOption.setIsNeedLocationPoiList(true);//设置是否需要返回位置POI信息
                locationOption.setIsNeedLocationDescribe(true);
                locationClient.setLocOption(locationOption);
                if (locationReceiver == null) {
                    locationReceiver = new LocationReceiver();
                }
                locationClient.registerLocationListener(locationReceiver);
                locationClient.start();
            } else {
                if (!locationClient.isStarted()) {
                    clearLayer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    public void attachLayer(MapView mapView, LocationDetail locationInfo) {
        if (mapView != null) {
            //开启定位图层
            mapView.getMap().setMyLocationEnabled(true);
            myLocationData = new MyLocationData.Builder()
                    .accuracy(locationInfo.radius)
                    .direction(locationInfo.direction)
                    .latitude(locationInfo.latitude)
                    .longitude(locationInfo.longitude).build();
            //设置定位数据
            mapView.getMap().setMyLocationData(myLocationData);
        }
    }


    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
            locationInfo.latitude = bdLocation.getLatitude();
            locationInfo.longitude = bdLocation.getLongitude();
            locationInfo.locationDescribe = bdLocation.getLocationDescribe();
            locationInfo.addr = bdLocation.getAddrStr();
            locationInfo.country = bdLocation.getCountry();
            locationInfo.province = bdLocation.getProvince();
            locationInfo.city = bdLocation.getCity();
            locationInfo.cityCode = bdLocation.getCityCode();
            locationInfo.district = bdLocation.getDistrict();
            locationInfo.street = bdLocation.getStreet();
            locationInfo.adcode = bdLocation.getAdCode();
            locationInfo.town = bdLocation.getTown();
            locationInfo.poiList = bdLocation.getPoiList();
            MapAuthManager.getInstance().setLocationData(locationInfo);
            MapAuthManager.getInstance().setAuthKey(locationInfo.city);
            LocationInfo info = new LocationInfo(bdLocation);
            AppPrefs.getInstance().saveConfig(info);
            MapAuthManager.getInstance().setApprovalResult(info);
            // 定位开关关闭或不在定位状态时停止定位
            if (!SdkManager.getInstance().getSettings().isLocationEnabled() || !AppInfo.isLocating()) {
                locationClient.stop();
            }
        }
    }

}
