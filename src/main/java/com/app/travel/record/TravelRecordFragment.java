package com.app.travel.record;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.lib.record.edit.AddRecordActivity;
import com.model.record.TravelRecord;
import com.core.adapter.TravelRecordAdapter;
import com.app.detail.RecordDetailActivity;
import com.app.resource.module.TravelRes;

import java.util.List;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.history.HistoryStore;

public class TravelRecordFragment extends BaseTaskFragment {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TravelRecordAdapter adapter;


    @Override
    public int getLayoutRes() {
        return TravelRes.layout.fragment_travel_record;
    }

    @Override
    public void setupViews() {
        recyclerView = (RecyclerView) findChildView(TravelRes.id.recyclerView);
        emptyView = (LinearLayout) findChildView(TravelRes.id.ll_empty);
        adapter = new TravelRecordAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupListeners() {
        ClickUtils.setThrottledClickListener(findChildView(TravelRes.id.iv_add), this::openAddRecord);
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void openAddRecord() {
        Intent intent = new Intent(getActivity(), AddRecordActivity.class);
        startActivity(intent);
    }

    private void onItemClick(View view, int position) {
        TravelRecord item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            List<TravelRecord> list = HistoryStore.getInstance().readItems();
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.updateData(list, true);
        }
    }
}
