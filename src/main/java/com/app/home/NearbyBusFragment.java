/*
 * Lists bus stations near the user in a vertical RecyclerView. The first location from
 * MapAuthManager's observed result, or a fixed default when location permission is missing, goes
 * to BaiduBusSearcher.searchNearbyStops with this fragment as the ResultCallback, and
 * onStationsLoaded fills the adapter. Each button is wired through AdGate.clickWithAd. Each of
 * their actions passes through runAfterPermission, which runs the action after a delay whether or
 * not permission ends up granted.
 */
package com.app.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.app.ui.StationBusAdapter;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.entity.LocationInfo;
import com.ralnoren.izudiwu.BusStation;
import com.app.main.HomeActivity;

import java.util.List;

import org.json.JSONObject;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import adconfig.Navigator;

import callback.ResultCallback;

import app.permission.PermissionHelper;

import app.core.AppPrefs;

import app.text2.BaiduBusSearcher;

import app.ads6.AdGate;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class NearbyBusFragment extends BaseTaskFragment implements ResultCallback {
    private RecyclerView recyclerView;
    private StationBusAdapter adapter;
    private LocationInfo currentLocation;
    /**
     * Set on the first visible call of setUserVisible, so starting location or the default
     * fallback happens once per fragment instance.
     */
    private boolean locationRequested;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_bus;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_nearby);
        // The adapter starts with no data; rows arrive only through onStationsLoaded.
        adapter = new StationBusAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // The fragment is the lifecycle owner here. onLocationChanged keeps only the first value
        // delivered.
        MapAuthManager.getInstance().getLocationResult().observe(this, this::onLocationChanged);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_login_query), this::requestLocationThenQuery);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_search_zero), this::openSearchZero);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_search_one), this::openSearchOne);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_search_two), this::openSearchTwo);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_search_three), this::openSearchThree);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_page_f), this::requestPageF);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_page_c), this::requestPageC);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_page_e), this::openPageE);
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_page_a), this::openPageA);
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        // 首次可见时开始定位，无权限则使用默认位置
        if (userVisible && !locationRequested) {
            if (MapAuthManager.getInstance().hasPermission(getActivity())) {
                MapAuthManager.getInstance().getConfig().pause();
            } else {
                // Without permission no location fix is expected, so after 800 ms a fixed default
                // location is saved and searched instead.
                mainHandler.postDelayed(this::useDefaultLocation, 800);
            }
            locationRequested = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the nearby-stop search held by the shared BaiduBusSearcher instance when the
        // view is destroyed.
        BaiduBusSearcher.getInstance().destroyNearbyBus();
    }

    public void saveLocation(LocationInfo info) {
        // A null location, or one that LocationInfo.isInValid rejects, is dropped and no search
        // runs.
        if (info == null || info.isInValid()) {
            return;
        }
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String msg = FogDecoder.decode(new byte[]{}, new byte[]{}) + info;
        // Results come back through onStationsLoaded because this fragment is passed as the
        // callback.
        BaiduBusSearcher.getInstance().searchNearbyStops(info, this);
    }

    /**
     * type is handed on to showSuggestion. The four search buttons pass 0 to 3, each with a null
     * suggestion.
     */
    public void startSearch(int type, SuggestionResult.SuggestionInfo info) {
        runAfterPermission(() -> dispatchSearch(type, info));
    }

    private void dispatchSearch(int type, SuggestionResult.SuggestionInfo info) {
        MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), type, info);
    }

    private void openPageA() {
        runAfterPermission(this::openPageD);
    }

    private void openPageB() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void openPageC() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void openPageD() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleLoginResult(JSONObject data) {
        // When the login data holds the decoded key as true, a picker opens for a result tagged
        // with HomeActivity's simple name. Null data, or a false or missing key, opens the first
        // page.
        if (data != null && data.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
            return;
        }
        Navigator.getInstance().openFirstPage(getActivity());
    }

    private void openPageE() {
        runAfterPermission(this::openPageB);
    }

    private void requestPageC() {
        runAfterPermission(this::openPageC);
    }

    private void requestPageF() {
        runAfterPermission(this::openPageF);
    }

    private void requestLocationThenQuery() {
        runAfterPermission(this::queryLoginState);
    }

    private void queryLoginState() {
        SdkInfoProvider.getInstance().fetchLoginInfo(this::handleLoginResult);
    }

    private void openPageF() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStationsLoaded(List<BusStation> dataList) {
        // A null or empty result leaves the current rows in place rather than clearing them.
        if (dataList != null && !dataList.isEmpty()) {
            adapter.setData(dataList, true);
        }
    }

    // 有权限时延迟执行任务，否则先申请权限，无论结果如何都会执行任务
    private void runAfterPermission(Runnable task) {
        // Both branches post the task to mainHandler with the same 400 ms delay, so the task never
        // runs before this method returns.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            mainHandler.postDelayed(task, 400L);
            return;
        }
        PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
            // Only the first permission result is checked. Unless it is -1
            // (PackageManager.PERMISSION_DENIED), the location config's pause is called, as
            // setUserVisible does when permission is already held.
            if (grantResults[0] != -1) {
                MapAuthManager.getInstance().getConfig().pause();
            }
            mainHandler.postDelayed(task, 400L);
        });
    }

    private void onLocationChanged(LocationInfo info) {
        // Only the first reported location triggers a search; later updates are ignored for the
        // life of the fragment.
        if (currentLocation == null) {
            currentLocation = info;
            saveLocation(info);
        }
    }

    private void useDefaultLocation() {
        LocationInfo info = new LocationInfo();
        info.setCity(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed fallback coordinates, used when no permission is present on first visibility.
        info.setLatitude(39.929986);
        info.setLongitude(116.395645);
        info.setCityCode(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // The default is persisted through AppPrefs before the search starts.
        AppPrefs.getInstance().saveConfig(info);
        saveLocation(info);
    }

    private void openSearchZero() {
        startSearch(0, null);
    }

    private void openSearchOne() {
        startSearch(1, null);
    }

    private void openSearchTwo() {
        startSearch(2, null);
    }

    private void openSearchThree() {
        startSearch(3, null);
    }
}
