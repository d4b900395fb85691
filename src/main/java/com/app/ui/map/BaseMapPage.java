/*
 * Runs an abstract map page fragment: it builds a Baidu MapView, attaches the user's location
 * layer and lets the user pick points by tapping the map. Points are picked in one of two modes.
 * Multi-point mode keeps adding points and redraws through MapAuthManager's config. Two-point mode
 * takes a start and an end and joins them with a polyline. State shared across methods:
 * mapLayerMode (persisted in MMKV), the multiPointMode/twoPointMode flags and the selectedPoints
 * list. Locating goes through a fixed chain: checkAndProceed, optionally checkAgreements with
 * SdkInfoProvider config and AdHelper calls, then locateAgain, then handleLocation, which
 * recentres the map and may open another page. initViews must run first, because it is where
 * mapView is created.
 */
package com.app.ui.map;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.base.common.ui.BaseTaskFragment;
import com.app.video.ApiResult;
import com.shared.bean.LocationDetail;
import com.app.util.KeyboardUtils;
import com.app.main.HomeActivity;
import com.tencent.mmkv.MMKV;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import app.ads4.AdCallbacks;
import app.ads6.AdGate;
import appinfo.AppInfo;
import app.core.AppPrefs;
import json.JsonUtils;
import app.media.MapAuthManager;
import adinfo.AdInfoParser;
import app.permission.PermissionHelper;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.usercenter.ClickUtils;
import app.webbridge3.AdManager;
import adconfig.Navigator;
import ads.SdkInfoProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import you.yylxtour.xing.R;

/**
 * 地图页面基类（百度地图）
 * 功能：起终点标记、折线绘制、热力图、路况
 */
public abstract class BaseMapPage extends BaseTaskFragment {
    private static String storedText = FogDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 基础控件 ====================
    public RelativeLayout mapPanel;
    // ==================== 查找控件 ====================
    public EditText searchInput;
    public LinearLayout anchorPanel;
    public TextView titleText;
    public TextView hintText;
    private ImageView backButton;
    /**
     * Timer behind the delayed AdHelper call; startAutoClose creates it only while this field is
     * null, and setUserVisible cancels it when the page is hidden.
     */
    private CountDownTimer autoCloseTimer;
    // ==================== 地图控件 ====================
    public MapView mapView;
    /**
     * Layer mode: 0 is the normal map, 1 is satellite, 2 is satellite with the heat map on top. It
     * is read from MMKV in createMapView and written back on every toggleLayer call.
     */
    public int mapLayerMode;
    // ==================== 可选控件（layout 中若存在则自动绑定） ====================
    // 以下 TextView/ImageView 根据 layout 类型控制起点终点样式
    // 若子类布局中不存在这些控件，对应引用为 null
    public ImageView startIcon;
    /**
     * These optional controls stay null when the subclass layout lacks them; initListeners checks
     * each before binding a click.
     */
    public TextView startLabel;
    public ImageView layerButton;
    public ImageView trafficButton;
    public TextView trafficLabel;
    public ImageView endIcon;
    public TextView endLabel;
    public CardView infoCard;
    /**
     * Hidden while a point-picking mode is active and shown again by resetMapState.
     */
    public LinearLayout bottomPanel;
    public TextView resultText;
    /**
     * The panel that the search input sits in. It swaps visibility with mapPanel, and anchorPanel
     * is re-anchored below whichever of the two is showing.
     */
    public LinearLayout searchPanel;
    // ==================== 状态控制 ====================
    public boolean firstVisit = true;
    /**
     * When true, every tap on the map or a POI appends a point. After the toggle methods run for a
     * handled layout, exactly one of this and twoPointMode is true; resetMapState clears both, so
     * taps are then ignored.
     */
    public boolean multiPointMode = false;
    /**
     * When true, only the first two taps are kept: start, then end. Later taps are dropped until
     * the list is cleared.
     */
    public boolean twoPointMode = false;
    /**
     * Tapped points in tap order. Index 0 is always drawn with the start marker. Every mode
     * change, clearSelection and resetMapState clear it together with the map overlays.
     */
    public List<LatLng> selectedPoints = new ArrayList<>();

