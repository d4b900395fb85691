/*
 * Shows a vertical list of SearchParam entries read from a JSON asset and opens MapSearchActivity
 * with the entry that is tapped. initViews loads and parses the asset and builds the adapter, so
 * it must run before initListeners, which attaches the click handler to that adapter. initData
 * does nothing.
 */
package com.app.fix;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui2.MapSearchActivity;
import com.base.common.ui.BaseTaskFragment;
import com.google.gson.reflect.TypeToken;
import com.model.place.bean.SearchParam;
import com.zaltafen.ajop.WishlistAdapter;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.util6.AssetUtils;

import you.yylxtour.xing.R;

public class WishlistFragment extends BaseTaskFragment {
    private RecyclerView recyclerView;
    private WishlistAdapter adapter;

    @Override
    public void initViews() {
        recyclerView = findView(R.id.lilllili24);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The asset is read and parsed here on the calling thread, before the adapter exists.
        adapter = new WishlistAdapter(getActivity(), loadItems());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    @Override
    public void initData() {

    }

    private void onItemClick(View view, int position) {
        SearchParam wishlistItem = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MapSearchActivity.class);
        // The entry travels as an intent extra, so SearchParam must be a type that putExtra
        // accepts.
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), wishlistItem);
        startActivity(intent);
    }

    private List<SearchParam> loadItems() {
        String json = AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // The anonymous TypeToken subclass captures List<SearchParam> as a runtime Type, which
        // fromJson needs to build a list of that element type.
        List<SearchParam> items = JsonUtils.fromJson(json, new TypeToken<List<SearchParam>>() {
        }.getType());
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lllillll;
    }
}
