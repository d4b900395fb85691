package com.app.route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ad.helper.AdHelper;
import com.app.core.base.App;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.common.adapter.holder.ItemHolder;
import com.core.map.base.BaseRouteActivity;
import com.app.common.ui.TransitRouteAdapter;
import com.google.android.material.tabs.TabLayout;
import com.app.video.ApiResult;
import com.model.location.LocationInfo;
import com.model.route.RouteInfo;
import com.model.ui.tab.RouteTabItem;
import com.welmevex.adapter.RouteAdapter;
import com.welmevex.bite.NaviGuideActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import adconfig.Navigator;

import annotation.ParamAnnotation;

import app.pet.ui.RouteResultListener;

import route.RouteOverlay;

import app.ads.mix.BikingOverlay;

import walking.WalkingOverlay;

import app.map.route.DrivingRouteOverlay;

import app.core.AppPrefs;

import network.DensityUtils;

import you.yylxtour.xing.R;

public class RoutePlanActivity extends BaseRouteActivity {

    private List<RouteTabItem> tabItems;

    private BNRoutePlanNode endNode;

    private BNRoutePlanNode startNode;

    private TextView startNameView, endNameView;

    private LinearLayout resultLayout;

    private TabLayout routeTabLayout, transitTacticsTabs, modeTabLayout;

    private RecyclerView routeList;

    private NestedScrollView resultScrollView;

    private TransitRouteAdapter transitAdapter;

    private RouteAdapter routeAdapter;

    private List<WalkingRouteLine> walkingRouteLines;

    private List<BikingRouteLine> bikingRouteLines;

    private List<MassTransitRouteLine> transitRouteLines;

    private WalkingOverlay walkingOverlay;

    private BikingOverlay bikingOverlay;

    private boolean isPickingStart;

    private MassTransitRoutePlanOption transitOption = null;

    private final ResultHandler resultHandler = new ResultHandler(this);

    public static class ResultHandler extends Handler {

        private final WeakReference<RoutePlanActivity> activity;

