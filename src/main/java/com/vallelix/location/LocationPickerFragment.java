package com.vallelix.location;

import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

import appinfo.AppInfo;

import json.JsonUtils;

import app.ui3.ToastUtils;

import adconfig.Navigator;

import app.config4.BrowserLauncher;

import app.core.AppPrefs;

import app.ads4.AdCallbacks;

import app.ads6.AdGate;

import app.webbridge3.AdManager;

import app.permission.PermissionHelper;

import share.ShareHelper;

import you.yylxtour.xing.R;

public class LocationPickerFragment extends BaseTaskFragment {
    public boolean selectingEnd = false;
    public boolean firstLocate = true;

    public boolean selectingStart = false;
    private boolean pendingLocate;
    private int pendingAction = 0;

    /* MapView */
    private MapView mapView;
    /* Search suggestion helper */
    private SuggestionSearch suggestionSearch;
    /* Route points storage */
    public List<LatLng> points = new ArrayList<>();
    /* Countdown timer */
    private CountDownTimer countDownTimer;

    /* View references */
    private TextView headerText;
    private ConstraintLayout listPanel;
    private TextView messageView;
    private EditText searchInput;
    private TextView titleView;
    private TextView infoView;
    private RelativeLayout selectPanel;

    @Override
    public void initViews() {
        headerText = (TextView) findView(R.id.iiililiill88);
        listPanel = (ConstraintLayout) findView(R.id.iilillii);
        messageView = (TextView) findView(R.id.iiiillilil91);
        searchInput = (EditText) findView(R.id.iiilllll);
        titleView = (TextView) findView(R.id.iiiillilil66);
        infoView = (TextView) findView(R.id.iiiillilil63);
        selectPanel = (RelativeLayout) findView(R.id.lilllili85);

        initMapView();
    }

