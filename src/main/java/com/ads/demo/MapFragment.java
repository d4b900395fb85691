package com.ads.demo;

import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;
import com.baidu.location.Poi;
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
import com.shared.bean.LocationDetail;
import com.app.video.ApiResult;
import com.common.web.WebPageOptions;
import com.app.main.HomeActivity;
import com.app.util.KeyboardUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adinfo.AdInfoParser;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import app.webbridge3.AdManager.AdInteractionCallback;

import app.ads4.AdCallbacks.ClickListener;

import app.core.AppPrefs;

import app.ads6.AdGate;

import appinfo.AppInfo;

import json.JsonUtils;

import app.ui3.ToastUtils;

import adconfig.Navigator;

import app.config4.BrowserLauncher;

import app.permission.PermissionHelper;

import share.ShareHelper;

import you.yylxtour.xing.R;

public class MapFragment extends BaseTaskFragment {
    public boolean firstLocate = true;
    public boolean startPicking = false;
    public boolean endPicking = false;
    public List<LatLng> points = new ArrayList<>();
    private MapView mapView;
    private ConstraintLayout pickPanel;
    private RelativeLayout routePanel;
    private EditText etInput;
    private TextView tvSubtitle;
    private TextView tvAddress;
    private SuggestionSearch suggestionSearch;
    private TextView tvStatus;
    private boolean permissionGranted;
    private CountDownTimer adCountdown;
    private int pickType = 0;

    public static TextView getAddressView(MapFragment fragment) {
        return fragment.tvAddress;
    }

    private void onResetClick() {
        resetPicking();
    }

    private void onPickType1Permission(String[] ss, int[] is) {
        if (is[0] != -1) {
            MapAuthManager.getInstance().getConfig().pause();
            permissionGranted = true;
        } else {
            requestNavigation(null);
        }
    }

