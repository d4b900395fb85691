/*
 * Map page built on BaseMapPage that switches between a search layout, with the search and bottom
 * panels shown, and a full-map layout for picking route points. The two flags twoPointMode and
 * multiPointMode are kept so that at most one is true: each toggle sets exactly one of them, and
 * resetMapState clears both and restores the search layout. Every mode change clears
 * selectedPoints and the map's drawn overlays, so points chosen in one mode never carry into the
 * next.
 */
package com.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.app.ui.map.BaseMapPage;
import com.tencent.mmkv.MMKV;
import com.client.app.MainApplication;

import app.ads6.AdGate;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class MapRouteFragment extends BaseMapPage {

    // 静态方法，用于创建 Fragment 实例
    public static Fragment newInstance(int type) {
        // The Bundle stays empty. The type is written only to the default MMKV store under a
        // decoded key, so code that needs it must read MMKV, not the arguments.
        Bundle args = new Bundle();
        // 类型存入 MMKV
        Fragment fragment = new MapRouteFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        // Flips the traffic layer from its current state and shows a toast for the new state.
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            mapView.getMap().setTrafficEnabled(true);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void toggleStartMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);

        selectedPoints.clear();
        mapView.getMap().clear();

        // 调整UI位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultText.getLayoutParams();
        // ABOVE is removed first so that resultText is pinned only to the parent's bottom while
        // the search and bottom panels are hidden.
        params.removeRule(RelativeLayout.ABOVE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        anchorParams.removeRule(RelativeLayout.ABOVE);
        anchorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // From multi-point this switches to two-point. From two-point, or from the reset state
        // where both flags are false, it switches to multi-point; for example, a reset followed by
        // this call enters multi-point.
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super runs first so the base listeners are in place before this one. The click on the
     * liililliii0 view goes through AdGate.clickWithAd, which is given checkAndProceed as the
     * action.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        MapRouteFragment fragment = this;
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () -> {
            fragment.checkAndProceed();
        });
    }

    @Override
    public void toggleEndMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultText.getLayoutParams();
        params.removeRule(RelativeLayout.ABOVE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        selectedPoints.clear();
        mapView.getMap().clear();


        // Mirrors toggleStartMode: two-point switches to multi-point, and any other state enters
        // two-point, so after a reset this call enters two-point. Only the branch that enters
        // two-point sets the title and hint text.
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns to the search layout. Both flags are cleared, points and overlays are removed, and
     * resultText and anchorPanel are anchored above the llliilill18 view instead of the parent
     * bottom, which undoes the layout set by the toggle methods.
     */
    @Override
    public void resetMapState() {
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultText.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ABOVE, R.id.llliilill18);

        RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        anchorParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        anchorParams.addRule(RelativeLayout.ABOVE, R.id.llliilill18);

        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
    }

    // 告诉基类用哪个布局
    @Override
    public int getLayoutId() {
        return R.layout.liliil0;
    }

}
