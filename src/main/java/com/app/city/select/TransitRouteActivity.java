package com.app.city.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.android.material.tabs.TabLayout;
import com.app.common.ui.TransitRouteAdapter;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.ads.mix.BikingOverlay;
import route.RouteOverlay;
import app.overlay.WalkingOverlay;
import app.map.route.DrivingRouteOverlay;
import app.media.MapAuthManager;
import app.pet.ui.RouteResultListener;
import app.text.FogDecoder;
import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class TransitRouteActivity extends BaseActivity {
    private ConstraintLayout walkHintLayout;
    private TabLayout tabLayout; // 方案选择
    private LinearLayout routeLayout;
    private TextView distanceText; // 步行距离
    private TextView durationText; // 步行时间
    private TextView titleText;
    private TextView routeSummaryText; // 路线概要
    private TextView destinationText; // 目的地
    private RecyclerView routeList;
    private TransitRouteAdapter routeAdapter;

    private SuggestionResult.SuggestionInfo startInfo;
    private SuggestionResult.SuggestionInfo endInfo;
    private List<MassTransitRouteLine> routeLines;
    private LinearLayout resultPanel;
    private int walkDistance;

    private MassTransitRoutePlanOption routeOption = null;

    @Override
    public int getLayoutId() {
        return R.layout.illlilili;
    }

    @Override
    public void initViews() {
        walkHintLayout = (ConstraintLayout) findViewById(R.id.lllll9);
        tabLayout = (TabLayout) findViewById(R.id.liliil69);
        routeLayout = (LinearLayout) findViewById(R.id.llliilill2l);
        distanceText = (TextView) findViewById(R.id.liililil98);
        durationText = (TextView) findViewById(R.id.iiililiillll);
        titleText = (TextView) findViewById(R.id.iiililiill88);
        routeSummaryText = (TextView) findViewById(R.id.iiililiill64);
        destinationText = (TextView) findViewById(R.id.liililili6);

        routeList = (RecyclerView) findViewById(R.id.lilllili24);
        routeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        routeAdapter = new TransitRouteAdapter(this, null);
        routeList.setAdapter(routeAdapter);
    }

    @Override
    public void initData() {


        MapAuthManager.getInstance().getLoader().setRouteListener(null);

        startInfo = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        endInfo = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titleText.setText(endInfo.key);

        routeOption = new MassTransitRoutePlanOption();
        // 默认最快捷
        routeOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
    }

    @Override
    public void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        routeOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME); // 公交推荐 最快捷
                        break;
                    case 1:
                        routeOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK); // 公交推荐 最少步行
                        break;
                    case 2:
                        routeOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER); // 公交推荐 最少换乘
                        break;
                    case 3:
                        routeOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY); // 不坐地铁
                        break;
                }

                // 只有在同城才能搜索出路线
                if (startInfo.city.equals(endInfo.city)) {
                    MapAuthManager.getInstance().getLoader().planMassTransit(routeOption, startInfo.pt, endInfo.pt);
                } else {
                    ToastUtils.showToast(TransitRouteActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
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
            @Override
            public void onBikingRouteResult(BikingOverlay bikingRouteOverlay, List<BikingRouteLine> bikingRouteLines) {

            }

            @Override
            public void onMassTransitRouteResult(RouteOverlay massTransitRouteOverlay, List<MassTransitRouteLine> routeLines) {
                runOnUiThread(() -> {
                    showTransitRoutes(routeLines);
                });
            }

            @Override
            public void onWalkingRouteResult(WalkingOverlay walkingRouteOverlay, List<WalkingRouteLine> walkingRouteLines) {
                runOnUiThread(() -> {
                    showWalkingRoutes(walkingRouteLines);
                });
            }

            @Override
            public void onDrivingRouteResult(DrivingRouteOverlay routeOverlay, List<DrivingRouteLine> routeLines) {

            }

            private void showWalkingRoutes(List<WalkingRouteLine> walkingRouteLines) {
                if (walkingRouteLines != null && !walkingRouteLines.isEmpty()) {
                    WalkingRouteLine routeLine = walkingRouteLines.get(0);

                    walkDistance = routeLine.getDistance();

                    if (walkDistance > 1500) {
                        walkHintLayout.setVisibility(View.GONE);

                        MapAuthManager.getInstance().getLoader().planMassTransit(routeOption, startInfo.pt, endInfo.pt);
                    } else {
                        walkHintLayout.setVisibility(View.VISIBLE);
                        distanceText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + walkDistance + FogDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    int hours = routeLine.getDuration() / 3600;
                    int minutes = (routeLine.getDuration() % 3600) / 60;

                    if (hours > 0) {
                        durationText.setText(walkDistance + FogDecoder.decode(new byte[]{}, new byte[]{}) + hours + FogDecoder.decode(new byte[]{}, new byte[]{}) + minutes + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        durationText.setText(walkDistance + FogDecoder.decode(new byte[]{}, new byte[]{}) + routeLine.getDuration() / 60 + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    routeSummaryText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

                    destinationText.setText(endInfo.key);

                }
            }

            private void showTransitRoutes(List<MassTransitRouteLine> routeLines) {
                if (routeLines == null || routeLines.isEmpty()) {
                    // 没有公交路线，显示步行路线
                    distanceText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + walkDistance + FogDecoder.decode(new byte[]{}, new byte[]{}));

                    routeList.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);

                    walkHintLayout.setVisibility(View.VISIBLE);

                    return;
                }
                TransitRouteActivity.this.routeLines = routeLines;

                int routeDistance = routeLines.get(0).getDistance();


                distanceText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + routeDistance + FogDecoder.decode(new byte[]{}, new byte[]{}));

                tabLayout.setVisibility(View.VISIBLE);
                routeList.setVisibility(View.VISIBLE);

                routeAdapter.setData(routeLines, true);
            }
        });

        // 步行路线
        MapAuthManager.getInstance().getLoader().searchRoute(startInfo.pt, endInfo.pt);

    }
}
