package com.renrino.route;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.app.fix.SuggestionAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.app.video.ApiResult;
import com.model.common.item.SelectableItem;
import com.shared.bean.LocationDetail;
import com.model.search.SearchHistory;
import com.app.model.RouteInfo;
import com.zaltafen.bite.RouteResultFragment;
import com.zaltafen.bite.NaviGuideActivity;
import com.app.util.KeyboardUtils;
import com.module.search.SelectableItemAdapter;
import com.zaltafen.isewokator.RouteAdapter;
import com.tencent.mmkv.MMKV;
import com.app.common.ui.TransitRouteAdapter;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.overlay.WalkingOverlay;

import app.ui2.LoadingDialog;

import app.media.MapAuthManager;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import adconfig.Navigator;

import app.pet.ui.RouteResultListener;

import app.activity.AdFacade;

import app.core.AppPrefs;

import app.map.route.DrivingRouteOverlay;

import route.RouteOverlay;

import app.ads.mix.BikingOverlay;

import you.yylxtour.xing.R;

public class RoutePlanActivity extends BaseActivity {
    private MapView mapView;
    private BikingOverlay bikingResult;
    private WalkingOverlay walkingResult;
    private TextView statusText;
    private LinearLayout loadingPanel;
    private LinearLayout resultPanel;
    private TextView messageView;
    private TextView tabLeft;
    private TextView tabRight;
    private EditText startInput;
    private EditText endInput;
    private SuggestionSearch suggestionSearch;
    private RecyclerView suggestionList;
    private TransitRouteAdapter transitAdapter;
    private SuggestionAdapter suggestionAdapter;
    private TabLayout routeTabs;
    private List<MassTransitRouteLine> transitRoutes;
    private List<BikingRouteLine> bikingRoutes;
    private List<WalkingRouteLine> walkingRoutes;
    private LoadingDialog loadingDialog;

    private SelectableItemAdapter travelTypeAdapter;
    private RouteAdapter routeResultAdapter;
    private RecyclerView routeList;
    private List<BNRoutePlanNode> routeNodes;
    private ViewGroup mapContainer;
    private ViewGroup fragmentContainer;

    public boolean isNavigating = false;
    private BNRoutePlanNode startNode;
    private BNRoutePlanNode endNode;
    private RouteResultFragment routeFragment;
    private RecyclerView travelTypeList;