        public ResultHandler(RoutePlanActivity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RoutePlanActivity act = activity.get();
            if (act == null) return;

            switch (msg.what) {
                case 1002:
                    refreshRouteTabs(activity.get());
                    break;

                case 1003:
                    ToastUtils.showBottomToast(act, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        startNameView = findViewById(R.id.tv_start_place);
        endNameView = findViewById(R.id.tv_end_place);
        resultLayout = findViewById(R.id.ll_route_result);
        routeTabLayout = findViewById(R.id.tab_route_mode);
        transitTacticsTabs = findViewById(R.id.tab_transit_tactics);
        modeTabLayout = findViewById(R.id.tab_bike_type);
        routeList = findViewById(R.id.rv_route);
        resultScrollView = findViewById(com.kwad.sdk.R.id.scrollView);
        TextView quotaTv = findViewById(R.id.tv_map_qualification);

        routeTabLayout.setSelectedTabIndicatorHeight(0);
        routeAdapter = new RouteAdapter(this, null);
        transitAdapter = new TransitRouteAdapter(this, null);
        routeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        MapAuthManager.getInstance().requestApproval(mapView, message -> formatErrorMessage(quotaTv, message));

        BaiduNaviManagerFactory.getRouteResultManager().onCreate(this);
        BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(50, 50, 50, DensityUtils.dp2px(this, 420));
        BaiduNaviManagerFactory.getMapManager().attach(panelContainer);

        initMap();
    }

    @Override
    public void initData() {
        super.initData();

        tabItems = new ArrayList<>();
        tabItems.add(new RouteTabItem(FogDecoder.decode(new byte[]{}, new byte[]{}), mapType == 0, R.mipmap.ic_drive_selected, R.mipmap.ic_drive_normal));
        tabItems.add(new RouteTabItem(FogDecoder.decode(new byte[]{}, new byte[]{}), mapType == 1, R.mipmap.ic_bike_selected, R.mipmap.ic_bike_normal));
        tabItems.add(new RouteTabItem(FogDecoder.decode(new byte[]{}, new byte[]{}), mapType == 2, R.mipmap.ic_walk_selected, R.mipmap.ic_walk_normal));
        tabItems.add(new RouteTabItem(FogDecoder.decode(new byte[]{}, new byte[]{}), mapType == 3, R.mipmap.ic_transit_selected, R.mipmap.ic_transit_normal));

        updatePlaceNames();
        tabItems.forEach(this::addTabItem);
        setMapViewVisible(mapType == 0);

        transitOption = new MassTransitRoutePlanOption();
        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);

        if (startPoint != null && endPoint != null) {
            planRoute();
        } else {
            LocationInfo loc = MapAuthManager.getInstance().getConfig().getLastLocation();
            if (loc != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(loc.latitude, loc.longitude)));
                BaiduNaviManagerFactory.getMapManager().getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(loc.latitude, loc.longitude)));
            }
        }

        if (!AppPrefs.getInstance().isEnabled()) {
            handler.postDelayed(() -> requestPermissions(), 1500);
        }
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observeForever(new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo loc) {
                if (loc != null) {
                    MapAuthManager.getInstance().getLocationData().removeObserver(this);
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(loc.latitude, loc.longitude)));
                    BaiduNaviManagerFactory.getMapManager().getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(loc.latitude, loc.longitude)));
                }
            }
        });

        ClickUtils.setThrottledClickListener(startNameView, () -> pickStartPlace());
        ClickUtils.setThrottledClickListener(endNameView, () -> pickEndPlace());

        routeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mapType = tab.getPosition();
                applyTabSelection(RoutePlanActivity.this, tab);
                replanRoute(RoutePlanActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unselectTabIcon(RoutePlanActivity.this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        transitTacticsTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;

                    case 1:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;

                    case 2:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;

                    case 3:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                }

                if (startPoint.city.equals(endPoint.city)) {
                    MapAuthManager.getInstance().getLoader().planMassTransit(getTransitOption(RoutePlanActivity.this), startPoint.pt, endPoint.pt);
                } else {
                    ToastUtils.showBottomToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        MapAuthManager.getInstance().getLoader().setRouteListener(new RouteResultListener() {
            private void handleWalkingRoutes(List result, WalkingOverlay overlay) {
                navHelper.dismiss();
                if (result == null || result.isEmpty()) return;

                setWalkingOverlay(RoutePlanActivity.this, overlay);
                setWalkingRouteLines(RoutePlanActivity.this, result);
                getModeTabLayout(RoutePlanActivity.this).setVisibility(View.GONE);
                getResultLayout(RoutePlanActivity.this).setVisibility(View.VISIBLE);
                getRouteList(RoutePlanActivity.this).setAdapter(getRouteAdapter(RoutePlanActivity.this));
                getResultScrollView(RoutePlanActivity.this).getLayoutParams().height = DensityUtil.dp2px(RoutePlanActivity.this, 350);

                List<RouteInfo> routeList = new ArrayList<>();
                for (Object item : result) {
                    WalkingRouteLine walkingRouteLine = (WalkingRouteLine) item;
                    RouteInfo routePlanInfo = new RouteInfo();
                    routePlanInfo.routeType = 2;
                    routePlanInfo.time = walkingRouteLine.getDuration();
                    routePlanInfo.title = walkingRouteLine.getTitle();
                    routePlanInfo.distance = walkingRouteLine.getDistance();

                    routeList.add(routePlanInfo);
                }

                routeList.get(0).isSelected = true;

                overlay.setData((WalkingRouteLine) result.get(0));
                clearMap();
                overlay.addToMap();
                overlay.zoomToSpan();

                getRouteAdapter(RoutePlanActivity.this).setData(routeList, true);
            }

            private void handleBikingRoutes(List result, BikingOverlay overlay) {
                navHelper.dismiss();
                if (result == null || result.isEmpty()) return;

                setBikingOverlay(RoutePlanActivity.this, overlay);
                setBikingRouteLines(RoutePlanActivity.this, result);
                getModeTabLayout(RoutePlanActivity.this).setVisibility(View.VISIBLE);
                getResultLayout(RoutePlanActivity.this).setVisibility(View.VISIBLE);
                getRouteList(RoutePlanActivity.this).setAdapter(getRouteAdapter(RoutePlanActivity.this));
                getResultScrollView(RoutePlanActivity.this).getLayoutParams().height = DensityUtil.dp2px(RoutePlanActivity.this, 350);

                List<RouteInfo> routeList = new ArrayList<>();
                for (Object item : result) {
                    BikingRouteLine bikingRouteLine = (BikingRouteLine) item;
                    RouteInfo routePlanInfo = new RouteInfo();
                    routePlanInfo.routeType = 1;
                    routePlanInfo.time = bikingRouteLine.getDuration();
                    routePlanInfo.title = bikingRouteLine.getTitle();
                    routePlanInfo.distance = bikingRouteLine.getDistance();

                    routeList.add(routePlanInfo);
                }

                routeList.get(0).isSelected = true;

                overlay.setData((BikingRouteLine) result.get(0));
                clearMap();
                overlay.addToMap();
                overlay.zoomToSpan();

                getRouteAdapter(RoutePlanActivity.this).setData(routeList, true);
            }

            private void handleTransitRoutes(List result) {
                navHelper.dismiss();
                if (result == null || result.isEmpty()) return;

                setTransitRouteLines(RoutePlanActivity.this, result);
                getModeTabLayout(RoutePlanActivity.this).setVisibility(View.GONE);
                clearMap();
                getRouteList(RoutePlanActivity.this).setAdapter(getTransitAdapter(RoutePlanActivity.this));
                getResultScrollView(RoutePlanActivity.this).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                if (getTransitRouteLines(RoutePlanActivity.this) == null || getTransitRouteLines(RoutePlanActivity.this).isEmpty()) return;
                getTransitAdapter(RoutePlanActivity.this).setData(getTransitRouteLines(RoutePlanActivity.this), true);
            }

            @Override
            public void onDrivingRouteResult(DrivingRouteOverlay overlay, List<DrivingRouteLine> list) {}

            @Override
            public void onBikingRouteResult(BikingOverlay overlay, List<BikingRouteLine> bikingRouteLines) {
                runOnUiThread(() -> handleBikingRoutes(bikingRouteLines, overlay));
            }

            @Override
            public void onWalkingRouteResult(WalkingOverlay overlay, List<WalkingRouteLine> result) {
                runOnUiThread(() -> handleWalkingRoutes(result, overlay));
            }

            @Override
            public void onMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> transitRouteLines) {
                runOnUiThread(() -> handleTransitRoutes(transitRouteLines));
            }
        });

        routeAdapter.setOnItemClickListener((view, position) -> {
            onRouteItemClick(view, position);
        });

        routeAdapter.setOnItemChildClickListener((view, model, position) -> {
            onRouteItemAction(view, model, position);
        });

        transitAdapter.setOnItemClickListener((view, position) -> {
            onTransitItemClick(view, position);
        });

        modeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                spareCounter = tab.getPosition();
                replanRoute(RoutePlanActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener(this::selectRoute4);
    }

    private void setMapViewVisible(boolean isWalking) {
        if (isWalking) {
            panelContainer.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        } else {
            panelContainer.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
        }
    }

    private void updatePlaceNames() {
        if (startPoint != null) {
            if (startPoint.address == null) {
                startNameView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                startNameView.setText(startPoint.key);
            }
        }
        if (endPoint != null) {
            endNameView.setText(endPoint.key);
        }
    }

    private void pickStartPlace() {
        isPickingStart = true;
        Navigator.getInstance().openPickerForResult(this, RoutePlanActivity.class.getSimpleName());
    }

    private void pickEndPlace() {
        isPickingStart = false;
        Navigator.getInstance().openPickerForResult(this, RoutePlanActivity.class.getSimpleName());
    }

    private void addTabItem(RouteTabItem model) {
        TabLayout.Tab tab = routeTabLayout.newTab();

        View customView = LayoutInflater.from(this).inflate(R.layout.item_route_mode_tab, null);
        ImageView tabIcon = customView.findViewById(R.id.iv_tab_icon);
        tabIcon.setBackgroundResource(model.isSelected ? model.selectedImgId : model.unSelectedImgId);

        if (model.isSelected) {
            tab.select();
        }

        routeTabLayout.addTab(tab);
        tab.setCustomView(customView);
    }

    private void selectTabIcon(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView tabIcon = customView.findViewById(R.id.iv_tab_icon);

        RouteTabItem model = tabItems.get(mapType);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabIcon.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tabIcon.setBackgroundResource(model.selectedImgId);
    }

    private void resetTabIcon(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView tabIcon = customView.findViewById(R.id.iv_tab_icon);

        RouteTabItem model = tabItems.get(tab.getPosition());

        ViewGroup.LayoutParams layoutParams = tabIcon.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(this, 30);
        layoutParams.height = DensityUtil.dp2px(this, 30);

        tabIcon.setBackgroundResource(model.unSelectedImgId);
    }

    private void selectRoute4(int position) {
        BaiduNaviManagerFactory.getRouteGuideManager().selectRoute(position);

        routeAdapter.select(position);
    }

    private void planRoute() {
        navHelper.show(FogDecoder.decode(new byte[]{}, new byte[]{}));

        setMapViewVisible(mapType == 0);

        switch (mapType) {
            case 0:
                transitTacticsTabs.setVisibility(View.GONE);
                modeTabLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                LocationInfo myLoc = MapAuthManager.getInstance().getConfig().getLastLocation();

                List<BNRoutePlanNode> node = new ArrayList<>();

                if (startPoint != null) {
                    startNode = new BNRoutePlanNode.Builder()
                            .latitude(myLoc != null && startPoint.pt == null ? myLoc.latitude : startPoint.pt.latitude)
                            .longitude(myLoc != null && startPoint.pt == null ? myLoc.longitude : startPoint.pt.longitude)
                            .name(startPoint.key).description(startPoint.key).build();

                    node.add(startNode);
                }

                if (endPoint != null) {
                    endNode = new BNRoutePlanNode.Builder()
                            .latitude(myLoc != null && endPoint.pt == null ? myLoc.latitude : endPoint.pt.latitude)
                            .longitude(myLoc != null && endPoint.pt == null ? myLoc.longitude : endPoint.pt.longitude)
                            .name(endPoint.key).description(endPoint.key).build();

                    node.add(endNode);
                }

                if (node.size() == 2) {
                    if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
                        BaiduNaviManagerFactory.getCruiserManager().stopCruise();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    BaiduNaviManagerFactory.getRoutePlanManager().routePlan(node, 1, bundle, resultHandler);
                } else {
                    navHelper.dismiss();
                }
                break;

            case 1:
                transitTacticsTabs.setVisibility(View.GONE);
                if (startPoint != null && endPoint != null) {
                    if (startPoint.city.equals(endPoint.city)) {
                        MapAuthManager.getInstance().getLoader().planRoute(spareCounter, startPoint.pt, endPoint.pt);
                    } else {
                        resultLayout.setVisibility(View.GONE);
                        navHelper.dismiss();
                        ToastUtils.showBottomToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    navHelper.dismiss();
                }
                break;

            case 2:
                transitTacticsTabs.setVisibility(View.GONE);
                if (startPoint != null && endPoint != null) {
                    if (startPoint.city.equals(endPoint.city)) {
                        MapAuthManager.getInstance().getLoader().searchRoute(startPoint.pt, endPoint.pt);
                    } else {
                        resultLayout.setVisibility(View.GONE);
                        navHelper.dismiss();
                        ToastUtils.showBottomToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    navHelper.dismiss();
                }
                break;

            case 3:
                if (startPoint != null && endPoint != null) {
                    if (startPoint.city.equals(endPoint.city)) {
                        transitTacticsTabs.setVisibility(View.VISIBLE);
                        MapAuthManager.getInstance().getLoader().planMassTransit(getTransitOption(RoutePlanActivity.this), startPoint.pt, endPoint.pt);
                    } else {
                        navHelper.dismiss();
                        ToastUtils.showBottomToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    navHelper.dismiss();
                }
                break;
        }
    }

    private void showRouteTabs() {
        navHelper.dismiss();

        BNRoutePlanInfos routePlanInfos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo();
        if (routePlanInfos == null) {
            ToastUtils.showBottomToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        ArrayList<BNRoutePlanItem> routes = routePlanInfos.getRouteTabInfos();
        if (routes == null || routes.isEmpty()) {
            ToastUtils.showBottomToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        routeList.setAdapter(routeAdapter);
        resultScrollView.getLayoutParams().height = DensityUtil.dp2px(this, 350);

        List<RouteInfo> routeList = new ArrayList<>();
        for (BNRoutePlanItem item : routes) {
            RouteInfo routePlanInfo = new RouteInfo();
            routePlanInfo.time = (int) item.getPassTime();
            routePlanInfo.distance = (int) item.getLength();
            routePlanInfo.lightNum = item.getLights();
            routePlanInfo.title = item.getPusLabelName();
            routePlanInfo.toll = item.getToll();

            routeList.add(routePlanInfo);
        }

        routeAdapter.setData(routeList, true);

        routeAdapter.select(0);
    }

    private void onRouteItemClick(View view, int position) {
        switch (mapType) {
            case 0:
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(position);
                BaiduNaviManagerFactory.getRouteResultManager().fullView();

                routeAdapter.select(position);
                break;

            case 1:
                if (bikingRouteLines == null || bikingRouteLines.isEmpty()) return;

                bikingOverlay.setData(bikingRouteLines.get(position));
                clearMap();
                bikingOverlay.addToMap();
                break;

            case 2:
                if (walkingRouteLines == null || walkingRouteLines.isEmpty()) return;

                walkingOverlay.setData(walkingRouteLines.get(position));
                clearMap();
                walkingOverlay.addToMap();
                break;
        }
    }

    private void onRouteItemAction(View view, ItemHolder model, int position) {
        if (view.getId() == R.id.btn_navigate) {
            startRouteSearch();
        }
    }

    private void onTransitItemClick(View view, int position) {
        MassTransitRouteLine transitRouteLine = transitAdapter.getItem(position);

        Navigator.getInstance().openRoutePage(this, transitRouteLine, startPoint, endPoint);
    }

    private boolean formatErrorMessage(TextView quotaTv, Message msg) {
        ApiResult message = (ApiResult) msg.obj;

        String quotaText = JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), message.code, message.message, mapView.getMap().getMapMappingQualificationInfo());
        quotaTv.setText(quotaText);

        return false;
    }

    private void startRouteSearch() {
        switch (mapType) {
            case 0:
                Intent intent = new Intent(this, NaviGuideActivity.class);
                intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), startPoint.key);
                intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), endPoint.key);
                startActivity(intent);
                break;

            case 1:
                if (bikingRouteLines == null || bikingRouteLines.isEmpty()) return;

                if (startPoint == null) {
                    if (endPoint == null) {
                        ToastUtils.showCenterToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        RouteNode stNode = bikingRouteLines.get(0).getStarting();

                        SuggestionResult.SuggestionInfo startPoint = new SuggestionResult.SuggestionInfo();
                        startPoint.uid = stNode.getUid();
                        startPoint.key = stNode.getTitle();
                        startPoint.pt = stNode.getLocation();

                        MapAuthManager.getInstance().getStorage().startBikeNavi(this, spareCounter, startPoint, endPoint);
                    }
                } else if (endPoint == null) {
                    RouteNode edNode = bikingRouteLines.get(0).getTerminal();

                    SuggestionResult.SuggestionInfo endPoint = new SuggestionResult.SuggestionInfo();
                    endPoint.uid = edNode.getUid();
                    endPoint.key = edNode.getTitle();
                    endPoint.pt = edNode.getLocation();

                    MapAuthManager.getInstance().getStorage().startBikeNavi(this, spareCounter, startPoint, endPoint);
                } else {
                    MapAuthManager.getInstance().getStorage().startBikeNavi(this, spareCounter, startPoint, endPoint);
                }
                break;

            case 2:
                if (walkingRouteLines == null || walkingRouteLines.isEmpty()) return;

                if (startPoint == null) {
                    if (endPoint == null) {
                        ToastUtils.showCenterToast(App.context, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        RouteNode stNode = walkingRouteLines.get(0).getStarting();

                        SuggestionResult.SuggestionInfo startPoint = new SuggestionResult.SuggestionInfo();
                        startPoint.uid = stNode.getUid();
                        startPoint.key = stNode.getTitle();
                        startPoint.pt = stNode.getLocation();

                        MapAuthManager.getInstance().getStorage().startWalkNavi(this, startPoint, endPoint);
                    }
                } else if (endPoint == null) {
                    RouteNode edNode = walkingRouteLines.get(0).getTerminal();

                    SuggestionResult.SuggestionInfo endPoint = new SuggestionResult.SuggestionInfo();
                    endPoint.uid = edNode.getUid();
                    endPoint.key = edNode.getTitle();
                    endPoint.pt = edNode.getLocation();

                    MapAuthManager.getInstance().getStorage().startWalkNavi(this, startPoint, endPoint);
                } else {
                    MapAuthManager.getInstance().getStorage().startWalkNavi(this, startPoint, endPoint);
                }
                break;
        }
    }

    private void requestPermissions() {
        AdHelper.showAd(this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, (success, adId) -> {});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            if (isPickingStart) {
                startPoint = data.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                endPoint = data.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }

            updatePlaceNames();
            planRoute();
        }
    }

    public static WalkingOverlay setWalkingOverlay(RoutePlanActivity e, WalkingOverlay walkingOverlay) {
        e.walkingOverlay = walkingOverlay;
        return walkingOverlay;
    }

    public static List setWalkingRouteLines(RoutePlanActivity e, List walkingRouteLines) {
        e.walkingRouteLines = walkingRouteLines;
        return walkingRouteLines;
    }

    public static RouteAdapter getRouteAdapter(RoutePlanActivity e) {
        return e.routeAdapter;
    }

    public static NestedScrollView getResultScrollView(RoutePlanActivity e) {
        return e.resultScrollView;
    }

    public static LinearLayout getResultLayout(RoutePlanActivity e) {
        return e.resultLayout;
    }

    public static BikingOverlay setBikingOverlay(RoutePlanActivity e, BikingOverlay bikingOverlay) {
        e.bikingOverlay = bikingOverlay;
        return bikingOverlay;
    }

    public static List setBikingRouteLines(RoutePlanActivity e, List bikingRouteLines) {
        e.bikingRouteLines = bikingRouteLines;
        return bikingRouteLines;
    }

    public static TabLayout getModeTabLayout(RoutePlanActivity e) {
        return e.modeTabLayout;
    }

    public static RecyclerView getRouteList(RoutePlanActivity e) {
        return e.routeList;
    }

    public static List setTransitRouteLines(RoutePlanActivity e, List transitRouteLines) {
        e.transitRouteLines = transitRouteLines;
        return transitRouteLines;
    }

    public static List getTransitRouteLines(RoutePlanActivity e) {
        return e.transitRouteLines;
    }

    public static TransitRouteAdapter getTransitAdapter(RoutePlanActivity e) {
        return e.transitAdapter;
    }

    public static void replanRoute(RoutePlanActivity e) {
        e.planRoute();
    }

    public static void refreshRouteTabs(RoutePlanActivity routePlanActivity) {
        routePlanActivity.showRouteTabs();
    }

    public static void applyTabSelection(RoutePlanActivity e, TabLayout.Tab tab) {
        e.selectTabIcon(tab);
    }

    public static void unselectTabIcon(RoutePlanActivity e, TabLayout.Tab tab) {
        e.resetTabIcon(tab);
    }

    public static MassTransitRoutePlanOption getTransitOption(RoutePlanActivity e) {
        return e.transitOption;
    }
}