    /**
     * Binds the layout's views and then builds the map. mapView exists only after createMapView
     * runs here, and initListeners, initData and the lifecycle overrides all dereference it.
     */
    @Override
    public void initViews() {
        // 输入法弹出时调整布局大小
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchPanel = (LinearLayout) findView(R.id.llliilill63);
        searchInput = (EditText) findView(R.id.iiilllll);
        bottomPanel = (LinearLayout) findView(R.id.llliilill18);
        resultText = (TextView) findView(R.id.iiiillilil91);
        startIcon = (ImageView) findView(R.id.ilillllll7);
        startLabel = (TextView) findView(R.id.iiiillilil62);
        layerButton = (ImageView) findView(R.id.iiiliiiili5);
        trafficButton = (ImageView) findView(R.id.iiliii1i);
        trafficLabel = (TextView) findView(R.id.iiililiill96);
        endIcon = (ImageView) findView(R.id.ilillllll4);
        endLabel = (TextView) findView(R.id.iiiillilil61);
        mapPanel = (RelativeLayout) findView(R.id.lilllili85);
        anchorPanel = (LinearLayout) findView(R.id.llliilill43);
        titleText = (TextView) findView(R.id.iiiillilil66);
        hintText = (TextView) findView(R.id.iiiillilil63);
        backButton = (ImageView) findView(R.id.ilillllll0);
        createMapView();
    }

