package com.obviza.transit;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MassTransitRouteOverlay;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.app.ui.widget2.ItemViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.app.video.ApiResult;
import com.torterel.navi.WalkNaviActivity;
import com.app.ui.BusInfoAdapter;
import com.client.app.MainApplication;
import com.obviza.map.ui.BaseActivity;
import com.obviza.widget.petnotebook.SlidePanelLayout;
import com.obviza.juneb.petnotebook.TransitStepAdapter;

import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.eventbus.EventBus;

import json.JsonUtils;

import app.ui3.ToastUtils;

import app.activity.AdFacade;

import ads.nativead.DateUtils2;

import you.yylxtour.xing.R;

/**
 * 综合公交 详情
 */
public class MassTransitDetailActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap map;
    private SlidePanelLayout bottomSheet;

    private TextView t2; // 耗时
    private TextView t3; // 步行距离
    private TextView t4; // 途径 站点数
    private TextView t5; // 价格
    private TextView t6; // 起始位置

    private RecyclerView busRecycler;   //  公交列表展示 顶部列表
    private RecyclerView stepRecycler;  //  路段 详情 列表
    private BusInfoAdapter busAdapter;
    private TransitStepAdapter stepAdapter;
    private boolean routeDrawn;

    // 引擎初始化 后执行 run
    private void runAfterEngineInit(@NonNull Runnable run) {
        if (WalkNavigateHelper.getInstance().isInitEngine()) {
            run.run();
            return;
        }
        WalkNavigateHelper.getInstance().initNaviEngine(this, new IWEngineInitListener() {
            @Override
            public void engineInitSuccess() {
                run.run();
            }

            @Override
            public void engineInitFail() {
                ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void onDestroy() {
        map.clear();
        mapView.onDestroy();
        EventBus.getDefault().post(new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // 注销引擎
        WalkNavigateHelper.getInstance().unInitNaviEngine();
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
    public void initViews() {
        mapView = findViewById(R.id.liilliiii11);
        map = mapView.getMap();
        bottomSheet = findViewById(R.id.llliilill17);
        t2 = findViewById(R.id.liililili1);
        t3 = findViewById(R.id.illlill00);
        t4 = findViewById(R.id.iiililiill75);
        t5 = findViewById(R.id.iiililiill0l);
        t6 = findViewById(R.id.iiililiill66);
        busRecycler = findViewById(R.id.iiiiili69);
        stepRecycler = findViewById(R.id.lllilll63);
        TextView err_info = findViewById(R.id.iiiillilil50);
         MapAuthManager.getInstance().requestApproval(mapView, msg ->{
             ApiResult obj = (ApiResult) msg.obj;
             err_info.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), obj.code, obj.message, mapView.getMap().getMapMappingQualificationInfo()));
             return false;
        });

        busAdapter = new BusInfoAdapter(this);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        busRecycler.setLayoutManager(manager);
        busRecycler.setAdapter(busAdapter);

        stepRecycler.setLayoutManager(new LinearLayoutManager(this));

        stepAdapter = new TransitStepAdapter(this);
        stepRecycler.setAdapter(stepAdapter);

        bottomSheet.setRecyclerView(stepRecycler);
        bottomSheet.setExpanded(false); // 默认折叠

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        MassTransitRouteLine route = intent.getParcelableExtra(MassTransitDetailActivity.class.getSimpleName());

        if (route == null) {
            finish();
            return;
        }

        SuggestionInfo from = intent.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        SuggestionInfo to = intent.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));

        t2.setText(DateUtils2.formatDuration(route.getDuration() * 1000L));


        List<List<TransitStep>> steps = route.getNewSteps();
        List<BusInfo> busInfos = new ArrayList<>();
        List<List<TransitStep>> steps2 = new ArrayList<>();

        int walkTotalDist = 0;  // 步行总距离
        int stationCount = 0;  // 公交总站数
        String lastStation = null;

        int index = 0;
        for (List<TransitStep> step : steps) {
            TransitStep transitStep = step.get(0);
            if (transitStep.getVehileType() == StepVehicleInfoType.ESTEP_WALK) {
                walkTotalDist += transitStep.getDistance();
            } else if (transitStep.getVehileType() == StepVehicleInfoType.ESTEP_BUS) {
                BusInfo bInfo = transitStep.getBusInfo();
                if (bInfo == null) {
                    continue;
                }
                stationCount += bInfo.getStopNum();
                if (TextUtils.isEmpty(lastStation)) {
                    lastStation = bInfo.getDepartureStation();
                }
                busInfos.add(transitStep.getBusInfo());
            }
            steps2.add(step);
            TransitStep tmp = step.get(0);
            if (index == 0 && tmp.getVehileType() != StepVehicleInfoType.ESTEP_WALK) {
                steps2.add(0, createWalkStep());
            } else if (index == steps.size() - 1 && tmp.getVehileType() != StepVehicleInfoType.ESTEP_WALK) {
                steps2.add(createWalkStep());
            }
            index++;
        }

        List<PriceInfo> prices = route.getPriceInfo();
        double price = 0;
        if (prices != null) {
            for (PriceInfo e : prices) {
                price += e.getTicketPrice();
            }
        }

        if (walkTotalDist == 0) {
            t3.setVisibility(View.GONE);
        } else if (walkTotalDist < 1000) {
            t3.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), walkTotalDist));
        } else {
            t3.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), walkTotalDist / 1000F));
        }

        t4.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), stationCount));

        if (price > 0) {
            t5.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), price));
        } else {
            t5.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(lastStation)) {
            t6.setVisibility(View.GONE);
        } else {
            t6.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), lastStation));
        }


        busAdapter.setData(busInfos, true);
        stepAdapter.setEndpoints(from, to);
        stepAdapter.setData(steps2, true);


        map.setOnMapGestureListener(new BaiduMap.onMapGestureListener() {
            // 地图状态首次变化结束时绘制一次路线
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                FogDecoder.decode(new byte[]{}, new byte[]{});
                String statusMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + mapStatus;
                if (!routeDrawn) {
                    routeDrawn = true;

                    MassTransitRouteOverlay overlay = new MassTransitRouteOverlay(map);
                    map.setOnMarkerClickListener(overlay);
                    overlay.setData(route);
                    map.clear();

                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }

            @Override
            public boolean onMapDoubleTouch(Point point, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapFling(MotionEvent motionEvent, float v, float v1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapKneading(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapOverLooking(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapScroll(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapTwoClick(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }
        });
    }

    @Override
    public void setStatusBarMode() {
        AdFacade.launchNativeAd(this, true, "", true);
    }

    @Override
    public void initListeners() {
        stepAdapter.setOnItemChildClickListener((view, holder, position) -> onStepItemClick(view, holder, position));
    }

    private void onStepItemClick(View view, ItemViewHolder holder, int position) {
        if (view.getId() == R.id.illlill01) {
            runAfterEngineInit(() -> onStepClicked(position));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lliiilll;
    }

    private List<TransitStep> createWalkStep() {
        List<TransitStep> tmp = new ArrayList<>();
        TransitStep step = new TransitStep();
        step.setVehileType(StepVehicleInfoType.ESTEP_WALK);
        tmp.add(step);
        return tmp;
    }

    private void onStepClicked(int position) {
        startWalkNavi(position);
    }

    private void startWalkNavi(int index) {
        TransitStep step = stepAdapter.getItem(index).get(0);
        LatLng ptStart = step.getStartLocation();
        LatLng ptEnd = step.getEndLocation();
        if (ptStart == null || ptEnd == null || ptStart.longitude == ptEnd.longitude && ptStart.latitude == ptEnd.latitude) {
            ToastUtils.showToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 构造导航起点参数对象
        WalkRouteNodeInfo stNode = new WalkRouteNodeInfo();
        stNode.setLocation(step.getStartLocation());
        // 构造导航终点参数对象
        WalkRouteNodeInfo edNode = new WalkRouteNodeInfo();
        edNode.setLocation(step.getEndLocation());
        // 构造导航参数对象
        WalkNaviLaunchParam param = new WalkNaviLaunchParam().startNodeInfo(stNode).endNodeInfo(edNode);

        // 发起算路操作
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(param, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                Intent intent = new Intent(MassTransitDetailActivity.this, WalkNaviActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError walkRoutePlanError) {
                String msg = FogDecoder.decode(new byte[]{}, new byte[]{});
                if (walkRoutePlanError == WalkRoutePlanError.DISTANCE_LESS_THAN_30M || walkRoutePlanError == WalkRoutePlanError.DISTANCE_TOO_CLOSE) {
                    msg = FogDecoder.decode(new byte[]{}, new byte[]{});
                }
                ToastUtils.showToast(MainApplication.instance, msg);
            }
        });
    }

}
