/*
 * Shows a vertical list backed by a new InquiryAdapter, set up entirely in initViews. initData and
 * initListeners are empty, so this fragment gives the adapter no data and attaches no listeners.
 */
package com.vallelix.oil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.vallelix.adapter.InquiryAdapter;

import you.yylxtour.xing.R;

public class RecyclerFragment extends BaseTaskFragment {

    private RecyclerView recyclerView;

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_list);
        InquiryAdapter inquiryAdapter = new InquiryAdapter();
        // Passing false for reverseLayout puts the first adapter item at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(inquiryAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
