/*
 * Shows groups of suggestions passed in as a JSON string intent extra, parsed into a list of lists
 * of SuggestionInfo. When the parsed list is null or empty the empty view replaces the list,
 * though the adapter is still built with that value. initData does nothing, and the only listener
 * closes the screen.
 */
package com.zaltafen.esetu.gonev;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.reflect.TypeToken;
import com.zaltafen.tofenob.SuggestionListAdapter;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

/**
 * 建议列表展示页，适配器定义于SuggestionListAdapter
 */
public class SuggestionListActivity extends BaseActivity {

    private RecyclerView list;
    private LinearLayout emptyView;
    private SuggestionListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ilililllil;
    }

    @Override
    public void initViews() {
        list = findViewById(R.id.lilllili24);
        emptyView = findViewById(R.id.llliilill2l);
        String json = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // The TypeToken subclass captures the nested generic type that a plain Class object cannot
        // express, and the cast narrows what JsonUtils.fromJson returns to that type.
        List<List<SuggestionResult.SuggestionInfo>> groups = (List<List<SuggestionResult.SuggestionInfo>>) JsonUtils.fromJson(json,
                new TypeToken<List<List<SuggestionResult.SuggestionInfo>>>() {
                }.getType());
        // A null result and an empty list both switch to the empty view.
        if (groups != null && !groups.isEmpty()) {
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
        // The adapter receives groups even when it is null or empty.
        adapter = new SuggestionListAdapter(this, groups);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // The view lilll9 closes the activity through a throttled click listener.
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);
    }
}
