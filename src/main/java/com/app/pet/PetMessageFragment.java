package com.app.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.base.common.ui.TabAdapter;
import com.data.model.bean.PetMessageList;
import com.app.data.bean2.ContentTypes;
import com.zaltafen.lemu.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsarix.pet.PetMessageDetailActivity;
import you.yylxtour.xing.R;
import com.app.pet.adapter.PetMessageAdapter;

import app.text.FogDecoder;

import device.DeviceUtils;

import app.launcher.SessionHelper;

public class PetMessageFragment extends BaseTaskFragment {

    private int pageIndex = 1, pageSize = 10;
    private String keyword;
    private RecyclerView tabRecyclerView, dataRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private TabAdapter tabAdapter;
    private PetMessageAdapter dataAdapter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PetMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_message;
    }

    @Override
    public void initViews() {
        tabRecyclerView = findView(R.id.rv_tab);
        dataRecyclerView = findView(R.id.rv_data);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.㾕(false);

        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        tabAdapter = new TabAdapter();
        tabRecyclerView.setAdapter(tabAdapter);

        dataAdapter = new PetMessageAdapter(getActivity(), null);
        dataRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        dataRecyclerView.setAdapter(dataAdapter);
    }

    @Override
    public void initData() {
        loadTabs();
    }

    @Override
    public void initListeners() {

        tabAdapter.setOnTabClickListener(this::search);
        dataAdapter.setOnItemClickListener((v, position) -> onDataItemClick(v, position));
        refreshLayout.ᇓ(this::onLoadMore);
    }


    private void onDataItemClick(View v, int position) {
        PetMessageList.ListBean listBean = dataAdapter.items.get(position);
        Intent intent = new Intent(getActivity(), PetMessageDetailActivity.class);
        intent.putExtra(PetMessageDetailActivity.class.getSimpleName(), listBean);
        startActivity(intent);
    }

    private void loadData() {

        HttpRequest.create(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), keyword)
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), pageIndex)
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), pageSize)
                .execute(new HttpRequest.JsonCallback<PetMessageList>(PetMessageList.class) {
                    @Override
                    public void onSuccess(PetMessageList apiBaseBeanResponse) {
                        super.onSuccess(apiBaseBeanResponse);
                        if (apiBaseBeanResponse != null) {
                            refreshLayout.ᒹ();
                            dataAdapter.setData(apiBaseBeanResponse.list, pageIndex == 1);
                        }
                    }
                });
    }

    private void onLoadMore(DeviceUtils refreshLayout) {
        pageIndex++;
        loadData();
    }

    private void search(String type) {
        pageIndex = 1;
        keyword = type;
        loadData();
    }

    private void loadTabs() {
        HttpRequest.create(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .execute(new HttpRequest.JsonCallback<ContentTypes>(ContentTypes.class) {
                    @Override
                    public void onSuccess(ContentTypes apiBaseBeanResponse) {
                        super.onSuccess(apiBaseBeanResponse);
                        if (apiBaseBeanResponse != null && !apiBaseBeanResponse.types.isEmpty()) {
                            tabAdapter.setItems(apiBaseBeanResponse.types);
                            keyword = apiBaseBeanResponse.types.get(0);
                            loadData();
                        }
                    }
                });
    }
}
