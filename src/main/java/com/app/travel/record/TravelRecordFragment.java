/*
 * Lists stored travel records. Because initData is empty, it reads them from HistoryStore each
 * time the fragment becomes visible to the user, not when it loads. The add button opens
 * TravelRecordActivity, and tapping a row opens TravelRecordDetailActivity with that record
 * attached as an intent extra.
 */
package com.app.travel.record;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.quararo.travel.record.TravelRecordActivity;
import com.data.travel.TravelRecord;
import com.app.ui3.TravelRecordAdapter;
import com.module.ui.TravelRecordDetailActivity;
import you.yylxtour.xing.R;

import java.util.List;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.history.HistoryStore;

public class TravelRecordFragment extends BaseTaskFragment {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TravelRecordAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_record;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        emptyView = (LinearLayout) findView(R.id.ll_empty);
        // The adapter starts with no list; rows arrive only from setUserVisible.
        adapter = new TravelRecordAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Clicks on the add button are throttled, so rapid taps do not open several screens.
        ClickUtils.setThrottledClickListener(findView(R.id.iv_add), this::openAddRecord);
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void openAddRecord() {
        Intent intent = new Intent(getActivity(), TravelRecordActivity.class);
        startActivity(intent);
    }

    private void onItemClick(View view, int position) {
        // position comes from the adapter's click callback, so it indexes the list most recently
        // set in setUserVisible.
        TravelRecord item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), TravelRecordDetailActivity.class);
        // The record object itself goes in as an extra, so TravelRecord must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            // readItems runs on every change to visible, so the list matches the store at that
            // moment. It must return non-null because isEmpty is called on it.
            List<TravelRecord> list = HistoryStore.getInstance().readItems();
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // An empty list is still handed to the adapter so that rows from an earlier read are
            // replaced.
            adapter.setData(list, true);
        }
    }
}
