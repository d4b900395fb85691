/*
 * A two-column grid of news items loaded from a bundled asset. Each tap opens
 * TrafficDetailActivity with the tapped position. initViews must run before initData, because
 * initData fills the adapter created there.
 */
package com.app.traffic.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.google.gson.reflect.TypeToken;
import com.app.base.bean.NewsItem;
import com.quararo.adapter.NewsAdapter;
import com.app.traffic.accident.TrafficDetailActivity;
import you.yylxtour.xing.R;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.util6.AssetUtils;

/**
 * @description 交通事故
 */
public class TrafficAccidentFragment extends BaseTaskFragment {

    private RecyclerView recyclerView;
    private NewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_traffic_accident;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The adapter starts with no data; initData supplies the list.
        adapter = new NewsAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The asset text is parsed as JSON. An anonymous TypeToken carries the full List<NewsItem>
        // type, which a plain class literal would lose to erasure.
        List<NewsItem> newsItems = JsonUtils.fromJson(AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{})),
                new TypeToken<List<NewsItem>>() {
                }.getType());
        adapter.setData(newsItems, true);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((view, position)-> {
            openDetail(view,position);
        });
    }

    private void openDetail(View view, int position) {
        Intent intent = new Intent(getActivity(), TrafficDetailActivity.class);
        // Only the clicked index is sent, not the item itself, under a decoded extra key.
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),position);
        startActivity(intent);
    }


}
