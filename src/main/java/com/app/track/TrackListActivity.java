/*
 * Lists saved track records from AppPrefs in a vertical list, showing an empty-state view instead
 * when there are none. Tapping a record opens SuggestionListActivity with that record's detail
 * list passed as JSON. The back control finishes the screen through a throttled click listener.
 * initViews must run before initListeners, because the adapter the listener is attached to is
 * created there.
 */
package com.app.track;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.feature.bean.ItemRecord;
import com.zaltafen.oreqisoley.PlanAdapter;
import com.zaltafen.esetu.gonev.SuggestionListActivity;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.core.AppPrefs;

import you.yylxtour.xing.R;

public class TrackListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PlanAdapter adapter;
    private LinearLayout emptyView;

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.lilllili24);
        emptyView = findViewById(R.id.llliilill2l);

        // The records are read once when the views are built, so this list does not change while
        // the screen stays open.
        List<ItemRecord> data = AppPrefs.getInstance().getTrackItems();
        if (data.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The adapter is created even for an empty list so initListeners can always attach its
        // item listener.
        adapter = new PlanAdapter(TrackListActivity.this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(TrackListActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // The throttled listener ignores rapid repeat taps, so finish is not triggered several
        // times in a row.
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);

        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    private void onItemClick(View v, int position) {
        ItemRecord item = adapter.getItem(position);
        Intent intent = new Intent(this, SuggestionListActivity.class);
        // The detail list is sent as a JSON string under a decoded key, so the receiving activity
        // must parse it back from that same key.
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(item.detailBeanList));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.llillil;
    }
}
