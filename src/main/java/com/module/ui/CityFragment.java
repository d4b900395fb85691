/*
 * Shows bus stations near the user's city in a vertical list, with a prompt row while location
 * permission is missing. initData chooses the city label and prompt from AppPrefs and
 * MapAuthManager, marks the list empty and calls requestCityUpdate. loadCityData passes a city
 * config to BaiduBusSearcher with this fragment as the callback, and the answer comes back through
 * onStationsLoaded. That method switches between the list and the empty view. New locations arrive
 * through the observed location result (updateCity) and through onReceiveEvent. While the empty
 * view stays visible, a one-second timer reloads at most twice.
 */
package com.module.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.StationAdapter;
import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;
import com.app.video.ApiResult;
import com.ralnoren.izudiwu.BusStation;
import com.app.ad.helper.AdHelper;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import adconfig.Navigator;

import callback.ResultCallback;

import app.core.AppPrefs;

import app.text2.BaiduBusSearcher;

import app.permission.PermissionHelper;

import ad.thread.ThreadPool;

import you.yylxtour.xing.R;

public class CityFragment extends BaseTaskFragment implements ResultCallback {
    /**
     * Retries already spent by retryRefresh; it is only ever incremented, so the retry limit
     * applies once per fragment instance, not per load.
     */
    private int refreshCount;
    private boolean firstLaunch = true;
    private final int maxRefreshCount = 2;
    private LinearLayout locationPermissionView;
    private TextView cityText;
    private StationAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * First location handed to updateCity; once it is non-null, later observer deliveries are
     * ignored.
     */
    private LocationInfo cityInfo;
    /**
     * The empty view's visibility is also the state that retryRefresh reads, so it must be shown
     * before a load and hidden only when stations arrive.
     */
    private void showEmptyState(boolean empty){
        if (empty){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    private void onCityClick(){
        Navigator.getInstance().openPageForResult(getActivity());
    }
    /**
     * Acts only while cityInfo is null. A null config leaves it null: loadCityData returns early,
     * the label gets the fallback text, and the next delivery is handled again.
     */
    private void updateCity(LocationInfo config){
        if (cityInfo == null) {
            cityInfo = config;
            loadCityData(config);
            // With a non-empty city the label is a decoded prefix plus the city name; otherwise it
            // is a decoded fallback text alone.
            cityText.setText(cityInfo != null && !TextUtils.isEmpty(cityInfo.getCity()) ?
                    FogDecoder.decode(new byte[]{}, new byte[]{}) + cityInfo.getCity()
                    : FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Reloads from the saved config, then after 1000 ms calls retryRefresh, which calls back here.
     * Trace: initData loads (count 0), a second later the list is still empty so count becomes 1
     * and it loads again, then count becomes 2 and it loads again, and the next check fails
     * because 2 < 2 is false. That is three loads at most.
     */
    private void requestCityUpdate() {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String msg = FogDecoder.decode(new byte[]{}, new byte[]{}) + refreshCount;
        loadCityData(AppPrefs.getInstance().getConfig());
        ThreadPool.postDelayed(1_000, this::retryRefresh);
    }
    private void openCalendar(){
        Navigator.getInstance().openSecondPage(getActivity());
    }
    private void requestPermissions() {
        PermissionHelper.requestGroupFivePermissions(getActivity(),this::onPermissionResult);
    }
    private void openLocationPicker() {
        Navigator.getInstance().openPageForResult(getActivity());
    }
    /**
     * Only the first result entry is checked. Anything other than denied hides the prompt and
     * makes the same pause() call used when no city is saved.
     */
    private void onPermissionResult(String[] perms, int[] res) {
        if (res[0] != PackageManager.PERMISSION_DENIED) {
            locationPermissionView.setVisibility(View.GONE);
            MapAuthManager.getInstance().getConfig().pause();
        }
    }
    // Retries while the list is still empty, up to maxRefreshCount times.
    private void retryRefresh() {
        if (emptyView.getVisibility() == View.VISIBLE && refreshCount < maxRefreshCount) {
            refreshCount++;
            requestCityUpdate();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the nearby-bus search that loadCityData starts, once the views it reports into are
        // gone.
        BaiduBusSearcher.getInstance().destroyNearbyBus();
    }

    @Override
    public void onReceiveEvent(ApiResult result) {
        super.onReceiveEvent(result);
        if (TextUtils.equals(result.code, FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo config = (LocationInfo) result.message;
            if (config == null) {
                MapAuthManager.getInstance().getConfig().pause();
            } else {
                AppPrefs.getInstance().saveConfig(config);
                cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + config.getCity());
                loadCityData(config);
            }
        }
    }

    @Override
    public void onStationsLoaded(List<BusStation> list) {
        if (list == null || list.isEmpty()) {
            showEmptyState(true);
            return;
        }
        showEmptyState(false);
        adapter.setStations(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lilllili9;
    }

    @Override
    public void initViews() {
        locationPermissionView = (LinearLayout) findView(R.id.llliilill50);
        cityText = (TextView) findView(R.id.liililil4l);
        recyclerView = (RecyclerView) findView(R.id.lllilll55);
        emptyView = (LinearLayout) findView(R.id.llliilill2l);
        // The third argument, false, keeps the normal top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new StationAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // When the AppPrefs flag is off, an ad is shown before any location handling.
        if (!AppPrefs.getInstance().isEnabled()) {
            AdHelper.showAdLogged(getActivity(),0,FogDecoder.decode(new byte[]{}, new byte[]{}),false);
        }
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            if (AppPrefs.getInstance().isConfigEmpty()) {
                MapAuthManager.getInstance().getConfig().pause();
            } else {
                LocationInfo config = AppPrefs.getInstance().getConfig();
                cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + config.getCity());
            }
            locationPermissionView.setVisibility(View.GONE);
        } else {
            if (AppPrefs.getInstance().isConfigEmpty()) {
                cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LocationInfo config = AppPrefs.getInstance().getConfig();
                cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + config.getCity());
            }
            locationPermissionView.setVisibility(View.VISIBLE);
            Navigator.getInstance().openPageForResult(getActivity());
        }
        // Must come before requestCityUpdate so the delayed retryRefresh check sees an empty list
        // until stations actually arrive.
        showEmptyState(true);
        requestCityUpdate();
    }

    @Override
    public void initListeners() {
        // Observing with this fragment as lifecycle owner stops updateCity callbacks once the
        // fragment is destroyed. The prompt row and the city label, found in initViews, double as
        // click targets.
        MapAuthManager.getInstance().getLocationResult().observe(this,this::updateCity);
        ClickUtils.setThrottledClickListener(findView(R.id.llliilill50),this::requestPermissions);
        ClickUtils.setThrottledClickListener(findView(R.id.liililil4l),this::onCityClick);
        ClickUtils.setThrottledClickListener(findView(R.id.liililil41),this::openLocationPicker);
        ClickUtils.setThrottledClickListener(findView(R.id.llliilill63),this::openCalendar);
    }

    public void loadCityData(LocationInfo config) {
        // Null or invalid configs are dropped without touching the list or the empty view.
        if (config == null || config.isInValid()) {
            return;
        }
        if (adapter != null) {
            // Expanded rows are cleared before a new search so the new results start collapsed.
            adapter.clearExpanded();
        }
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String msg = FogDecoder.decode(new byte[]{}, new byte[]{}) + config;
        BaiduBusSearcher.getInstance().searchNearbyStops(config, this);
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        // Hides the prompt again whenever the fragment becomes visible and permission is already
        // held.
        if (isVisibleToUser && MapAuthManager.getInstance().hasPermission(getActivity())) {
            locationPermissionView.setVisibility(View.GONE);
        }
    }
}
