package com.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.widget2.ItemViewHolder;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.app.video.ApiResult;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.torterel.navi.WalkNaviActivity;
import com.client.app.MainApplication;
import com.obviza.juneb.petnotebook.TransitStepAdapter;
import com.obviza.map.ui.BaseActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.eventbus.EventBus;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.activity.AdFacade;

import ads.nativead.DateUtils2;

import you.yylxtour.xing.R;

/**
 * 公交路线详情页：显示总耗时、步行距离、站数、票价、起点站与途经线路，
 * 点击步行步骤进入本地步行导航页。
 */
public class RouteDetailActivity extends BaseActivity {

    private TextView durationText;
    private TextView distanceText;
    private TextView stopCountText;
    private TextView priceText;
    private TextView startStationText;
    private RecyclerView lineRecycler;
    private RecyclerView stepRecycler;
    private BusInfoAdapter lineAdapter;
    private TransitStepAdapter stepAdapter;

    @Override
    public void onDestroy() {
        ApiResult result = new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        EventBus.getDefault().post(result);
        com.baidu.mapapi.walknavi.WalkNavigateHelper.getInstance().unInitNaviEngine();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.l;
    }

    @Override
    public void initViews() {
        durationText = findViewById(R.id.liililili1);
        distanceText = findViewById(R.id.illlill00);
        stopCountText = findViewById(R.id.iiililiill75);
        priceText = findViewById(R.id.iiililiill0l);
        startStationText = findViewById(R.id.iiililiill66);
        lineRecycler = findViewById(R.id.iiiiili69);
        stepRecycler = findViewById(R.id.lllilll63);

        lineAdapter = new BusInfoAdapter(this);
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        lineRecycler.setLayoutManager(flexLayoutManager);
        lineRecycler.setAdapter(lineAdapter);

        stepRecycler.setLayoutManager(new LinearLayoutManager(this));
        boolean multiMatch = getIntent()
                .getBooleanExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
        stepAdapter = new TransitStepAdapter(this, multiMatch);
        stepRecycler.setAdapter(stepAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        MassTransitRouteLine routeLine = intent.getParcelableExtra(RouteDetailActivity.class
                .getSimpleName());
        if (routeLine == null) {
            finish();
            return;
        }
        SuggestionResult.SuggestionInfo start = intent.getParcelableExtra(
                FogDecoder.decode(new byte[]{}, new byte[]{}));
        SuggestionResult.SuggestionInfo end = intent.getParcelableExtra(
                FogDecoder.decode(new byte[]{}, new byte[]{}));

        durationText.setText(DateUtils2.formatDuration(routeLine.getDuration() * 1000L));

        List<List<MassTransitRouteLine.TransitStep>> steps = routeLine.getNewSteps();

        int totalWalkDistance = 0;
        int totalStopNum = 0;
        String firstStationName = null;
        int index = 0;
        List<BusInfo> busInfoList = new ArrayList<>();
        List<List<MassTransitRouteLine.TransitStep>> stepInfoList = new ArrayList<>();

        for (List<MassTransitRouteLine.TransitStep> step : steps) {
            MassTransitRouteLine.TransitStep firstStep = step.get(0);
            MassTransitRouteLine.TransitStep.StepVehicleInfoType vehType = firstStep.getVehileType();
            if (vehType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                totalWalkDistance += firstStep.getDistance();
            } else if (vehType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
                BusInfo busInfo = firstStep.getBusInfo();
                if (busInfo == null) {
                    continue;
                }
                totalStopNum += busInfo.getStopNum();
                if (TextUtils.isEmpty(firstStationName)) {
                    firstStationName = busInfo.getDepartureStation();
                }
                busInfoList.add(firstStep.getBusInfo());
            }
            stepInfoList.add(step);
            // 首段或末段不是步行时，补一个步行占位步骤
            if (index == 0 && firstStep.getVehileType()
                    != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                stepInfoList.add(0, createWalkStepList());
            } else if (index == steps.size() - 1 && firstStep.getVehileType()
                    != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                stepInfoList.add(createWalkStepList());
            }
            index++;
        }

        double ticketPrice = 0;
        List<PriceInfo> priceInfoList = routeLine.getPriceInfo();
        if (priceInfoList != null) {
            for (PriceInfo priceInfo : priceInfoList) {
                ticketPrice += priceInfo.getTicketPrice();
            }
        }

        if (totalWalkDistance == 0) {
            distanceText.setVisibility(View.GONE);
        } else if (totalWalkDistance < 1000) {
            distanceText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    totalWalkDistance));
        } else {
            distanceText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    (float) totalWalkDistance / 1000));
        }
        stopCountText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                totalStopNum));
        if (ticketPrice > 0) {
            priceText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    ticketPrice));
        } else {
            priceText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(firstStationName)) {
            startStationText.setVisibility(View.GONE);
        } else {
            startStationText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    firstStationName));
        }

        lineAdapter.setData(busInfoList, true);

        stepAdapter.setEndpoints(start, end);
        stepAdapter.setData(stepInfoList, true);
    }

    @Override
    public void setStatusBarMode() {
        AdFacade.launchNativeAd(this, true, "", true);
    }

    @Override
    public void initListeners() {
        stepAdapter.setOnItemChildClickListener((view, holder, position) -> onItemChildClick(view, holder, position));
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);
    }

    /** 步行导航可用即跑；不可用先 init，成功后跑。 */
    private void runWhenEngineReady(@NonNull Runnable action) {
        if (com.baidu.mapapi.walknavi.WalkNavigateHelper.getInstance().isInitEngine()) {
            action.run();
            return;
        }
        com.baidu.mapapi.walknavi.WalkNavigateHelper.getInstance().initNaviEngine(this, new com
                .baidu.mapapi.walknavi.adapter.IWEngineInitListener() {
            @Override
            public void engineInitSuccess() {
                action.run();
            }

            @Override
            public void engineInitFail() {
                ToastUtils.showToast(MainApplication.instance,
                        FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 用 WalkRouteNodeInfo 起终点规划步行路线，成功后进入本地步行导航页；起终点相同时只提示。
     */
    private void planWalkRoute(int position) {
        MassTransitRouteLine.TransitStep mStep = stepAdapter.getItem(position).get(0);
        LatLng start = mStep.getStartLocation();
        LatLng end = mStep.getEndLocation();
        if (start == null || end == null || start.longitude == end.longitude && start.latitude == end.latitude) {
            ToastUtils.showToast(this,
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WalkRouteNodeInfo startNode = new WalkRouteNodeInfo();
        startNode.setLocation(mStep.getStartLocation());
        WalkRouteNodeInfo endNode = new WalkRouteNodeInfo();
        endNode.setLocation(mStep.getEndLocation());

        WalkNaviLaunchParam param = new WalkNaviLaunchParam()
                .startNodeInfo(startNode)
                .endNodeInfo(endNode);

        WalkNavigateHelper helper = WalkNavigateHelper.getInstance();
        helper.routePlanWithRouteNode(param, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
            }

            @Override
            public void onRoutePlanSuccess() {
                // 路线规划成功，启动步行导航页
                Intent intent = new Intent(RouteDetailActivity.this, WalkNaviActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError error) {
                String msg = FogDecoder.decode(new byte[]{}, new byte[]{});
                if (error == WalkRoutePlanError.DISTANCE_LESS_THAN_30M || error ==
                        WalkRoutePlanError.DISTANCE_TOO_CLOSE) {
                    msg = FogDecoder.decode(new byte[]{}, new byte[]{});
                }
                ToastUtils.showToast(MainApplication.instance, msg);
            }
        });
    }

    private void onItemChildClick(View view, ItemViewHolder holder, int position) {
        // 子控件 illlill01 被点击时，引擎就绪后规划步行路线
        if (view.getId() == R.id.illlill01) {
            runWhenEngineReady(() -> onWalkStepClick(position));
        }
    }

    private void onWalkStepClick(int position) {
        planWalkRoute(position);
    }

    /** 步行占位步骤，用于首段或末段不是步行时补齐。 */
    private List<MassTransitRouteLine.TransitStep> createWalkStepList() {
        List<MassTransitRouteLine.TransitStep> list = new ArrayList<>();
        MassTransitRouteLine.TransitStep step = new MassTransitRouteLine.TransitStep();
        step.setVehileType(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK);
        list.add(step);
        return list;
    }
}
