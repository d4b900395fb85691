/*
 * Shows a list of suggestion groups passed in the launching intent as JSON, or an empty-state
 * layout when there are none. Everything is set up in initViews; initListeners only wires the
 * close button, and initData does nothing.
 */
package com.obviza.scenic;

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

public class SuggestionListActivity extends BaseActivity {

    private RecyclerView re;
    private LinearLayout lay;
    private SuggestionListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.llillil;
    }

    @Override
    public void initViews() {
        re = findViewById(R.id.lilllili24);
        lay = findViewById(R.id.llliilill2l);

        // The intent extra is parsed through a Gson TypeToken into a list of lists of suggestions.
        List<List<SuggestionResult.SuggestionInfo>> list = (List<List<SuggestionResult.SuggestionInfo>>) JsonUtils.fromJson(getIntent().getStringExtra(FogDecoder.decode(new byte[]{},new byte[]{})),
                new TypeToken<List<List<SuggestionResult.SuggestionInfo>>>() {
                }.getType());
        // A null result, for example from a missing extra, counts as empty, so the empty layout is
        // shown and the list is hidden.
        if (list == null || list.isEmpty())
        {
            lay.setVisibility(View.VISIBLE);
            re.setVisibility(View.GONE);
        }
        else
        {
            re.setVisibility(View.VISIBLE);
            lay.setVisibility(View.GONE);
        }
        // The adapter is built even when the list is null, so it receives whatever the parse
        // returned.
        adapter = new SuggestionListAdapter(this, list);
        re.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        re.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

        // The throttled close button just finishes the activity.
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9),   this::finish);

    }

    @Override
    public void initData() {

    }
}