    private void openNavigationPage(SuggestionResult.SuggestionInfo suggestionInfo, JSONObject config) {
        permissionGranted = false;
        LocationDetail bdLocation = MapAuthManager.getInstance().getConfig().getLayer();
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        if (bdLocation != null) {
            List<Poi> poiList = bdLocation.poiList;
            if (poiList == null || poiList.isEmpty()) {
                // Fallback position when no POI is known
                info.city = FogDecoder.decode(new byte[]{}, new byte[]{});
                info.key = FogDecoder.decode(new byte[]{}, new byte[]{});
                info.pt = new LatLng(39.9075, 116.3914);
            } else {
                info.city = bdLocation.city;
                info.key = poiList.get(0).getName();
                info.pt = new LatLng(bdLocation.latitude, bdLocation.longitude);
            }
            if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openDetailPage(getActivity(), pickType, info, suggestionInfo);
            } else {
                Navigator.getInstance().openListPage(getActivity(), pickType, info, suggestionInfo);
            }
        } else if (suggestionInfo == null || !FogDecoder.decode(new byte[]{}, new byte[]{}).equals(suggestionInfo.key)) {
            // Fallback position when no location is available
            info.city = FogDecoder.decode(new byte[]{}, new byte[]{});
            info.key = FogDecoder.decode(new byte[]{}, new byte[]{});
            info.pt = new LatLng(39.9075, 116.3914);
            if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openDetailPage(getActivity(), pickType, info, suggestionInfo);
            } else {
                Navigator.getInstance().openListPage(getActivity(), pickType, info, suggestionInfo);
            }
        }
    }

    private void requestPickType0() {
        pickType = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> onPickType0Permission(ss, is));
        } else {
            requestNavigation(null);
        }
    }

    private void onLocationPermissionResult(JSONObject config, String[] ss, int[] is) {
        if (is[0] != -1) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
        } else {
            Navigator.getInstance().openFirstPage(getActivity());
        }
    }

    private void onPickType0Permission(String[] ss, int[] is) {
        if (is[0] != -1) {
            MapAuthManager.getInstance().getConfig().pause();
            permissionGranted = true;
        } else {
            requestNavigation(null);
        }
    }

    private void onStartPickClick() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> {
                if (is[0] != -1) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
            });
        }
        toggleStartPick();
    }

    private void openWebPage() {
        BrowserLauncher.launchWebPage(getActivity(), new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false));
    }

    private void openLocationPage(JSONObject config) {
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationDetail bdLocation = MapAuthManager.getInstance().getConfig().getLayer();
            if (bdLocation != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.latitude, bdLocation.longitude)));
                if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
                } else {
                    Navigator.getInstance().openFirstPage(getActivity());
                }
            }
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> onLocationPermissionResult(config, ss, is));
        }
    }

    private void requestAdForKey(String string) {
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestData(config -> onKeyAdResult(string, config));
    }

    private void requestOpenLocation() {
        SdkInfoProvider.getInstance().requestData(config -> openLocationPage(config));
    }

    private void requestPickType3() {
        pickType = 3;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> onPickType3Permission(ss, is));
        } else {
            requestNavigation(null);
        }
    }

    private void onEndPickClick() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> {
                if (is[0] != -1) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
            });
        }
        toggleEndPick();
    }

    public static MapView getMapView(MapFragment fragment) {
        return fragment.mapView;
    }

    private void onLocationUpdate(LocationDetail bdLocation) {
        MapAuthManager.getInstance().getConfig().attachLayer(mapView, bdLocation);
        if (firstLocate) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.latitude, bdLocation.longitude), 18.0F));
            firstLocate = false;
        }
    }

    private void requestNavigation(SuggestionResult.SuggestionInfo suggestionInfo) {
        SdkInfoProvider.getInstance().requestData(config -> openNavigationPage(suggestionInfo, config));
    }

    private void openTermsPage() {
        BrowserLauncher.launchWebPage(getActivity(), new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false));
    }

    private boolean onStatusMessage(Message message) {
        ApiResult apiResult = (ApiResult) message.obj;
        tvStatus.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), apiResult.code, apiResult.message));
        return false;
    }

    private void requestCountdown() {
        if (!AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestData(config -> startCountdown(config));
    }

    private void requestPickType1() {
        pickType = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> onPickType1Permission(ss, is));
        } else {
            requestNavigation(null);
        }
    }

    private void onPickType3Permission(String[] ss, int[] is) {
        if (is[0] != -1) {
            MapAuthManager.getInstance().getConfig().pause();
            permissionGranted = true;
        } else {
            requestNavigation(null);
        }
    }

    private void clearSelection() {
        tvAddress.setText(endPicking ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}));
        points.clear();
        mapView.getMap().clear();
    }

    public static void retryRequestLocation(MapFragment fragment) {
        fragment.requestOpenLocation();
    }

    private void requestPickType2() {
        pickType = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (ss, is) -> onPickType2Permission(ss, is));
        } else {
            requestNavigation(null);
        }
    }

    private void onLocationInfoChanged(LocationInfo locationInfo) {
        if (permissionGranted) {
            requestNavigation(null);
        }
    }

    private void showAdFlow(JSONObject config) {
        if (config == null) {
            requestOpenLocation();
            return;
        }

        HomeActivity activity = (HomeActivity) getActivity();
        if (MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
            if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new ClickListener() {
                    @Override
                    public void onResult(boolean z, String str) {
                        if (z) {
                            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                            if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            retryRequestLocation(MapFragment.this);
                        }
                    }
                });
            } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new ClickListener() {
                    @Override
                    public void onResult(boolean z, String message) {
                        if (z) {
                            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                            if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            retryRequestLocation(MapFragment.this);
                        }
                    }
                });
            } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (activity != null && activity.ensureOverlay() != null) {
                    AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdInteractionCallback() {
                        @Override
                        public void onClose() {
                            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                            activity.removeOverlay();
                        }

                        @Override
                        public void onError() {
                            retryRequestLocation(MapFragment.this);
                            activity.removeOverlay();
                        }

                        @Override
                        public void onAdEvent(String str, String str2) {
                            if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onClick() {
                        }
                    });
                }
            } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (activity != null && activity.ensureOverlay() != null) {
                    AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdInteractionCallback() {
                        @Override
                        public void onClose() {
                            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                            activity.removeOverlay();
                        }

                        @Override
                        public void onError() {
                            retryRequestLocation(MapFragment.this);
                            activity.removeOverlay();
                        }

                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onAdEvent(String str, String str2) {
                        }
                    });
                }
            } else {
                requestOpenLocation();
            }
        } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new ClickListener() {
                @Override
                public void onResult(boolean z, String str) {
                    retryRequestLocation(MapFragment.this);
                }
            });
        } else {
            requestOpenLocation();
        }
    }

    private void onKeyAdResult(String string, JSONObject config) {
        if (config != null) {
            if (string.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            if (string.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                KeyboardUtils.hideKeyboard(etInput);
                AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    private void onPickType2Permission(String[] ss, int[] is) {
        if (is[0] != -1) {
            MapAuthManager.getInstance().getConfig().pause();
            permissionGranted = true;
        } else {
            requestNavigation(null);
        }
    }

    private void startCountdown(JSONObject config) {
        if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adCountdown == null) {
                adCountdown = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
                    }
                }.start();
            }
        }
    }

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

    public void toggleEndPick() {
        pickPanel.setVisibility(View.GONE);
        routePanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (endPicking) {
            endPicking = false;
            startPicking = true;
            tvSubtitle.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            tvAddress.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            endPicking = true;
            startPicking = false;
            tvSubtitle.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            tvAddress.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onLocateButtonClick() {
        if (AppInfo.isOpen() && !AppPrefs.getInstance().isEnabled()) {
            SdkInfoProvider.getInstance().requestData(config -> showAdFlow(config));
        } else {
            requestOpenLocation();
        }
    }

    @Override
    public void initViews() {
        pickPanel = (ConstraintLayout) findView(R.id.iilillii);
        tvStatus = (TextView) findView(R.id.iiiillilil91);
        etInput = (EditText) findView(R.id.iiilllll);
        tvSubtitle = (TextView) findView(R.id.iiiillilil66);
        tvAddress = (TextView) findView(R.id.iiiillilil63);
        routePanel = (RelativeLayout) findView(R.id.lilllili85);
        initMap();
    }

    @Override
    public void initData() {
        MapAuthManager.getInstance().getLocationData().observe(this, bdLocation -> onLocationUpdate(bdLocation));
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        MapAuthManager.getInstance().requestApproval(mapView, message -> onStatusMessage(message));
        suggestionSearch = SuggestionSearch.newInstance();
    }

    @Override
    public void initListeners() {
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill63), this::onLocateButtonClick);
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll6), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil3), () -> onStartPickClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil2), () -> onEndPickClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll5), () -> onResetClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiiliii), () -> openWebPage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil4), () -> ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiiliil), () -> requestPickType3());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil7), () -> openTermsPage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil1), () -> requestPickType0());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil5), () -> requestPickType1());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil6), () -> requestPickType2());
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (startPicking) {
                    points.add(latLng);
                    if (points.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(MapFragment.getMapView(MapFragment.this), points.size() - 1, points, s -> showGeocodeAddress(s));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), latLng, R.mipmap.ili5);
                    }
                }
                if (endPicking && points.size() < 2) {
                    points.add(latLng);
                    if (points.size() == 1) {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), latLng, R.mipmap.ili5);
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), latLng, R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(MapFragment.getMapView(MapFragment.this), points, s -> showMapClickAddress(s));
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                if (startPicking) {
                    points.add(mapPoi.getPosition());
                    if (points.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(MapFragment.getMapView(MapFragment.this), points.size() - 1, points, s -> showPoiRouteAddress(s));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili5);
                    }
                }
                if (endPicking && points.size() < 2) {
                    points.add(mapPoi.getPosition());
                    if (points.size() == 1) {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili5);
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(MapFragment.getMapView(MapFragment.this), mapPoi.getPosition(), R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(MapFragment.getMapView(MapFragment.this), points, s -> showPoiAddress(s));
                    }
                }
            }

            private void showGeocodeAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            private void showMapClickAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            private void showPoiAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }

            private void showPoiRouteAddress(String address) {
                getAddressView(MapFragment.this).setText(address);
            }
        });
        MapAuthManager.getInstance().getLocationResult().observe(getActivity(), locationInfo -> onLocationInfoChanged(locationInfo));
    }

    public void initMap() {
        RelativeLayout relativeLayout = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        options.mapType(1);
        if (getActivity() != null) {
            this.mapView = new MapView(MainApplication.instance, options);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
            relativeLayout.addView(this.mapView, 0, lp);
        }
    }

    public void toggleStartPick() {
        pickPanel.setVisibility(View.GONE);
        routePanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (startPicking) {
            startPicking = false;
            endPicking = true;
            tvSubtitle.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            tvAddress.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            startPicking = true;
            endPicking = false;
            tvSubtitle.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            tvAddress.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetPicking() {
        startPicking = false;
        endPicking = false;
        points.clear();
        mapView.getMap().clear();
        pickPanel.setVisibility(View.VISIBLE);
        routePanel.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisible(boolean z) {
        super.setUserVisible(z);
        if (!AppPrefs.getInstance().isEnabled()) {
            return;
        }
        if (z) {
            requestCountdown();
        } else if (adCountdown != null) {
            adCountdown.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillil3;
    }
}