    private int travelMode=0;
    private SuggestionResult.SuggestionInfo startSuggestion;
    private SuggestionResult.SuggestionInfo endSuggestion;
    private BottomSheetBehavior<LinearLayout> bottomSheet;
    private LinearLayout bottomSheetView;
    private LinearLayout searchPanel;
    private int tabIndex = 0;
    private boolean swapped = false;
    private int focusedInput = 0;
    private MassTransitRoutePlanOption transitOption = null;
    private ConstraintLayout constraintRoot;
    private int selectedIndex;
    private void handleErrorMessage(Message msg) {
        ApiResult apiMsg = (ApiResult)msg.obj;
        messageView.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), apiMsg.code, apiMsg.message));
    }

    @Override
    public void onReceiveEvent(ApiResult apiMsg) {
        super.onReceiveEvent(apiMsg);
        if(apiMsg.code.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))){
            finish();
        }
    }

    private void startNavigation() {
        switch (travelMode) {
            case 0: {
                if (startSuggestion == null || endSuggestion == null) {
                    return;
                }
                Intent intent = new Intent(this, NaviGuideActivity.class);
                intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), startSuggestion.key);
                intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), endSuggestion.key);
                startActivity(intent);
                break;
            }
            case 1: {
                if (bikingRoutes == null || bikingRoutes.isEmpty()) {
                    return;
                }
                if (startSuggestion == null) {
                    if (endSuggestion == null) {
                        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        RouteNode from = bikingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                        suggestionInfo.uid = from.getUid();
                        suggestionInfo.key = from.getTitle();
                        suggestionInfo.pt = from.getLocation();
                        MapAuthManager.getInstance().getStorage().launchBike(this, tabIndex, suggestionInfo, endSuggestion);
                    }
                } else if (endSuggestion == null) {
                    RouteNode to = bikingRoutes.get(0).getTerminal();
                    SuggestionResult.SuggestionInfo destination = new SuggestionResult.SuggestionInfo();
                    destination.uid = to.getUid();
                    destination.key = to.getTitle();
                    destination.pt = to.getLocation();
                    MapAuthManager.getInstance().getStorage().launchBike(this, tabIndex, startSuggestion, destination);
                } else {
                    MapAuthManager.getInstance().getStorage().launchBike(this, tabIndex, startSuggestion, endSuggestion);
                }
                break;
            }
            case 2: {
                if (walkingRoutes == null || walkingRoutes.isEmpty()) {
                    return;
                }
                if (startSuggestion == null) {
                    if (endSuggestion == null) {
                        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        RouteNode from = walkingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                        suggestionInfo.uid = from.getUid();
                        suggestionInfo.key = from.getTitle();
                        suggestionInfo.pt = from.getLocation();
                        MapAuthManager.getInstance().getStorage().launchWalk(this, suggestionInfo, endSuggestion);
                    }
                } else if (endSuggestion == null) {
                    RouteNode to = walkingRoutes.get(0).getTerminal();
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.uid = to.getUid();
                    info.key = to.getTitle();
                    info.pt = to.getLocation();
                    MapAuthManager.getInstance().getStorage().launchWalk(this, startSuggestion, info);
                } else {
                    MapAuthManager.getInstance().getStorage().launchWalk(this, startSuggestion, endSuggestion);
                }
                break;
            }
        }
    }

    private void refreshRoute() {
        loadingDialog.showWithMessage(FogDecoder.decode(new byte[]{}, new byte[]{}));
        switch (travelMode) {
            case 0: {
                LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
                if (startSuggestion != null && endSuggestion != null) {
                    startNode = new BNRoutePlanNode.Builder()
                            .latitude(location!=null&&startSuggestion.pt==null ? location.latitude : startSuggestion.pt.latitude)
                            .longitude(location!=null&&startSuggestion.pt==null ? location.longitude : startSuggestion.pt.longitude)
                            .name(startSuggestion.key)
                            .description(startSuggestion.key)
                            .build();
                    endNode = new BNRoutePlanNode.Builder()
                            .latitude(location!=null&&endSuggestion.pt==null ? location.latitude : endSuggestion.pt.latitude)
                            .longitude(location!=null&&endSuggestion.pt==null ? location.longitude : endSuggestion.pt.longitude)
                            .name(endSuggestion.key)
                            .description(endSuggestion.key)
                            .build();
                    routeNodes.clear();
                    routeNodes.add(startNode);
                    routeNodes.add(endNode);
                    showRouteFragment();
                }
                break;
            }
            case 1: {
                mapView.setVisibility(View.VISIBLE);
                routeTabs.setVisibility(View.GONE);
                searchPanel.setVisibility(View.GONE);
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city))
                        MapAuthManager.getInstance().getLoader().planRoute(tabIndex, startSuggestion.pt, endSuggestion.pt);
                    else {
                        bottomSheetView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else{
                    loadingDialog.dismiss();
                }
                break;
            }
            case 2: {
                mapView.setVisibility(View.VISIBLE);
                resultPanel.setVisibility(View.GONE);
                routeTabs.setVisibility(View.GONE);
                searchPanel.setVisibility(View.GONE);
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city))
                        MapAuthManager.getInstance().getLoader().searchRoute(startSuggestion.pt, endSuggestion.pt);
                    else {
                        bottomSheetView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else{
                    loadingDialog.dismiss();
                }
                break;
            }
            case 3: {
                searchPanel.setVisibility(View.VISIBLE);
                bottomSheetView.setVisibility(View.GONE);
                mapContainer.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                resetRouteMap();
                setLoadingVisible(true);
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city)) {
                        routeTabs.setVisibility(View.VISIBLE);
                        MapAuthManager.getInstance().getLoader().planMassTransit(transitOption, startSuggestion.pt, endSuggestion.pt);
                    }
                    else {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else{
                    loadingDialog.dismiss();
                }
                break;
            }
        }
    }

    private void onSuggestionPicked(SuggestionResult.SuggestionInfo info) {
        if (focusedInput == 1) {
            startSuggestion = info;
            startInput.setText(info.key);
            startInput.clearFocus();
        } else if (focusedInput == 2) {
            endSuggestion = info;
            endInput.setText(info.key);
            endInput.clearFocus();
        }
        saveToHistory(info);
        searchPanel.setVisibility(View.GONE);
        if(!AppPrefs.getInstance().isEnabled()){
            AdHelper.showAdLogged(this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        refreshRoute();
        KeyboardUtils.hideKeyboard(startInput);
    }

    private void onTransitItemClick(View v, int pos) {
        MassTransitRouteLine line = transitAdapter.getItem(pos);
        Navigator.getInstance().openRoutePage(RoutePlanActivity.this, line, startSuggestion, endSuggestion);
    }

    private void saveToHistory(SuggestionResult.SuggestionInfo info) {
        String jsonStr = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        SearchHistory history;
        if (jsonStr == null || jsonStr.isEmpty()) {
            history = new SearchHistory();
            history.historyList = new ArrayList<>();
        } else {
            history = JsonUtils.fromJson(jsonStr, SearchHistory.class);
            if (history == null) {
                history = new SearchHistory();
            }
        }
        boolean isFound = true;
        for (SuggestionResult.SuggestionInfo item : history.historyList) {
            if (item.address.equals(info.address)) {
                isFound = false;
            }
        }
        if (isFound) {
            history.historyList.add(info);
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(history));
    }

    private void showRouteFragment() {
        searchPanel.setVisibility(View.GONE);
        routeTabs.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);
        bottomSheetView.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (routeFragment == null)
            routeFragment = new RouteResultFragment();
        if (routeFragment.isAdded()) {
            ft.show(routeFragment);
        } else {
            ft.add(R.id.lllllillli2, routeFragment, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ft.commitAllowingStateLoss();
        routeFragment.startRoutePlan(routeNodes);
    }

    private void initBottomSheet() {
        bottomSheetView = findViewById(R.id.llliilill5l);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        bottomSheet.setHideable(true);
        bottomSheet.setPeekHeight(DensityUtil.dp2px(this, 40.0F));
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void initMap() {
        RelativeLayout layout = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapView = new MapView(this, options);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        layout.addView(mapView, 0, params);
        MapAuthManager.getInstance().getLoader().bindMapView(mapView);
        MapAuthManager.getInstance().requestApproval(mapView, msg -> {
            handleErrorMessage(msg);
            return false;
        });
    }

    private void setTravelMode(int mode) {
        travelMode = mode;
        if (startSuggestion != null && endSuggestion != null) {
            refreshRoute();
        }
    }

    private void onSuggestionResult(SuggestionResult res) {
        List<SuggestionResult.SuggestionInfo> list = res.getAllSuggestions();
        if (list != null && !list.isEmpty()) {
            setLoadingVisible(false);
            suggestionAdapter.setData(list);
        }
    }

    private void switchToLeftTab() {
        tabLeft.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        tabRight.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        tabLeft.setBackgroundResource(R.drawable.iiiii1);
        tabRight.setBackgroundResource(0);
        tabLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.llliilii, 0, 0, 0);
        tabRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.llliilil, 0);
        tabIndex = 0;
        refreshRoute();
    }

    private void switchToRightTab() {
        tabLeft.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        tabRight.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        tabLeft.setBackgroundResource(0);
        tabRight.setBackgroundResource(R.drawable.iiiii2);
        tabLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.llliili9, 0, 0, 0);
        tabRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lil0, 0);
        tabIndex = 1;
        refreshRoute();
    }

    private void swapEndpoints() {
        String start = startInput.getText().toString();
        String end = endInput.getText().toString();
        startInput.setText(end);
        endInput.setText(start);
        swapped = true^swapped;
        if (focusedInput == 1) {
            if(startInput.hasFocus()) {
                startInput.clearFocus();
                endInput.requestFocus();
            }
            focusedInput = 2;
        } else {
            if(endInput.hasFocus()) {
                endInput.clearFocus();
                startInput.requestFocus();
            }
            focusedInput = 1;
        }
        if(swapped){
            SuggestionResult.SuggestionInfo suggest = endSuggestion;
            endSuggestion = startSuggestion;
            startSuggestion = suggest;
        }else{
            SuggestionResult.SuggestionInfo suggest = startSuggestion;
            startSuggestion = endSuggestion;
            endSuggestion = suggest;
        }
        if (startSuggestion != null && endSuggestion != null) {
            refreshRoute();
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingPanel.setVisibility(View.VISIBLE);
            routeList.setVisibility(View.GONE);
        } else {
            loadingPanel.setVisibility(View.GONE);
            routeList.setVisibility(View.VISIBLE);
        }
    }
    private void showHistoryList(){
        statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String jsonStr = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        setLoadingVisible(true);
        if (jsonStr == null || jsonStr.isEmpty())
            return;
        setLoadingVisible(false);
        SearchHistory history = JsonUtils.fromJson(jsonStr, SearchHistory.class);
        if (history != null)
            suggestionAdapter.setData(history.historyList);
    }

    public void selectRouteIndex(int selectedIndex){
        this.routeResultAdapter.markSelected(selectedIndex);
    }

    private boolean onStartEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                setLoadingVisible(true);
                statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                String cityStr = MapAuthManager.getInstance().getAuthKey();
                if(TextUtils.isEmpty(cityStr))
                    cityStr= FogDecoder.decode(new byte[]{}, new byte[]{});
                SuggestionSearchOption option = new SuggestionSearchOption()
                        .city(cityStr)
                        .keyword(v.getText().toString());
                suggestionSearch.requestSuggestion(option);
                return true;
            }
        }
        return false;
    }

    private boolean onEndEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                setLoadingVisible(true);
                statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                String cityStr = MapAuthManager.getInstance().getAuthKey();
                if(TextUtils.isEmpty(cityStr))
                    cityStr= FogDecoder.decode(new byte[]{}, new byte[]{});
                SuggestionSearchOption option = new SuggestionSearchOption()
                        .city(cityStr)
                        .keyword(v.getText().toString());
                suggestionSearch.requestSuggestion(option);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    public void onBackPressed() {
        // 导航过程：退出导航
        if (isNavigating) {
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        suggestionSearch.destroy();
        MapAuthManager.getInstance().getLoader().destroy();
        super.onDestroy();
    }

    @Override
    public void initViews(){
        loadingDialog=new LoadingDialog(this);
        AdFacade.launchNativeAd(this, false, FogDecoder.decode(new byte[]{}, new byte[]{}),true);
        mapContainer=(ViewGroup)findViewById(R.id.liilliiii07);
        fragmentContainer=(ViewGroup)findViewById(R.id.lllllillli2);
        travelTypeList=findViewById(R.id.liliil65);
        routeList=findViewById(R.id.lllilll06);
        suggestionList = findViewById(R.id.lilllili24);
        bottomSheetView = findViewById(R.id.llliilill5l);

        statusText = findViewById(R.id.iiililiill88);
        loadingPanel = findViewById(R.id.llliilill2l);
        resultPanel = findViewById(R.id.llliilill58);
        searchPanel = findViewById(R.id.llliilill64);
        messageView = findViewById(R.id.iiiillilil91);
        tabLeft = findViewById(R.id.iiililiill36);
        tabRight = findViewById(R.id.iiililiill37);
        startInput = findViewById(R.id.liliilil0);
        endInput = findViewById(R.id.iillilli1);
        routeTabs = findViewById(R.id.liliil69);
        constraintRoot = findViewById(R.id.llliiilll4);
        travelTypeAdapter=new SelectableItemAdapter();
        travelTypeList.setAdapter(travelTypeAdapter);
        routeResultAdapter=new RouteAdapter();
        routeList.setAdapter(routeResultAdapter);
        suggestionAdapter = new SuggestionAdapter();
        suggestionList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        transitAdapter = new TransitRouteAdapter(this, null);
        suggestionList.setAdapter(suggestionAdapter);
    }
    @Override
    public void initData(){
        BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
        initMap();
        routeNodes=new ArrayList<>();
        startSuggestion = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        endSuggestion = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        travelMode=getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),0);
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        if (startSuggestion != null) {
            startNode = new BNRoutePlanNode.Builder()
                    .latitude(location!=null&&startSuggestion.pt==null ? location.latitude : startSuggestion.pt.latitude)
                    .longitude(location!=null&&startSuggestion.pt==null ? location.longitude : startSuggestion.pt.longitude)
                    .name(startSuggestion.key)
                    .description(startSuggestion.key)
                    .build();
            routeNodes.add(startNode);
            if(startSuggestion.address==null){
                startInput.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else
                startInput.setText(startSuggestion.key);
        }
        if(this.endSuggestion!=null){
            endNode = new BNRoutePlanNode.Builder()
                    .latitude(location!=null&&endSuggestion.pt==null ? location.latitude : endSuggestion.pt.latitude)
                    .longitude(location!=null&&endSuggestion.pt==null ? location.longitude : endSuggestion.pt.longitude)
                    .name(endSuggestion.key)
                    .description(endSuggestion.key)
                    .build();
            routeNodes.add(endNode);
            endInput.setText(endSuggestion.key);
        }
        else {
            endInput.requestFocus();
            bottomSheetView.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            focusedInput = 2;
            showHistoryList();
        }
        List<SelectableItem> typeItems=new ArrayList<>();
        typeItems.add(new SelectableItem(FogDecoder.decode(new byte[]{}, new byte[]{}),travelMode==0));
        typeItems.add(new SelectableItem(FogDecoder.decode(new byte[]{}, new byte[]{}),travelMode==1));
        typeItems.add(new SelectableItem(FogDecoder.decode(new byte[]{}, new byte[]{}),travelMode==2));
        typeItems.add(new SelectableItem(FogDecoder.decode(new byte[]{}, new byte[]{}),travelMode==3));
        travelTypeList.setLayoutManager(new GridLayoutManager(this, typeItems.size()));
        travelTypeAdapter.updateData(typeItems);
        suggestionSearch = SuggestionSearch.newInstance();
        if(travelMode==0&&startSuggestion!=null&&endSuggestion!=null)
            showRouteFragment();
        transitOption = new MassTransitRoutePlanOption();
        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
        if(!AppPrefs.getInstance().isEnabled())
            handler.postDelayed(()->requestLocationPermission(), 1500L);
    }
    private void requestLocationPermission(){
        AdHelper.showAd(this, 0,FogDecoder.decode(new byte[]{}, new byte[]{}), false, (result, msg)->{

        });
    }
    public void showRouteItems(ArrayList<BNRoutePlanItem> items) {
        loadingDialog.dismiss();
        routeList.setLayoutManager(new GridLayoutManager(this, items.size()));
        List<RouteInfo> routeItems = new ArrayList<>();
        for (BNRoutePlanItem bn : items) {
            RouteInfo item = new RouteInfo();
            item.time = (int)bn.getPassTime();
            item.distance= (int)bn.getLength();
            item.lightNum=bn.getLights();
            item.title=bn.getPusLabelName();
            item.toll=bn.getToll();
            routeItems.add(item);
        }
        routeResultAdapter.setItems(routeItems);
    }
    @Override
    public void initListeners() {
        travelTypeAdapter.setOnItemSelectedListener(index -> setTravelMode(index));
        ClickUtils.setThrottledClickListener(findViewById(R.id.ilillllll9), this::finish);
        ClickUtils.setThrottledClickListener(tabLeft, this::switchToLeftTab);
        ClickUtils.setThrottledClickListener(tabRight, this::switchToRightTab);
        ClickUtils.setThrottledClickListener(findViewById(R.id.liililliii4), this::swapEndpoints);
        ClickUtils.setThrottledClickListener(findViewById(R.id.iiililiill65), this::startNavigation);
        startInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(startInput.hasFocus()) {
                    bottomSheetView.setVisibility(View.GONE);
                    searchPanel.setVisibility(View.VISIBLE);
                    suggestionList.setAdapter(suggestionAdapter);
                    focusedInput = 1;
                    if(s.toString().isEmpty())
                        showHistoryList();
                    else
                        statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        endInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(endInput.hasFocus()) {
                    bottomSheetView.setVisibility(View.GONE);
                    searchPanel.setVisibility(View.VISIBLE);
                    suggestionList.setAdapter(suggestionAdapter);
                    focusedInput = 2;
                    if(s.toString().isEmpty())
                        showHistoryList();
                    else
                        statusText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        startInput.setOnEditorActionListener((view, actionId, event) -> {
            return onStartEditorAction(view, actionId, event);
        });
        endInput.setOnEditorActionListener((view, actionId, event) -> onEndEditorAction(view, actionId, event));
        suggestionSearch.setOnGetSuggestionResultListener(res -> onSuggestionResult(res));
        suggestionAdapter.setClickListener(info -> onSuggestionPicked(info));
        MapAuthManager.getInstance().getLoader().setRouteListener(new RouteResultListener() {

            @Override
            public void onMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> routeLines) {
                runOnUiThread(()-> handleTransitRoutes(routeLines));
            }

            private void handleTransitRoutes(List<MassTransitRouteLine> lines) {
                loadingDialog.dismiss();
                if (lines == null || lines.isEmpty()) return;
                transitRoutes = lines;
                resetRouteMap();
                suggestionList.setAdapter(transitAdapter);
                setLoadingVisible(false);
                transitAdapter.setData(transitRoutes, true);
            }

            @Override
            public void onWalkingRouteResult(WalkingOverlay overlay, List<WalkingRouteLine> routeLines) {
                runOnUiThread(()-> handleWalkingRoutes(routeLines,overlay));
            }

            @Override
            public void onDrivingRouteResult(DrivingRouteOverlay overlay, List<DrivingRouteLine> routeLines) {

            }

            private void handleWalkingRoutes(List<WalkingRouteLine> lines,WalkingOverlay overlay) {
                loadingDialog.dismiss();
                if (lines == null || lines.isEmpty()) return;
                walkingResult = overlay;
                walkingRoutes = lines;
                bottomSheetView.setVisibility(View.VISIBLE);
                if(lines.size()>3) {
                    routeList.setLayoutManager(new LinearLayoutManager(RoutePlanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                }else {
                    routeList.setLayoutManager(new GridLayoutManager(RoutePlanActivity.this, lines.size()));
                }
                List<RouteInfo> routeItems=new ArrayList<>();
                for (WalkingRouteLine routeLine : lines) {
                    RouteInfo item = new RouteInfo();
                    item.routeType=2;
                    item.time= routeLine.getDuration();
                    item.title= routeLine.getTitle();
                    item.distance= routeLine.getDistance();
                    routeItems.add(item);
                }
                routeItems.get(0).isSelected=true;
                overlay.setData(lines.get(0));
                resetRouteMap();
                overlay.addToMap();
                overlay.zoomToSpan();
                routeResultAdapter.setItems(routeItems);
            }

            @Override
            public void onBikingRouteResult(BikingOverlay overlay, List<BikingRouteLine> routeLines) {
                runOnUiThread(()-> handleBikingRoutes(routeLines,overlay));
            }

            private void handleBikingRoutes(List<BikingRouteLine> lines,BikingOverlay overlay) {
                loadingDialog.dismiss();
                if (lines == null || lines.isEmpty()) return;
                bikingResult = overlay;
                bikingRoutes = lines;
                resultPanel.setVisibility(View.VISIBLE);
                bottomSheetView.setVisibility(View.VISIBLE);
                if(lines.size()>3) {
                    routeList.setLayoutManager(new LinearLayoutManager(RoutePlanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                }else {
                    routeList.setLayoutManager(new GridLayoutManager(RoutePlanActivity.this, lines.size()));
                }
                List<RouteInfo> routeItems=new ArrayList<>();
                for (BikingRouteLine routeLine : lines) {
                    RouteInfo item = new RouteInfo();
                    item.routeType=1;
                    item.time= routeLine.getDuration();
                    item.title= routeLine.getTitle();
                    item.distance= routeLine.getDistance();
                    routeItems.add(item);
                }
                routeItems.get(0).isSelected=true;
                overlay.setData(lines.get(0));
                resetRouteMap();
                overlay.addToMap();
                overlay.zoomToSpan();
                routeResultAdapter.setItems(routeItems);
            }

        });
        routeResultAdapter.setListener(index->{
            selectRoute(index);
        });
        transitAdapter.setOnItemClickListener((v, pos)->{
            onTransitItemClick(v,pos);
        });
        routeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;
                    case 1:
                        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;
                    case 2:
                        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;
                    case 3:
                        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                    default:
                        break;
                }
                if (startSuggestion.city.equals(endSuggestion.city))
                    MapAuthManager.getInstance().getLoader().planMassTransit(transitOption, startSuggestion.pt, endSuggestion.pt);
                else {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void selectRoute(int index){
        selectedIndex=index;
        switch (travelMode){
            case 0:{
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(index);
                BaiduNaviManagerFactory.getRouteResultManager().fullView();
                break;
            }
            case 1:{
                if(bikingRoutes == null || bikingRoutes.isEmpty()) return;
                bikingResult.setData(bikingRoutes.get(index));
                resetRouteMap();
                bikingResult.addToMap();
                break;
            }
            case 2:{
                if(walkingRoutes == null || walkingRoutes.isEmpty()) return;
                walkingResult.setData(walkingRoutes.get(index));
                resetRouteMap();
                walkingResult.addToMap();
                break;
            }
        }
    }
    private void resetRouteMap(){
        mapContainer.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
        mapView.getMap().clear();
    }
@Override
    public int getLayoutId(){return R.layout.iiillllll;}
}
