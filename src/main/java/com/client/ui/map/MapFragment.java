package com.client.ui.map;

import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.base.config.ActivityConfig;
import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;
import com.app.video.ApiResult;
import com.shared.bean.LocationDetail;
import com.common.web.WebPageOptions;
import com.app.util.KeyboardUtils;
import com.app.main.HomeActivity;
import com.tencent.mmkv.MMKV;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adinfo.AdInfoParser;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import app.ads4.AdCallbacks;

import appinfo.AppInfo;

import json.JsonUtils;

import app.ui3.ToastUtils;

import adconfig.Navigator;

import app.config4.BrowserLauncher;

import app.core.AppPrefs;

import app.permission.PermissionHelper;

import app.ads6.AdGate;

import app.webbridge3.AdManager;

import share.ShareHelper;

import you.yylxtour.xing.R;

public class MapFragment extends BaseTaskFragment {
    private TextView titleView;
    private TextView addressView;
    private ConstraintLayout bottomPanel;
    private RelativeLayout searchPanel;
    private MapView mapView;
    private EditText inputEdit;
    public boolean firstLocate = true;
    public boolean drawMode = false;
    public boolean routeMode = false;
    private SuggestionSearch suggestionSearch;
    public List<LatLng> points = new ArrayList<>();
    private int requestType = 0;
    private boolean locationReady;
    private TextView messageView;
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        MapAuthManager.getInstance().getConfig().detachLayer(mapView);
        suggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 显示广告并跳转页面
    private void showLaunchAds(JSONObject obj) {
        if (obj != null) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{})))
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            if (success) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            } else refreshLocationPage(MapFragment.this);
                        }
                    });
                else if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{})))
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            if (success) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            } else refreshLocationPage(MapFragment.this);
                        }
                    });
                else if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (activity != null && activity.ensureOverlay() != null) {
                        AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                            @Override
                            public void onAdEvent(String action, String adId) {
                                if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onClose() {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                activity.removeOverlay();
                            }

                            @Override
                            public void onError() {
                                refreshLocationPage(MapFragment.this);
                                activity.removeOverlay();
                            }
                        });
                    }
                } else if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (activity != null && activity.ensureOverlay() != null) {
                        AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                            @Override
                            public void onClose() {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                activity.removeOverlay();
                            }

                            @Override
                            public void onError() {
                                refreshLocationPage(MapFragment.this);
                                activity.removeOverlay();
                            }

                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onAdEvent(String action, String adId) {
                            }
                        });
                    }
                } else loadLocationPage();
            } else {
                if (obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            refreshLocationPage(MapFragment.this);
                        }
                    });
                } else loadLocationPage();
            }
        } else {
            loadLocationPage();
        }
    }

    public void checkAdAndShow() {
        if (AppInfo.isOpen() && !AppPrefs.getInstance().isEnabled())
            SdkInfoProvider.getInstance().fetchConfig(obj -> showLaunchAds(obj));
        else
            loadLocationPage();
    }

    public void toggleDrawMode() {
        bottomPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (drawMode) {
            drawMode = false;
            routeMode = true;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            addressView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            drawMode = true;
            routeMode = false;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            addressView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void toggleRouteMode() {
        bottomPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (routeMode) {
            routeMode = false;
            drawMode = true;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            addressView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            routeMode = true;
            drawMode = false;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            addressView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        bottomPanel = (ConstraintLayout) findView(R.id.iilillii);
        messageView = (TextView) findView(R.id.iiiillilil91);
        inputEdit = (EditText) findView(R.id.iiilllll);
        titleView = (TextView) findView(R.id.iiiillilil66);
        addressView = (TextView) findView(R.id.iiiillilil63);
        searchPanel = (RelativeLayout) findView(R.id.lilllili85);
        initMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliill;
    }

    @Override
    public void initData() {
        MapAuthManager.getInstance().getLocationData().observe(this, new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail location) {
                MapAuthManager.getInstance().getConfig().attachLayer(mapView, location);
                if (firstLocate) {
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 18f));
                    firstLocate = false;
                }
            }
        });
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{})))
            MapAuthManager.getInstance().getConfig().pause();
        MapAuthManager.getInstance().requestApproval(mapView, msg -> handleMessage(msg));
        suggestionSearch = SuggestionSearch.newInstance();
    }

    // 处理Message
    private boolean handleMessage(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        messageView.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), result.code, result.message));
        return false;
    }

    @Override
    public void initListeners() {
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill63), () -> checkAdAndShow());
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll6), () -> clearMapPoints());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil3), () -> requestPermissionThenToggleDraw());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil2), () -> requestPermissionThenToggleRoute());
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll5), () -> onCancelClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiiliii), () -> openHelpPage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil4), () -> ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil0), () -> openUserPage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil7), () -> openServicePage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil1), () -> doRequestType0());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil5), () -> doRequestType1());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil6), () -> doRequestType2());
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // 显示结果文本
            private void updateAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            // 显示结果文本
            private void updateRouteAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            // 显示结果文本
            private void updatePoiAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            // 显示结果文本
            private void updatePoiRouteAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            @Override
            public void onMapClick(LatLng latLng) {
                if (drawMode) {
                    points.add(latLng);
                    if (points.size() > 1)
                        MapAuthManager.getInstance().getConfig().drawPoints(getMapView(MapFragment.this), points.size() - 1, points, address -> updateAddress(address));
                    else
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), latLng, R.mipmap.ili5);
                }
                if (routeMode && points.size() < 2) {
                    points.add(latLng);
                    if (points.size() == 1)
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), latLng, R.mipmap.ili5);
                    else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), latLng, R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(getMapView(MapFragment.this), points, address -> updateRouteAddress(address));
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                if (drawMode) {
                    points.add(mapPoi.getPosition());
                    if (points.size() > 1)
                        MapAuthManager.getInstance().getConfig().drawPoints(getMapView(MapFragment.this), points.size() - 1, points, address -> updatePoiRouteAddress(address));
                    else
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili5);
                }
                if (routeMode && points.size() < 2) {
                    points.add(mapPoi.getPosition());
                    if (points.size() == 1)
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili5);
                    else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(getMapView(MapFragment.this), points, address -> updatePoiAddress(address));
                    }
                }
            }
        });
        MapAuthManager.getInstance().getLocationResult().observe(getActivity(), new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo info) {
                if (locationReady) requestSearchResult(null);
            }
        });
    }

    private void clearMapPoints() {
        addressView.setText(routeMode ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}));
        points.clear();
        mapView.getMap().clear();
    }

    private void openUserPage() {
        WebPageOptions object = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), object);
    }

    private void requestActionAd(String action) {
        if (AppPrefs.getInstance().isEnabled()) return;
        SdkInfoProvider.getInstance().fetchConfig(obj -> showActionAd(action, obj));
    }

    private void showActionAd(String action, JSONObject obj) {
        if (obj != null) {
            if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                KeyboardUtils.hideKeyboard(inputEdit);
                AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    private void requestCountdown() {
        if (!AppPrefs.getInstance().isEnabled()) return;
        SdkInfoProvider.getInstance().fetchConfig(obj -> startCountdown(obj));
    }

    // 开启倒数
    private void startCountdown(JSONObject obj) {
        if (obj != null && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && countDownTimer == null) {
            countDownTimer = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            };
            countDownTimer.start();
        }
    }

    private void doRequestType1() {
        requestType = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{})))
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onPermissionResultType1(permissions, grantResults));
        else requestSearchResult(null);
    }

    private void openServicePage() {
        WebPageOptions object = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), object);
    }

    private void openHelpPage() {
        WebPageOptions object = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), object);
    }

    private void doRequestType2() {
        requestType = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{})))
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onPermissionResultType2(permissions, grantResults));
        else requestSearchResult(null);
    }

    private void doRequestType0() {
        requestType = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onPermissionResultType0(permissions, grantResults));
        else requestSearchResult(null);
    }

    private void openLocationPage(JSONObject obj) {
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
            if (location != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));
                if (obj != null && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                    Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
                else Navigator.getInstance().openFirstPage(getActivity());
            }
        } else
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onOpenPermissionResult(obj, permissions, grantResults));
    }

    private void loadLocationPage() {
        SdkInfoProvider.getInstance().fetchConfig(obj -> openLocationPage(obj));
    }

    private void requestSearchResult(SuggestionResult.SuggestionInfo searchKey) {
        SdkInfoProvider.getInstance().fetchConfig(obj -> openSearchResult(searchKey, obj));
    }

    private void openSearchResult(SuggestionResult.SuggestionInfo searchKey, JSONObject obj) {
        locationReady = false;
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
        if (location != null) {
            if (location.poiList == null || location.poiList.isEmpty()) {
                // 无POI时使用默认位置
                suggestionInfo.city = FogDecoder.decode(new byte[]{}, new byte[]{});
                suggestionInfo.key = FogDecoder.decode(new byte[]{}, new byte[]{});
                suggestionInfo.pt = new LatLng(39.9075, 116.3914);
            } else {
                suggestionInfo.city = location.city;
                suggestionInfo.key = location.poiList.get(0).getName();
                suggestionInfo.pt = new LatLng(location.latitude, location.longitude);
            }
            if (obj != null && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false))
                Navigator.getInstance().openDetailPage(getActivity(), requestType, suggestionInfo, searchKey);
            else
                Navigator.getInstance().openListPage(getActivity(), requestType, suggestionInfo, searchKey);
        } else {
            if (searchKey != null && FogDecoder.decode(new byte[]{}, new byte[]{}).equals(searchKey.key))
                return;
            suggestionInfo.city = FogDecoder.decode(new byte[]{}, new byte[]{});
            suggestionInfo.key = FogDecoder.decode(new byte[]{}, new byte[]{});
            suggestionInfo.pt = new LatLng(39.9075, 116.3914);
            if (obj != null && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false))
                Navigator.getInstance().openDetailPage(getActivity(), requestType, suggestionInfo, searchKey);
            else
                Navigator.getInstance().openListPage(getActivity(), requestType, suggestionInfo, searchKey);
        }
    }

    private void requestPermissionThenToggleDraw() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) MapAuthManager.getInstance().getConfig().pause();
            });
        }
        toggleDrawMode();
    }

    private void requestPermissionThenToggleRoute() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) MapAuthManager.getInstance().getConfig().pause();
            });
        }
        toggleRouteMode();
    }

    private void onOpenPermissionResult(JSONObject obj, String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) MapAuthManager.getInstance().getConfig().pause();
        if (obj != null && obj.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
            Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
        else Navigator.getInstance().openFirstPage(getActivity());
    }

    private void onPermissionResultType0(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            locationReady = true;
        } else requestSearchResult(null);
    }

    private void onPermissionResultType1(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            locationReady = true;
        } else requestSearchResult(null);
    }

    private void onPermissionResultType2(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            locationReady = true;
        } else requestSearchResult(null);
    }

    private void onCancelClick() {
        showBottomPanel();
    }

    public static TextView getAddressView(MapFragment fragment) {
        return fragment.addressView;
    }

    public static void refreshLocationPage(MapFragment fragment) {
        fragment.loadLocationPage();
    }

    public static MapView getMapView(MapFragment fragment) {
        return fragment.mapView;
    }

    // 初始化地图
    public void initMap() {
        // 隐藏缩放按钮和比例尺，百度logo居中置底
        RelativeLayout child = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapOptions.mapType(BaiduMap.MAP_TYPE_NORMAL);
        if (getActivity() != null) {
            mapView = new MapView(MainApplication.instance, mapOptions);
            child.addView(mapView, 0, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * 显示底部面板
     */
    public void showBottomPanel() {
        drawMode = false;
        routeMode = false;
        points.clear();
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        if (AppPrefs.getInstance().isEnabled()) {
            if (visible)
                requestCountdown();
            else if (countDownTimer != null)
                countDownTimer.cancel();
        }
    }
}
