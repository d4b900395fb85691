/*
 * Lists the user's saved flowers, parsed from a JSON string in the MMKV default store, or shows an
 * empty-state action area when nothing is stored. The list reloads each time the fragment becomes
 * visible to the user, so flowers added on the add screen appear on return. Tapping a row opens
 * the detail screen with the row position, and both add controls open the add screen.
 */
package com.app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.obviza.juneb.petnotebook.FlowerDataAdapter;
import com.app.model3.FlowerList;
import you.yylxtour.xing.R;
import com.app.home.page.FlowerPlantDetailActivity;
import com.quararo.flower.AddFlowerActivity;
import com.tencent.mmkv.MMKV;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

public class FlowerPlantFragment extends BaseTaskFragment {


    private RecyclerView recyclerView;
    private FlowerDataAdapter adapter;
    private RelativeLayout actionLayout;
    private RelativeLayout flowerLayout;

    private void openAddActivity() {
        startActivity(new Intent(this.getActivity(), AddFlowerActivity.class));
    }

    /**
     * Needs the adapter and both layouts that initViews creates. It is only called from
     * setUserVisible.
     */
    private void loadFlowers() {
        String flowersJson = MMKV.defaultMMKV()
                .decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty string means no flowers are saved, so the list container is hidden and
        // the call-to-action is shown.
        if (TextUtils.isEmpty(flowersJson)) {
            flowerLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            flowerLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            // The parsed list is handed to the adapter together with the flag true.
            FlowerList flowerData = JsonUtils.fromJson(flowersJson, FlowerList.class);
            adapter.setData(flowerData.mFlowerDataList, true);
        }
    }

    /**
     * Only the adapter position travels as an extra, so the detail screen must find the flower by
     * index in the same stored list.
     */
    private void openFlowerDetail(View view, int position) {
        Intent intent = new Intent(getActivity(), FlowerPlantDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), position);
        startActivity(intent);
    }

    private void openActionPage() {
        Intent intent = new Intent(getActivity(), AddFlowerActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flower_plant_world;
    }

    @Override
    public void initViews() {
        actionLayout = (RelativeLayout) findView(R.id.rl_action);
        flowerLayout = (RelativeLayout) findView(R.id.rl_flower);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The adapter starts with no data; rows arrive when loadFlowers runs.
        adapter = new FlowerDataAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findView(R.id.rl_add), () -> openAddActivity());
        ClickUtils.setThrottledClickListener(findView(R.id.tv_action), () -> openActionPage());
        adapter.setOnItemClickListener((view, position) -> openFlowerDetail(view, position));
    }

    /**
     * Reloading on every switch to visible keeps the list current without observing the store.
     */
    @Override
    public void setUserVisible(boolean userVisible) {
        super.setUserVisible(userVisible);
        if (userVisible) {
            loadFlowers();
        }
    }
}