    @Override
    public void initData() {
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        MapAuthManager.getInstance().requestApproval(mapView, message -> handleLocationMessage(message));
        suggestionSearch = SuggestionSearch.newInstance();
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observe(this, location -> onLocationChanged(location));
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill63), this::checkAgreementAndLocate);
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll6), () -> clearPoints());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil3), () -> requestStartMode());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil2), () -> requestEndMode());
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll5), () -> cancelSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiiliii), () -> openServiceAgreement());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil8), () -> ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil0), () -> openHelpPage());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil7), () -> openPrivacyPolicy());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil1), () -> requestLocationForSearch());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil5), () -> requestLocationForCurrent());
        AdGate.clickWithAd(getActivity(), findView(R.id.llillil6), () -> requestLocationForPoint());

        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                if (selectingStart) {
                    points.add(point);
                    if (points.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(getMapView(LocationPickerFragment.this), points.size() - 1, points, s -> showStartRoute(s));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), point, R.mipmap.ili5);
                    }
                }
                if (selectingEnd && points.size() < 2) {
                    points.add(point);
                    if (points.size() == 1) {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), point, R.mipmap.ili5);
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), point, R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(getMapView(LocationPickerFragment.this), points, s -> showEndRoute(s));
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
                if (selectingStart) {
                    points.add(poi.getPosition());
                    if (points.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(getMapView(LocationPickerFragment.this), points.size() - 1, points, s -> showPoiStartText(s));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), poi.getPosition(), R.mipmap.ili5);
                    }
                }
                if (selectingEnd && points.size() < 2) {
                    points.add(poi.getPosition());
                    if (points.size() == 1) {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), poi.getPosition(), R.mipmap.ili5);
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(getMapView(LocationPickerFragment.this), poi.getPosition(), R.mipmap.ili4);
                        MapAuthManager.getInstance().getConfig().addPolyline(getMapView(LocationPickerFragment.this), points, s -> showPoiEndText(s));
                    }
                }
            }

            private void showStartRoute(String s) {
                getInfoView(LocationPickerFragment.this).setText(s);
            }

            private void showEndRoute(String s) {
                getInfoView(LocationPickerFragment.this).setText(s);
            }

            private void showPoiEndText(String s) {
                getInfoView(LocationPickerFragment.this).setText(s);
            }

            private void showPoiStartText(String s) {
                getInfoView(LocationPickerFragment.this).setText(s);
            }
        });

        MapAuthManager.getInstance().getLocationResult().observe(getActivity(), info -> retryPendingLocate(info));
    }

    public void initMapView() {
        RelativeLayout mapContainer = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapOptions.mapType(BaiduMap.MAP_TYPE_NORMAL);
        if (getActivity() != null) {
            mapView = new MapView(MainApplication.instance, mapOptions);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mapContainer.addView(mapView, 0, layoutParams);
        }
    }

    private void onPointPermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            pendingLocate = true;
        } else {
            requestPickLocation(null);
        }
    }

    private void onLocationChanged(LocationDetail location) {
        MapAuthManager.getInstance().getConfig().attachLayer(mapView, location);
        if (firstLocate) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 18));
            firstLocate = false;
        }
    }

    private void requestLocationForSearch() {
        pendingAction = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onSearchPermissionResult(permissions, grantResults));
        } else {
            requestPickLocation(null);
        }
    }

    private void onSearchPermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            pendingLocate = true;
        } else {
            requestPickLocation(null);
        }
    }

    private void cancelSelection() {
        resetSelection();
    }

    private void requestStartMode() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
            });
        }
        toggleStartMode();
    }

    private void requestEndMode() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
            });
        }
        toggleEndMode();
    }

    private void requestLocationForCurrent() {
        pendingAction = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onLocatePermissionResult(permissions, grantResults));
        } else {
            requestPickLocation(null);
        }
    }

    private void onLocatePermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
            pendingLocate = true;
        } else {
            requestPickLocation(null);
        }
    }

    private void requestLocationForPoint() {
        pendingAction = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onPointPermissionResult(permissions, grantResults));
        } else {
            requestPickLocation(null);
        }
    }

    private void openPrivacyPolicy() {
        WebPageOptions params = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), params);
    }

    private void openHelpPage() {
        WebPageOptions params = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), params);
    }

    private void openServiceAgreement() {
        WebPageOptions params = new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(ActivityConfig.instance.getSelfActivity()).setSupportPullToRefresh(false);
        BrowserLauncher.launchWebPage(getActivity(), params);
    }

    private void fetchCountdownConfig() {
        if (!AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestInfo(json -> startCountDown(json));
    }

    private void requestActionAd(String action) {
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestInfo(json -> showActionAd(action, json));
    }

    private void showActionAd(String action, JSONObject config) {
        if (config != null) {
            if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdLogged(getActivity(), 0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                    && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                KeyboardUtils.hideKeyboard(searchInput);
                AdHelper.showAdLogged(getActivity(), 0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    private boolean handleLocationMessage(Message message) {
        ApiResult result = (ApiResult) message.obj;
        String template = FogDecoder.decode(new byte[]{}, new byte[]{});
        String formatted = JsonUtils.format(template, result.code, result.message);
        messageView.setText(formatted);
        return false;
    }

    private void retryPendingLocate(LocationInfo info) {
        if (pendingLocate) {
            requestPickLocation(null);
        }
    }

    private void clearPoints() {
        String hint =
                selectingEnd ? FogDecoder.decode(new byte[]{}, new byte[]{}) :
                        FogDecoder.decode(new byte[]{}, new byte[]{});
        infoView.setText(hint);
        points.clear();
        mapView.getMap().clear();
    }

    public void toggleStartMode() {
        listPanel.setVisibility(View.GONE);
        selectPanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (selectingStart) {
            selectingStart = false;
            selectingEnd = true;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            infoView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            selectingStart = true;
            selectingEnd = false;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            infoView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void toggleEndMode() {
        listPanel.setVisibility(View.GONE);
        selectPanel.setVisibility(View.VISIBLE);
        points.clear();
        mapView.getMap().clear();
        if (selectingEnd) {
            selectingEnd = false;
            selectingStart = true;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            infoView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            selectingEnd = true;
            selectingStart = false;
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            infoView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request location for route planning and navigate to the appropriate page.
     * When no location is available, use default coordinates.
     */
    private void requestPickLocation(SuggestionResult.SuggestionInfo selectedInfo) {
        SdkInfoProvider.getInstance().requestInfo(json -> pickLocation(selectedInfo, json));
    }

    /**
     * Navigate to the detail or list page with the last known location.
     * When unavailable, use default coordinates.
     *
     * @param selectedInfo  selected pick info
     * @param configJson    configuration JSON
     */
    private void pickLocation(SuggestionResult.SuggestionInfo selectedInfo, JSONObject configJson) {
        pendingLocate = false;
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        SuggestionResult.SuggestionInfo pick = new SuggestionResult.SuggestionInfo();
        if (location != null) {
            List<Poi> poiList = location.poiList;
            if (poiList == null || poiList.isEmpty()) {
                pick.city = FogDecoder.decode(new byte[]{}, new byte[]{});
                pick.key = FogDecoder.decode(new byte[]{}, new byte[]{});
                pick.pt = new LatLng(39.9075, 116.3914);
            } else {
                pick.city = location.city;
                pick.key = poiList.get(0).getName();
                pick.pt = new LatLng(location.latitude, location.longitude);
            }
            if (configJson != null && configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openDetailPage(getActivity(), pendingAction, pick, selectedInfo);
            } else {
                Navigator.getInstance().openListPage(getActivity(), pendingAction, pick, selectedInfo);
            }
        } else if (selectedInfo == null || !FogDecoder.decode(new byte[]{}, new byte[]{}).equals(selectedInfo.key)) {
            pick.city = FogDecoder.decode(new byte[]{}, new byte[]{});
            pick.key = FogDecoder.decode(new byte[]{}, new byte[]{});
            pick.pt = new LatLng(39.9075, 116.3914);
            if (configJson != null && configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openDetailPage(getActivity(), pendingAction, pick, selectedInfo);
            } else {
                Navigator.getInstance().openListPage(getActivity(), pendingAction, pick, selectedInfo);
            }
        }
    }

    private void openCurrentLocationPage(JSONObject configJson) {
        if (!PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> onNavigatePermissionResult(configJson, permissions, grantResults));
            return;
        }

        LocationDetail lastLocation = MapAuthManager.getInstance().getConfig().getLayer();
        if (lastLocation != null) {
            LatLng position = new LatLng(lastLocation.latitude, lastLocation.longitude);
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(position));
            if (configJson != null && configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
            } else {
                Navigator.getInstance().openFirstPage(getActivity());
            }
        }
    }

    private void loadCurrentLocation() {
        SdkInfoProvider.getInstance().requestInfo(json -> openCurrentLocationPage(json));
    }

    private void onNavigatePermissionResult(JSONObject configJson, String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        if (configJson != null && configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
        } else {
            Navigator.getInstance().openFirstPage(getActivity());
        }
    }

    private void handleConfigResponse(JSONObject response) {
        if (response == null) {
            loadCurrentLocation();
            return;
        }
        HomeActivity activity = (HomeActivity) getActivity();
        int adMode = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (adMode == 1) {
            boolean firstAdEnabled = response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}));
            boolean firstAdShown = MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (firstAdEnabled && !firstAdShown) {
                AdHelper.showAd(getActivity(), 0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        false, new AdCallbacks.ClickListener() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                if (success) {
                                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                } else {
                                    reloadLocation(LocationPickerFragment.this);
                                }
                            }
                        });
            } else if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAd(getActivity(), 0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        false, new AdCallbacks.ClickListener() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                if (success) {
                                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                } else {
                                    reloadLocation(LocationPickerFragment.this);
                                }
                            }
                        });
            } else if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (activity != null && activity.ensureOverlay() != null) {
                    AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(),
                            FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                                @Override
                                public void onClose() {
                                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    activity.removeOverlay();
                                }

                                @Override
                                public void onClick() {
                                    // no-op
                                }

                                @Override
                                public void onAdEvent(String event, String data) {
                                    if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onError() {
                                    reloadLocation(LocationPickerFragment.this);
                                    activity.removeOverlay();
                                }
                            });
                }
            } else if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (activity != null && activity.ensureOverlay() != null) {
                    AdHelper.loadSplashAdView(getActivity(), activity.ensureOverlay(),
                            FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                                @Override
                                public void onClose() {
                                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    activity.removeOverlay();
                                }

                                @Override
                                public void onClick() {
                                    // no-op
                                }

                                @Override
                                public void onAdEvent(String event, String data) {
                                    // no-op
                                }

                                @Override
                                public void onError() {
                                    reloadLocation(LocationPickerFragment.this);
                                    activity.removeOverlay();
                                }
                            });
                }
            } else {
                loadCurrentLocation();
            }
        } else if (response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdHelper.showAd(getActivity(), 0,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            reloadLocation(LocationPickerFragment.this);
                        }
                    });
        } else {
            loadCurrentLocation();
        }
    }

    public static void reloadLocation(LocationPickerFragment fragment) {
        fragment.loadCurrentLocation();
    }

    /**
     * Restore default map mode.
     */
    public void resetSelection() {
        selectingStart = false;
        selectingEnd = false;
        points.clear();
        mapView.getMap().clear();
        listPanel.setVisibility(View.VISIBLE);
        selectPanel.setVisibility(View.GONE);
    }

    private void startCountDown(JSONObject response) {
        if (response != null && response.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && countDownTimer == null) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    AdHelper.showAdLogged(getActivity(), 0,
                            FogDecoder.decode(new byte[]{}, new byte[]{}),
                            false);
                }
            }.start();
        }
    }

    public void checkAgreementAndLocate() {
        if (AppInfo.isOpen() && !AppPrefs.getInstance().isEnabled()) {
            SdkInfoProvider.getInstance().requestInfo(json -> handleConfigResponse(json));
        } else {
            loadCurrentLocation();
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

    @Override
    public int getLayoutId() {
        return R.layout.iilillil2;
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        if (AppPrefs.getInstance().isEnabled()) {
            if (visible) {
                fetchCountdownConfig();
            } else if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public static TextView getInfoView(LocationPickerFragment fragment) {
        return fragment.infoView;
    }

    public static MapView getMapView(LocationPickerFragment fragment) {
        return fragment.mapView;
    }
}
