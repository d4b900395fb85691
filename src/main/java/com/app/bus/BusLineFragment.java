package com.app.bus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.app.entity2.TransitLine;
import com.app.entity.LocationInfo;
import com.ralnoren.izudiwu.BusStation;
import com.app.video.ApiResult;
import com.app.model.StationInfo;
import com.base.common.ui.BaseTaskFragment;
import com.app.ui.widget2.BusLineAdapter;
import com.zaltafen.oreqisoley.BusLineActivity;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.usercenter.ClickUtils;
import ads.nativead.DateUtils2;
import json.JsonUtils;
import app.media.MapAuthManager;
import adconfig.Navigator;
import app.permission.PermissionHelper;
import app.core.AppPrefs;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.text2.BaiduBusSearcher;

import you.yylxtour.xing.R;

public class BusLineFragment extends BaseTaskFragment implements ResultCallback, OnGetBusLineSearchResultListener {
    private MapView mapView;
    private LinearLayout searchLayout;
    private LinearLayout nearbyLayout;
    private LinearLayout lineDetailLayout;
    private BusLineAdapter busLineAdapter;
    private List<StationInfo> stationItems;
    private RecyclerView recyclerView;
    private TextView lineNameView, endStationView, startStationView, lineInfoView;
    private ImageView backView;
    private TransitLine currentLine;
    private String selectedLineUid;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new BusLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_line;
    }

    @Override
    public void initViews() {
        this.mapView = (MapView) findView(R.id.map_view);
        this.searchLayout = (LinearLayout) findView(R.id.layout_search);
        this.lineDetailLayout = (LinearLayout) findView(R.id.layout_line_detail);
        this.nearbyLayout = (LinearLayout) findView(R.id.layout_nearby);
        this.lineNameView = (TextView) findView(R.id.tv_line_name);
        this.startStationView = (TextView) findView(R.id.tv_start_station);
        this.endStationView = (TextView) findView(R.id.tv_end_station);
        this.lineInfoView = (TextView) findView(R.id.tv_line_info);
        this.recyclerView = (RecyclerView) findView(R.id.rv_bus_line);
        this.backView = (ImageView) findView(R.id.iv_back);
        TextView statusView = (TextView) findView(R.id.tv_status);

        MapAuthManager.getInstance().requestApproval(this.mapView, message -> {
            ApiResult permissionCheckResult = (ApiResult) message.obj;
            statusView.setText(JsonUtils.format(FogDecoder.decode(
                    new byte[]{}, new byte[]{}), permissionCheckResult.code, permissionCheckResult.message));
            return false;
        });

        this.busLineAdapter = new BusLineAdapter(this.getActivity(), null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        this.recyclerView.setAdapter(busLineAdapter);

        if (getActivity() instanceof BusLineActivity) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        if (PermissionHelper.hasGroupFivePermissions(this.getActivity())) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            PermissionHelper.requestGroupFivePermissions(this.getActivity(), this::onPermissionResult);
        }
        this.stationItems = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationResult().observe(getViewLifecycleOwner(), new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                MapAuthManager.getInstance().getLocationResult().removeObserver(this);
                getMapView(BusLineFragment.this)
                        .getMap()
                        .setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()), 18));
                searchBusLines(locationInfo);
            }
        });

        ClickUtils.setThrottledClickListener(findView(R.id.iv_back), this::onBackClicked);
        ClickUtils.setThrottledClickListener(findView(R.id.layout_search), this::openRouteSearch);
        ClickUtils.setThrottledClickListener(findView(R.id.btn_share), this::shareBusLine);
        this.busLineAdapter.setOnItemClickListener(this::onLineClicked);
    }

    private void shareBusLine() {
        Navigator.getInstance().openBusLinePageDefault(this.getActivity(), this.selectedLineUid);
    }

    private void onLineClicked(View view, int i) {
        this.selectedLineUid = ((StationInfo) busLineAdapter.getItem(i)).mBusLineSimpleInfo.lineUid;
        BaiduBusSearcher.getInstance().searchBusLine2(MapAuthManager.getInstance().getAuthKey(), this.selectedLineUid, this);

        this.lineDetailLayout.setVisibility(View.VISIBLE);
        this.nearbyLayout.setVisibility(View.GONE);
        this.searchLayout.setVisibility(View.GONE);
        this.backView.setVisibility(View.VISIBLE);
    }

    private void onBackClicked() {
        if (this.nearbyLayout.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        } else {
            this.backView.setVisibility(View.GONE);
            this.lineDetailLayout.setVisibility(View.GONE);
            this.nearbyLayout.setVisibility(View.VISIBLE);
            this.searchLayout.setVisibility(View.VISIBLE);
            this.mapView.getMap().clear();
        }
    }

    private void onPermissionResult(String[] strings, int[] ints) {
        if (ints[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            // Fall back to a fixed default location when permission is denied
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setCity(FogDecoder.decode(
                    new byte[]{}, new byte[]{}));
            locationInfo.setLatitude(39.929986);
            locationInfo.setLongitude(116.395645);
            locationInfo.setCityCode(FogDecoder.decode(
                    new byte[]{}, new byte[]{}));
            AppPrefs.getInstance().saveConfig(locationInfo);
            searchBusLines(locationInfo);
        }
    }

    private void openRouteSearch() {
        Navigator.getInstance().openFirstPage(this.getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaiduBusSearcher.getInstance().destroyNearbyBus();
        BaiduBusSearcher.getInstance().destroyCitySearch();
        BaiduBusSearcher.getInstance().destroyRealTimeBusLine2();
    }

    public void searchBusLines(LocationInfo locationInfo) {
        if (locationInfo == null || locationInfo.isInValid()) return;
        String[] attrs = {
                FogDecoder.decode(
                        new byte[]{}, new byte[]{}),
                FogDecoder.decode(
                        new byte[]{}, new byte[]{}) + locationInfo,
        };
        BaiduBusSearcher.getInstance().searchNearbyStops(locationInfo, this);
    }

    @Override
    public void onStationsLoaded(List<BusStation> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) return;
        for (BusStation nearbyStation : arrayList) {
            String itemName = nearbyStation.station;
            for (TransitLine line : nearbyStation.stopBusList) {
                stationItems.add(new StationInfo(itemName, line));
            }
        }
        busLineAdapter.setData(stationItems, true);
    }

    @Override
    public void onGetBusLineResult(BusLineResult result) {
        boolean success = result != null && result.error == SearchResult.ERRORNO.NO_ERROR;

        if (!success) {
            ToastUtils.showToast(getActivity(),
                    FogDecoder.decode(
                            new byte[]{}, new byte[]{}));
            return;
        }

        String lineUid = result.getUid();

        if (this.currentLine == null || !TextUtils.equals(this.currentLine.lineUid, lineUid)) {
            this.currentLine = new TransitLine(lineUid, result.getBusLineName());
            this.lineNameView.setText(this.currentLine.name);
            this.startStationView.setText(this.currentLine.startStation);
            this.endStationView.setText(this.currentLine.endStation);
            this.lineInfoView.setText(JsonUtils.format(
                    FogDecoder.decode(
                            new byte[]{}, new byte[]{}),
                    DateUtils2.formatDate(result.getStartTime(),
                            FogDecoder.decode(
                                    new byte[]{}, new byte[]{})),
                    DateUtils2.formatDate(result.getEndTime(),
                            FogDecoder.decode(
                                    new byte[]{}, new byte[]{})),
                    result.getBasePrice()
            ));
        }
        BusLineOverlay busLineOverlay = new BusLineOverlay(this.mapView.getMap());
        busLineOverlay.setData(result);
        busLineOverlay.addToMap();
        busLineOverlay.zoomToSpan();
    }

    public static MapView getMapView(BusLineFragment activity) {
        return activity.mapView;
    }
}
