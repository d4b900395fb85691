/*
 * Lets the user pick a place from map search suggestions and hands it back to the screen that
 * opened it. initData reads a position from the launching intent and shows saved history through
 * onSearchCleared. The base class delivers suggestion results to onGetSuggestionResult, which
 * switches between the list and the empty view. Tapping a row saves it to history, returns it with
 * the stored position as an OK result, and finishes.
 */
package com.app.search.location;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.model.search.SearchHistory;
import com.app.util.KeyboardUtils;
import com.zaltafen.teru.BaseSuggestionActivity;
import com.app.map.ui.SuggestionAdapter;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

public class LocationSearchActivity extends BaseSuggestionActivity {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private SuggestionAdapter adapter;
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.iliillii;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.lilllili24);
        emptyView = findViewById(R.id.llliilill2l);
        // The adapter starts with no data, so the list fills only when history or suggestions
        // arrive.
        adapter = new SuggestionAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the launcher passed no value, and returnResult sends it back
        // unchanged.
        selectedPosition = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Runs the cleared-state path at start, so saved history is shown before anything is
        // typed.
        onSearchCleared();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        SuggestionResult.SuggestionInfo info = adapter.getItem(position);
        // A null item is skipped, but the keyboard is still hidden either way.
        if (info != null) {
            saveHistory(info);
            returnResult(info);
        }
        KeyboardUtils.hideKeyboard(searchInput);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        super.onGetSuggestionResult(result);
        List<SuggestionResult.SuggestionInfo> suggestions = result.getAllSuggestions();
        // A null or empty list hides the recycler without clearing the adapter, so earlier rows
        // stay in the adapter but are not shown.
        if (suggestions == null || suggestions.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(suggestions, true);
        }
    }

    @Override
    public void onSearchCleared() {
        statusView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // History is kept in MMKV as a JSON string under a decoded key, and a missing or empty
        // value means there is no history.
        String json = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (json == null || json.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SearchHistory bean = JsonUtils.fromJson(json, SearchHistory.class);
            // If parsing gives null, the list is still made visible but keeps whatever rows the
            // adapter already held.
            if (bean != null) {
                adapter.setData(bean.historyList, true);
            }
        }
    }

    private void returnResult(SuggestionResult.SuggestionInfo info) {
        Intent intent = new Intent();
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), selectedPosition);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), info);
        // The result carries the position received at launch and the chosen suggestion, and finish
        // returns control to the caller.
        setResult(RESULT_OK, intent);
        finish();
    }
}