    /**
     * Wires the location observer, the optional controls, the three required buttons and the map
     * tap listener. It must run after initViews, because mapView and the bound views are used
     * directly.
     */
    @Override
    public void initListeners() {
        // 监听定位数据变化
        MapAuthManager.getInstance().getLocationData().observeForever(new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail data) {
                // 创建定位图层
                MapAuthManager.getInstance().getConfig().attachLayer(mapView, data);
                // Removing the observer inside onChanged makes this one-shot. Without it, every
                // later location update would re-attach the layer and snap the camera back.
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                // Zoom level 18 gives a close street-level view on the first fix. Later recentring
                // in handleLocation keeps whatever zoom the user has.
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        new LatLng(data.latitude, data.longitude), 18));
            }
        });
        if (startIcon != null) {
            // The icon and the label both toggle the same mode, so a tap on either behaves the
            // same.
            AdGate.bindAdClick(getActivity(), startIcon, () -> toggleStartMode());
        }
        if (startLabel != null) {
            AdGate.bindAdClick(getActivity(), startLabel, () -> toggleStartMode());
        }
        if (endLabel != null) {
            AdGate.bindAdClick(getActivity(), endLabel, () -> toggleEndMode());
        }
        if (endIcon != null) {
            AdGate.bindAdClick(getActivity(), endIcon, () -> toggleEndMode());
        }
        // 路况切换
        if (trafficLabel != null) {
            AdGate.bindAdClick(getActivity(), trafficLabel, () -> toggleTraffic());
        }
        if (trafficButton != null) {
            AdGate.bindAdClick(getActivity(), trafficButton, () -> toggleTraffic());
        }
        // 图层切换（可选控件）
        if (layerButton != null) {
            AdGate.bindAdClick(getActivity(), layerButton, () -> toggleLayer());
        }
        // 重新定位（可选控件）
        if (backButton != null) {
            AdGate.clickWithAd(getActivity(), backButton, () -> relocate());
        }
        // Unlike the optional controls above, these three views are wired without null checks, so
        // every subclass layout must contain them.
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll6), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.ilillllll5), () -> resetView());
        // Both this button and the whole search panel lead into the same checkAndProceed chain.
        AdGate.clickWithAd(getActivity(), findView(R.id.liliiiiiii9), () -> checkAndProceed());
        AdGate.clickWithAd(getActivity(), searchPanel, () -> checkAndProceed());
        // Taps on the result text are throttled, and the handler has an empty body.
        ClickUtils.setThrottledClickListener(resultText, () -> onEmptyClick());

        // A map tap and a POI tap feed the same point logic. A tap on a labelled place counts as a
        // point at that place's position.
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Multi-point: each tap is appended. The first point gets the start marker alone;
                // from the second on, drawPoints gets the whole list plus the newest index.
                // Example: a third tap makes the size 3, so drawPoints receives index 2.
                if (multiPointMode) {
                    selectedPoints.add(latLng);
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(mapView, selectedPoints.size() - 1, selectedPoints, info -> setHintFirst(info));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(mapView, latLng, R.mipmap.ili5);
                    }
                }
                // Two-point: the size check drops every tap after the second. The second tap gets
                // the end marker, and the polyline is drawn over both points; the callback text
                // lands in hintText.
                if (twoPointMode) {
                    if (selectedPoints.size() < 2) {
                        selectedPoints.add(latLng);
                        if (selectedPoints.size() == 1) {
                            MapAuthManager.getInstance().getConfig().addPoint(mapView, latLng, R.mipmap.ili5);
                        } else {
                            MapAuthManager.getInstance().getConfig().addPoint(mapView, latLng, R.mipmap.ili4);
                            MapAuthManager.getInstance().getConfig().addPolyline(mapView, selectedPoints, info -> setHintSecond(info));
                        }
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // Same rules as the plain map tap, using mapPoi.getPosition() as the point.
                if (multiPointMode) {
                    selectedPoints.add(mapPoi.getPosition());
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getConfig().drawPoints(mapView, selectedPoints.size() - 1, selectedPoints, info -> setHintThird(info));
                    } else {
                        MapAuthManager.getInstance().getConfig().addPoint(mapView, mapPoi.getPosition(), R.mipmap.ili5);
                    }
                }
                if (twoPointMode) {
                    if (selectedPoints.size() < 2) {
                        selectedPoints.add(mapPoi.getPosition());
                        if (selectedPoints.size() == 1) {
                            MapAuthManager.getInstance().getConfig().addPoint(mapView, mapPoi.getPosition(), R.mipmap.ili5);
                        } else {
                            MapAuthManager.getInstance().getConfig().addPoint(mapView, mapPoi.getPosition(), R.mipmap.ili4);
                            MapAuthManager.getInstance().getConfig().addPolyline(mapView, selectedPoints, info -> setHintFourth(info));
                        }
                    }
                }
            }

            // All four setters only write the callback message into hintText; they are separate
            // methods per call site with identical bodies.
            private void setHintFirst(String msg) {
                hintText.setText(msg);
            }

            private void setHintSecond(String msg) {
                hintText.setText(msg);
            }

            private void setHintThird(String msg) {
                hintText.setText(msg);
            }

            private void setHintFourth(String msg) {
                hintText.setText(msg);
            }
        });
        }

    /**
     * Does nothing for a null config. Each branch needs the type to equal its key and its config
     * flag to be true, so both branches can fire for one call only if the two keys match. The
     * second branch hides the keyboard before its AdHelper call.
     */
    private void handleNotice(String type, JSONObject config) {
        if (config == null) return;
        if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            KeyboardUtils.hideKeyboard(searchInput);
            AdHelper.showAdLogged(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }

    /**
     * Starts one 5000 ms countdown with 1000 ms ticks. Ticks do nothing, and onFinish makes a
     * single AdHelper.showAdLogged call. Because of the null check on autoCloseTimer, a second
     * call while the field is set creates no new timer.
     */
    private void startAutoClose(JSONObject config) {
        if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})) && autoCloseTimer == null) {
            autoCloseTimer = new CountDownTimer(5000, 1000) {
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

    /**
     * Decides which AdHelper step runs before locating, based on the config and MMKV values. A
     * null config goes straight to locateAgain(true). When the MMKV int flag equals 1, the first
     * branch whose config flag is true and whose MMKV boolean is still unset wins; otherwise it
     * locates. When the int flag is anything else, it locates either after an optional showAd or
     * directly.
     */
    private void checkAgreements(JSONObject config) {
        if (config != null) {
            // The cast requires the host activity to be a HomeActivity; the splash branches below
            // use its overlay methods.
            HomeActivity act = (HomeActivity) getActivity();
            if (MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Interstitial-style branch. On success it stores the MMKV boolean so this
                    // branch is skipped next time, and it may call showAdByKey; locateAgain is not
                    // run on that path. On failure it locates with _isAd true.
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String clickId) {
                            if (success) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                locateAgain(true);
                            }
                        }
                    });
                } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String clickId) {
                            if (success) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                locateAgain(true);
                            }
                        }
                    });
                } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Splash branch. The ad view goes into HomeActivity's overlay. If act or its
                    // overlay is null, this branch ends with no ad and no locate call.
                    if (act != null && act.ensureOverlay() != null) {
                        AdHelper.loadSplashAdView(getActivity(), act.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                            @Override
                            public void onError() {
                                // On error the chain falls back to locating and then removes the
                                // overlay so it no longer covers the map.
                                locateAgain(true);
                                act.removeOverlay();
                            }

                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onAdEvent(String eventType, String ext) {
                                if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{})))
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onClose() {
                                // Closing stores the MMKV boolean, so this branch's condition is
                                // false on later calls; the overlay is removed the same way as on
                                // error.
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                act.removeOverlay();
                            }
                        });
                    }
                } else if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (act != null && act.ensureOverlay() != null) {
                        AdHelper.loadSplashAdView(getActivity(), act.ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                            @Override
                            public void onError() {
                                locateAgain(true);
                                act.removeOverlay();
                            }

                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onAdEvent(String eventType, String ext) {
                            }

                            @Override
                            public void onClose() {
                                // Same close handling as the branch above, but this branch ignores
                                // ad events.
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                                act.removeOverlay();
                            }
                        });
                    }
                } else {
                    locateAgain(true);
                }
            } else {
                if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Here the result is ignored: locateAgain(true) runs whether or not the ad
                    // succeeded.
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean success, String clickId) {
                            locateAgain(true);
                        }
                    });
                } else {
                    locateAgain(true);
                }
            }
        } else {
            locateAgain(true);
        }
    }

    /**
     * Passing false recentres on the current location without the navigation that handleLocation
     * does for true.
     */
    private void relocate() {
        locateAgain(false);
    }

    private void resetView() {
        resetMapState();
    }

    /**
     * The hint text depends on the current mode. Clearing the list and the overlays together keeps
     * selectedPoints and the drawn markers in step, so the next tap starts again from the start
     * marker.
     */
    private void clearSelection() {
        hintText.setText(twoPointMode ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}));
        selectedPoints.clear();
        mapView.getMap().clear();
    }

    private void onEmptyClick() {

    }

    /**
     * Only when AppInfo.isOpen() is true and the AppPrefs flag is off does this fetch SDK config
     * and go through checkAgreements; every other case locates at once with _isAd true.
     */
    public void checkAndProceed() {
        if (AppInfo.isOpen() && !AppPrefs.getInstance().isEnabled()) {
            SdkInfoProvider.getInstance().requestData(config -> {
                checkAgreements(config);
            });
        } else {
            locateAgain(true);
        }
    }

    /**
     * The AppPrefs flag gates both halves. Becoming visible requests the auto-close timer, and
     * becoming hidden cancels a running one. A null timer is skipped.
     */
    @Override
    public void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);
        if (isVisible) {
            if (AppPrefs.getInstance().isEnabled()) {
                requestAutoClose();
            }
        } else {
            if (AppPrefs.getInstance().isEnabled()) {
                if (autoCloseTimer != null) autoCloseTimer.cancel(); // 倒计时中，取消任务
            }
        }
    }

    /**
     * Runs after the permission request. Only the first result is checked before calling pause().
     * Navigation for _isAd happens whether or not permission was granted: the picker if the config
     * flag is true, otherwise the first page.
     */
    private void onLocationPermission(boolean _isAd, JSONObject config, String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        if (_isAd) {
            if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
            } else {
                Navigator.getInstance().openFirstPage(getActivity());
            }
        }
    }

    /**
     * Requires msg.obj to be an ApiResult. Its code and message are formatted into resultText. It
     * returns false.
     */
    private boolean showMessageResult(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        resultText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), result.code, result.message));
        return false;
    }

    /**
     * Runs after the map exists. For layer mode 2 the satellite type was already chosen in
     * createMapView, so only the heat map needs enabling here. Then it asks MapAuthManager for
     * approval and shows the result message in resultText.
     */
    @Override
    public void initData() {
        // 判断当前权限情况
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        if (mapLayerMode == 2) {
            mapView.getMap().setBaiduHeatMapEnabled(true);
        }
        MapAuthManager.getInstance().requestApproval(mapView, msg -> showMessageResult(msg));
    }

    /**
     * With the permission group granted, it centres on the last known location layer without
     * changing zoom. If that layer is null, nothing happens, including no navigation. Without the
     * permissions, it requests them and hands off to onLocationPermission.
     */
    private void handleLocation(boolean _isAd, JSONObject config) {
        if (PermissionHelper.hasGroupFivePermissions(getActivity())) {
                LocationDetail data = MapAuthManager.getInstance().getConfig().getLayer();
                if (data != null) {
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
                    if (_isAd) {
                        if (config != null && config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            // The page name is passed to openPickerForResult; the config flag
                            // chooses between the picker and the first page.
                            Navigator.getInstance().openPickerForResult(getActivity(),
                                    HomeActivity.class.getSimpleName());
                        } else {
                            Navigator.getInstance().openFirstPage(getActivity());
                        }
                    }
                }
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                onLocationPermission(_isAd, config, permissions, grantResults);
            });
        }
    }

    /**
     * Builds the MapView in code with zoom buttons and scale bar off and the logo centred at the
     * bottom. Index 0 in addView puts it under the container's other children, so overlays
     * declared in the layout draw on top.
     */
    public void createMapView() {
        // 创建百度地图
        RelativeLayout view = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        // 关闭比例尺、缩放按钮
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        // The saved layer mode picks the start type: 0 gives the normal map, and both 1 and 2 give
        // satellite. The heat map for 2 is enabled later in initData.
        mapLayerMode = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        options.mapType(mapLayerMode == 0 ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
        // When the fragment has no activity yet, no MapView is created and mapView stays null.
        if (getActivity() != null) {
            mapView = new MapView(MainApplication.instance, options);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.addView(mapView, 0, layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        // The location layer is detached before super.onDestroy() so MapAuthManager's config drops
        // its hold on this MapView first.
        MapAuthManager.getInstance().getConfig().detachLayer(mapView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the fragment's pause and resume forwarded to it; these two overrides do
        // that.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 切换地图路况
    public void toggleTraffic() {
        // Reads the live traffic state and flips it. The button image, the label colour and the
        // traffic overlay change together. Both trafficButton and trafficLabel are used directly
        // here.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iiililll8);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iilliiii4);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    /**
     * 权限检查后执行操作
     */
    public void runWithPermission(Runnable action) {
        // With permission the action runs at once. Otherwise it runs inside the permission
        // callback after the same pause() check, whether or not the user granted it.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            action.run();
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
                action.run();
            });
        }
    }

    // 切换地图图层（普通地图 -> 卫星地图 -> 热力图）
    public void toggleLayer() {
        // Worked cycle: from 0, set satellite and store 1. From 1, add the heat map on the
        // satellite base and store 2. From 2, remove the heat map, return to normal and store 0.
        // An unexpected value skips the switch but is still saved as is.
        switch (mapLayerMode) { // 普通地图 -> 卫星地图 -> 热力图 -> 普通地图
            case 0:
                mapLayerMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            case 1:
                mapLayerMode = 2;
                mapView.getMap().setBaiduHeatMapEnabled(true);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            case 2:
                mapLayerMode = 0;
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            default:
        }
        // 保存图层模式
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    /**
     * 切换起点模式（多点 / 两点）
     */
    public void toggleStartMode() {
        // Switches to map-picking view: search and bottom panels hidden, map panel shown,
        // anchorPanel moved below the map panel, and old points and overlays cleared before the
        // mode changes.
        searchPanel.setVisibility(View.GONE);
        if (bottomPanel != null) bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        if (anchorPanel != null) {
            RelativeLayout.LayoutParams anchorLp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
            // The old BELOW rule is removed before the new one is added, so anchorPanel follows
            // only one anchor view.
            anchorLp.removeRule(RelativeLayout.BELOW);
            anchorLp.addRule(RelativeLayout.BELOW, R.id.lilllili85);
        }
        selectedPoints.clear();
        mapView.getMap().clear();
        // 每种地图布局需要加标题说明
        switch (getLayoutId()) {
            case R.layout.iilillil0:
                // From multi-point this goes to two-point; from two-point or from no mode it goes
                // to multi-point. Example: straight after resetMapState, both flags are false, so
                // the start control enters multi-point mode.
                if (multiPointMode) { // 多点 -> 两点
                    multiPointMode = false;
                    twoPointMode = true;
                    startIcon.setBackgroundResource(R.mipmap.liililil9);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    endIcon.setBackgroundResource(R.mipmap.iiilil9);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 两点 -> 多点
                    multiPointMode = true;
                    twoPointMode = false;
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    endIcon.setBackgroundResource(R.mipmap.llil3);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    startIcon.setBackgroundResource(R.mipmap.liililil3);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case R.layout.iilillil1:
                if (multiPointMode) { // 多点 -> 两点
                    multiPointMode = false;
                    twoPointMode = true;
                    startIcon.setBackgroundResource(R.mipmap.liililili);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    endIcon.setBackgroundResource(R.mipmap.iiilili);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 两点 -> 多点
                    multiPointMode = true;
                    twoPointMode = false;
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    endIcon.setBackgroundResource(R.mipmap.llil4);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    startIcon.setBackgroundResource(R.mipmap.liililil4);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;


        }
    }

    /**
     * 切换终点模式（两点 / 多点）
     */
    public void toggleEndMode() {
        // Same view switch and clearing as toggleStartMode; only the mode rule differs.
        searchPanel.setVisibility(View.GONE);
        if (bottomPanel != null) bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        if (anchorPanel != null) {
            RelativeLayout.LayoutParams anchorLp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
            anchorLp.removeRule(RelativeLayout.BELOW);
            anchorLp.addRule(RelativeLayout.BELOW, R.id.lilllili85);
        }
        selectedPoints.clear();
        mapView.getMap().clear();
        switch (getLayoutId()) {
            case R.layout.iilillil0:
                // Mirror of the start toggle: two-point goes to multi-point, and anything else
                // goes to two-point. From the reset state, the end control enters two-point mode
                // while the start control enters multi-point.
                if (twoPointMode) { // 两点 -> 多点
                    twoPointMode = false;
                    multiPointMode = true;
                    endIcon.setBackgroundResource(R.mipmap.llil3);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    startIcon.setBackgroundResource(R.mipmap.liililil3);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 多点 -> 两点
                    twoPointMode = true;
                    multiPointMode = false;
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    startIcon.setBackgroundResource(R.mipmap.liililil9);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    endIcon.setBackgroundResource(R.mipmap.iiilil9);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            case R.layout.iilillil1:
                if (twoPointMode) { // 两点 -> 多点
                    twoPointMode = false;
                    multiPointMode = true;
                    endIcon.setBackgroundResource(R.mipmap.llil4);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    startIcon.setBackgroundResource(R.mipmap.liililil4);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 多点 -> 两点
                    twoPointMode = true;
                    multiPointMode = false;
                    titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    startIcon.setBackgroundResource(R.mipmap.liililili);
                    startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    endIcon.setBackgroundResource(R.mipmap.iiilili);
                    endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * 重置地图状态
     */
    public void resetMapState() {
        // Both flags go false, so map taps add nothing until a toggle runs again. The search view
        // returns, anchorPanel is re-anchored below the search panel, and the start/end styles go
        // back to each layout's defaults.
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        if (bottomPanel != null) bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
        if (anchorPanel != null) {
            RelativeLayout.LayoutParams anchorLp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
            anchorLp.removeRule(RelativeLayout.BELOW);
            anchorLp.addRule(RelativeLayout.BELOW, R.id.llliilill63);
        }
        switch (getLayoutId()) {
            case R.layout.iilillil0:
                startIcon.setBackgroundResource(R.mipmap.liililil9);
                startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                endIcon.setBackgroundResource(R.mipmap.llil3);
                endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            case R.layout.iilillil1:
                startIcon.setBackgroundResource(R.mipmap.liililili);
                startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                endIcon.setBackgroundResource(R.mipmap.llil4);
                endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                break;
        }
    }

    /**
     * Shows the chosen suggestion through MapAuthManager's loader, requesting the permission group
     * first when needed. The position and info are carried into the callback unchanged.
     */
    public void selectSuggestion(int position, SuggestionResult.SuggestionInfo info) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), position, info);
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                onSuggestionPermission(position, info, permissions, grantResults);
            });
        }
    }

    /**
     * Like the other permission callbacks, this calls pause() only when the first result isn't
     * denied, then shows the suggestion either way.
     */
    private void onSuggestionPermission(int position, SuggestionResult.SuggestionInfo info, String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), position, info);
    }

    private void requestAutoClose() {
        // It returns early when the AppPrefs flag is off, so the timer path only runs when it is
        // on, as setUserVisible also checks.
        if (!AppPrefs.getInstance().isEnabled()) return;
        SdkInfoProvider.getInstance().requestData(config -> {
            startAutoClose(config);
        });
    }

    private void requestNotice(String type) {
        // The opposite guard to requestAutoClose: this path runs only when the AppPrefs flag is
        // off.
        if (AppPrefs.getInstance().isEnabled()) return;
        SdkInfoProvider.getInstance().requestData(config -> {
            handleNotice(type, config);
        });
    }

    /**
     * 获取配置后处理定位
     */
    private void locateAgain(boolean _isAd) {
        // Config is fetched again on every call rather than cached, and _isAd passes through to
        // decide whether handleLocation navigates after recentring.
        SdkInfoProvider.getInstance().requestData(config -> handleLocation(_isAd, config));
    }

}
