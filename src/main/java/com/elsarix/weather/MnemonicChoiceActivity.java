/*
 * Reads a JSON list of Announcement items from an app asset, shows them in a vertical list, and
 * when one is picked saves its position in the default MMKV store and closes. initData and
 * initListeners both use adapter, so they depend on initViews having run first.
 */
package com.elsarix.weather;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.app.data.Announcement;
import com.page.adapter.ChoiceAdapter;
import com.tencent.mmkv.MMKV;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.util6.AssetUtils;

public class MnemonicChoiceActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ChoiceAdapter adapter;

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts with no data; initData fills it after the asset has been parsed.
        adapter = new ChoiceAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)); // set LayoutManager
        recyclerView.setAdapter(adapter);// set Adapter
    }

    @Override
    public void initData() {
        String mutli = AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // The anonymous TypeToken subclass keeps the generic List<Announcement> type at runtime,
        // so the JSON parser builds Announcement elements instead of untyped maps.
        Type type = new TypeToken<List<Announcement>>() {
        }.getType();
        List<Announcement> data = (List<Announcement>) JsonUtils.fromJson(mutli, type);
        adapter.setData(data, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive_mnemonic_choice;
    }


    @Override
    public void initListeners() {
        adapter.setOnItemSelectedListener((view, position) -> {
            // Only the zero-based adapter position is stored, not the item, so a saved value
            // points at whatever entry sits at that index in the asset list.
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), position);
            finish();
        });
        // Both back views only close the screen; the throttled listener drops taps that arrive in
        // quick succession.
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_back), () -> {
            finish();
        });
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), () -> {
            finish();
        });
    }
}
