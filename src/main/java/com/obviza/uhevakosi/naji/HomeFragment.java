/*
 * Builds a home screen from one bundled JSON asset parsed into ScenicData: three recommended-spot
 * banners, a wrapping hot-search list, a horizontal national-park list and a vertical
 * selected-spot list. Tapping a banner or any list item opens ScenicDetailActivity with that item
 * as an extra. Banner and location-banner taps go through runAfterLogin, which may request
 * permissions and then runs the action 400 ms later on mainHandler. The location control fetches
 * SDK info, checks permissions and then picks a navigation target. The adapters created in
 * initViews are used by initData and initListeners, so initViews has to run first.
 */
package com.obviza.uhevakosi.naji;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.vallelix.zupaxava.ads.ItemAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.app.travel.bean.ScenicData;
import com.shared.bean.LocationDetail;
import com.module.search.HotSearchAdapter;
import com.app.main.HomeActivity;
import com.elsarix.tourlist.TourListAdapter;
import com.obviza.scenic.ScenicDetailActivity;

import java.util.List;

import org.json.JSONObject;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import app.util6.AssetUtils;

import json.JsonUtils;

import app.core2.ImageLoader;

import adconfig.Navigator;

import app.ads6.AdGate;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class HomeFragment extends BaseTaskFragment {

    private TextView cityText;      //城市文本
    private TextView locationBanner;//定位授权横幅
    private ImageView firstBannerImage;             //第一个推荐景区图片
    private ImageView secondBannerImage;            //第二个推荐景区图片
    private ImageView thirdBannerImage;             //第三个推荐景区图片
    private TextView firstBannerName;               //第一个推荐景区文本
    private TextView secondBannerName;              //第二个推荐景区文本
    private TextView thirdBannerName;               //第三个推荐景区文本
    private RecyclerView hotSearchList;             //热门搜索列表
    private RecyclerView nationParkList;            //国家公园列表
    private RecyclerView selectedScenicList;        //精选景区列表
    private HotSearchAdapter hotSearchAdapter;      //热门搜索适配器
    private ItemAdapter nationParkAdapter;          //国家公园适配器
    private TourListAdapter selectedScenicAdapter;  //精选景区适配器
    /**
     * Filled from hotScenic in initData. The banner click paths read indices 0, 1 and 2, so it
     * must be set before any banner tap.
     */
    private List<ScenicData.DataBean> banners;                 //推荐景区列表

    @Override
    public void initViews() {
        cityText = (TextView) findView(R.id.iiiillilil58);
        locationBanner = (TextView) findView(R.id.iiililiill2l);
        firstBannerImage = (ImageView) findView(R.id.iililiili7);
        firstBannerName = (TextView) findView(R.id.iiiillilil43);
        secondBannerImage = (ImageView) findView(R.id.iililiili8);
        secondBannerName = (TextView) findView(R.id.iiiillilil44);
        thirdBannerImage = (ImageView) findView(R.id.iililiili9);
        thirdBannerName = (TextView) findView(R.id.iiiillilil45);
        hotSearchList = (RecyclerView) findView(R.id.lllilll5l);
        nationParkList = (RecyclerView) findView(R.id.lllilll5i);
        selectedScenicList = (RecyclerView) findView(R.id.lllilll66);
        //热门搜索列表
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左端
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//侧轴方向上拉伸填满
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//从主轴起点开始排列（居左显示）
        hotSearchList.setLayoutManager(flexboxLayoutManager);
        // Each adapter is created with no list, and initData supplies its data later through
        // setData.
        hotSearchAdapter = new HotSearchAdapter(getActivity(), null);
        hotSearchList.setAdapter(hotSearchAdapter);
        //国家公园列表
        nationParkList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        nationParkAdapter = new ItemAdapter(getActivity(), null);
        nationParkList.setAdapter(nationParkAdapter);
        //精选景区列表
        selectedScenicList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        selectedScenicAdapter = new TourListAdapter(getActivity(), null);
        selectedScenicList.setAdapter(selectedScenicAdapter);
    }

    @Override
    public void initData() {
        //已定位授权则隐藏定位授权横幅
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            // When permission is already held, pause() is called on the auth config. The same call
            // follows a grant in onPermissionResult and in runAfterLogin.
            MapAuthManager.getInstance().getConfig().pause();
            locationBanner.setVisibility(View.GONE);
        }
        // The asset name is produced at runtime by FogDecoder.decode, and the whole screen's
        // content comes from this one parse.
        String json = AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        ScenicData bean = JsonUtils.parse(json, ScenicData.class);
        banners = bean.hotScenic;
        // hotScenic must hold at least three entries. With fewer, get throws
        // IndexOutOfBoundsException and none of the lists below get their data.
        ScenicData.DataBean scenic1 = banners.get(0);
        ScenicData.DataBean scenic2 = banners.get(1);
        ScenicData.DataBean scenic3 = banners.get(2);
        ImageLoader.loadImageSimple(firstBannerImage, scenic1.img);
        ImageLoader.loadImageSimple(secondBannerImage, scenic2.img);
        ImageLoader.loadImageSimple(thirdBannerImage, scenic3.img);
        firstBannerName.setText(scenic1.name);
        secondBannerName.setText(scenic2.name);
        thirdBannerName.setText(scenic3.name);
        hotSearchAdapter.setData(bean.hotSearch, true);
        nationParkAdapter.setData(bean.nationPark, true);
        selectedScenicAdapter.setData(bean.selectedScenic, true);
    }

    @Override
    public void initListeners() {
        // observeForever is not bound to the fragment's lifecycle, so the observer removes itself
        // on its first call. The city label is therefore set once, from the first location value
        // delivered.
        MapAuthManager.getInstance().getLocationData().observeForever(new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail locationBean) {
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                //显示定位城市
                cityText.setText(locationBean.city);
            }
        });
        // Every tap target here is registered through AdGate.clickWithAd, which is handed the
        // action to run as a lambda. This control leads to requestLocation.
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill4l), () -> requestLocation());
        AdGate.clickWithAd(getActivity(), locationBanner, () -> onLocationBannerClick()); //定位授权
        AdGate.clickWithAd(getActivity(), findView(R.id.ll0), () -> onFirstBannerClick()); //推广景区1
        AdGate.clickWithAd(getActivity(), findView(R.id.ll1), () -> onSecondBannerClick()); //推广景区2
        AdGate.clickWithAd(getActivity(), findView(R.id.ll2), () -> onThirdBannerClick()); //推广景区3
        //列表子项点击
        hotSearchAdapter.setOnItemClickListener((v, position) -> { //热门搜索列表子项点击
            onHotSearchClick(v, position);
        });
        nationParkAdapter.setOnItemClickListener((v, position) -> { //国家公园列表子项点击
            onNationParkClick(v, position);
        });
        selectedScenicAdapter.setOnItemClickListener((v, position) -> { //精选景区列表子项点击
            onSelectedScenicClick(v, position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.liililil9;
    }

    /**
     * 点击第三个推荐景区图片，跳转景区详情页面
     */
    private void onThirdBannerClick() {
        runAfterLogin(() -> openThirdBanner());
    }

    /**
     * 点击精选景区列表时，跳转景区详情页面
     */
    private void onSelectedScenicClick(View v, int position) {
        // The position indexes the adapter's current data, and the item is passed on unchanged to
        // the shared detail launcher.
        ScenicData.DataBean bean = selectedScenicAdapter.getItem(position);
        openScenicDetail(bean);
    }

    /**
     * 点击国家公园列表时，跳转景区详情页面
     */
    private void onNationParkClick(View v, int position) {
        openScenicDetail(nationParkAdapter.getItem(position));
    }

    /**
     * 点击第一个推荐景区图片，跳转景区详情页面
     */
    private void onFirstBannerClick() {
        runAfterLogin(() -> openFirstBanner());
    }

    private void openFirstBanner() {
        // Index 0 matches the first banner image and name filled in initData.
        openScenicDetail(banners.get(0));
    }

    /**
     * 点击定位授权横幅，授权后隐藏横幅
     */
    private void onLocationBannerClick() {
        // The banner hides only if permission is held when the delayed action runs, so a denied
        // request leaves it visible.
        runAfterLogin(() -> hideLocationBanner());
    }

    /**
     * 点击热门搜索列表时，跳转景区详情页面
     */
    private void onHotSearchClick(View v, int position) {
        openScenicDetail(hotSearchAdapter.getItem(position));
    }

    /**
     * 点击第二个推荐景区图片，跳转景区详情页面
     */
    private void onSecondBannerClick() {
        runAfterLogin(() -> openSecondBanner());
    }

    /**
     * Every detail navigation goes through here. The item is stored under a decoded key, so
     * ScenicData.DataBean must be a type that Intent.putExtra accepts.
     */
    private void openScenicDetail(ScenicData.DataBean bean) {
        Intent intent = new Intent(getActivity(), ScenicDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), bean);
        startActivity(intent);
    }

    private void openSecondBanner() {
        openScenicDetail(banners.get(1));
    }

    private void requestLocation() {
        // Passing true makes checkLocation continue on to navigation once permissions are settled.
        fetchHomeData(true);
    }

    private void hideLocationBanner() {
        //已定位授权则隐藏定位授权横幅
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            locationBanner.setVisibility(View.GONE);
        }
    }

    private void openThirdBanner() {
        openScenicDetail(banners.get(2));
    }

    /**
     * 请求数据
     * @param needCheckOnboarding 是否需要检查后跳转
     */
    private void fetchHomeData(boolean needCheckOnboarding) {
        // Control goes on only inside the callback. The fetched JSONObject is handed to
        // checkLocation, which allows it to be null.
        SdkInfoProvider.getInstance().fetchInfo(data -> {
            checkLocation(needCheckOnboarding, data);
        });
    }

    /**
     * 检查授权
     * @param needCheckOnboarding 是否需要检查后跳转
     */
    private void checkLocation(boolean needCheckOnboarding, JSONObject data) {
        // There are three outcomes. If permission is granted and the layer is non-null, it
        // navigates when asked to. If permission is granted but the layer is null, nothing
        // happens. If permission is not granted, a request starts and onPermissionResult handles
        // the answer.
        if (PermissionHelper.hasGroupFivePermissions(getActivity())) {    //已授权
            if (MapAuthManager.getInstance().getConfig().getLayer() != null) {   //获取了令牌
                if (needCheckOnboarding) {
                    // The boolean read from data picks the target. True opens the picker tagged
                    // with HomeActivity's simple name, while false, a missing key or null data
                    // opens the first page.
                    if (data != null && data.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                        Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());  //跳转主界面
                    } else {    //跳转首次进入界面
                        Navigator.getInstance().openFirstPage(getActivity());
                    }
                }
            }
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) ->
                    onPermissionResult(needCheckOnboarding, data, permissions, grantResults));
        }
    }

    /**
     * 处理授权请求结果
     * @param needCheckOnboarding 是否需要检查后跳转
     * @param data 请求到的数据
     * @param permissions 授权名称
     * @param grantResults 授权结果
     */
    private void onPermissionResult(boolean needCheckOnboarding, JSONObject data,
                                    String[] permissions, int[] grantResults) {
        // Only the first result is checked, so grantResults must be non-empty. Any value other
        // than PERMISSION_DENIED counts as granted.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {   //已授权
            MapAuthManager.getInstance().getConfig().pause();
        }
        // Navigation here runs whether or not the request was granted, unlike checkLocation, which
        // also needs a non-null layer.
        if (needCheckOnboarding) {
            if (data != null && data.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());  //跳转主界面
            } else {    //跳转首次进入界面
                Navigator.getInstance().openFirstPage(getActivity());
            }
        }
    }

    /**
     * Posts the action to mainHandler 400 ms later. If MapAuthManager reports permission, it posts
     * at once; otherwise it posts after the permission request returns, whatever its result.
     */
    private void runAfterLogin(Runnable runnable) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            //延迟400毫秒后执行
            mainHandler.postDelayed(runnable, 400);
        } else {
            // The action is posted even on denial, so an action that depends on permission, such
            // as hideLocationBanner, has to recheck it.
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {   //已授权
                    MapAuthManager.getInstance().getConfig().pause();
                }
                //延迟400毫秒后执行
                mainHandler.postDelayed(runnable, 400);
            });
        }
    }
}
