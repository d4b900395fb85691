/*
 * Shows POI search suggestions in a vertical list, switching between the list and an empty view
 * depending on whether there is anything to show. At startup, and whenever the search is cleared,
 * it shows a JSON search history read from the default MMKV store instead of live suggestions.
 * Every suggestion result also starts a remote config request, and the response may hide the
 * keyboard or show an ad. Selecting a row passes it to saveHistory and then to the map loader,
 * while handleSuggestionClick checks a permission first and closes the activity in either case.
 */
package com.app.map.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.fix.SuggestionAdapter;
import com.model.search.SearchHistory;
import com.app.util.KeyboardUtils;
import com.zaltafen.teru.BaseSuggestionActivity;
import com.tencent.mmkv.MMKV;
import com.app.ad.helper.AdHelper;

import java.util.List;

import org.json.JSONObject;

import app.core.AppPrefs;
import app.media.MapAuthManager;
import ads.SdkInfoProvider;
import json.JsonUtils;
import app.usercenter.ClickUtils;
import app.text.FogDecoder;
import app.permission.PermissionHelper;

public class PoiSearchActivity extends BaseSuggestionActivity {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private LinearLayout contentLayout;
    private SuggestionAdapter adapter;

    @Override
    public int getLayoutId() {
        return you.yylxtour.xing.R.layout.activity_poi_search;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(you.yylxtour.xing.R.id.rv_suggestion);
        emptyView = findViewById(you.yylxtour.xing.R.id.ll_no_result);
        contentLayout = findViewById(com.kwad.sdk.R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SuggestionAdapter();
        // initListeners registers the click listener on adapter, so the adapter must be created
        // here before that call.
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        String extra = FogDecoder.decode(new byte[]{}, new byte[]{});
        // The content area only gets the decoded background colour when the launching intent sets
        // this boolean extra; otherwise the layout's own background stays.
        if (intent.getBooleanExtra(extra, false)) {
            contentLayout.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Startup reuses the clear path, so the first screen shows the stored history rather than
        // an empty list.
        onSearchCleared();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ClickUtils.setThrottledClickListener(findViewById(you.yylxtour.xing.R.id.iv_back), this::finish);
        adapter.setClickListener(this::onItemSelected);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        super.onGetSuggestionResult(res);
        List<SuggestionResult.SuggestionInfo> list = res.getAllSuggestions();
        // A null or empty list hides the list and shows the empty view, but the adapter keeps its
        // previous rows because setData is skipped.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(list);
        }
        // The config request runs after every result, including empty ones.
        requestConfig(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onSearchCleared() {
        String statusText = FogDecoder.decode(new byte[]{}, new byte[]{});
        statusView.setText(statusText);
        MMKV mmkv = MMKV.defaultMMKV();
        // The whole history is one JSON string under a fixed key; a null or empty value shows the
        // empty view.
        String json = mmkv.decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SearchHistory result = JsonUtils.fromJson(json, SearchHistory.class);
            // If parsing returns null, the list is still made visible and keeps whatever the
            // adapter already holds.
            if (result != null) {
                adapter.setData(result.historyList);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onItemSelected(SuggestionResult.SuggestionInfo info) {
        // Only a non-null selection is saved, but the loader call and the keyboard hide run either
        // way, always with poi type 0.
        if (info != null) {
            saveHistory(info);
        }
        MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, info);
        KeyboardUtils.hideKeyboard(searchInput);
    }

    private void requestConfig(String type) {
        // Nothing is requested while AppPrefs reports enabled; otherwise the captured type travels
        // with the response into handleConfigResponse through the callback.
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestData(data -> handleConfigResponse(type, data));
    }

    private void handleConfigResponse(String type, JSONObject data) {
        // A null response is ignored. Each branch needs both the type to match a decoded value and
        // a decoded boolean flag in the response to be true; the second branch also hides the
        // keyboard before showing its ad.
        if (data == null) {
            return;
        }
        if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && data.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdHelper.showAdLogged(PoiSearchActivity.this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) && data.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            KeyboardUtils.hideKeyboard(searchInput);
            AdHelper.showAdLogged(PoiSearchActivity.this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }

    private void onPermissionResult(int poiType, SuggestionResult.SuggestionInfo item, String[] perms, int[] grants) {
        // Only the first grant is checked, and any value other than PERMISSION_DENIED pauses the
        // config. The suggestion is shown whether or not the permission was granted.
        if (grants[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        MapAuthManager.getInstance().getLoader().showSuggestion(this, poiType, item);
    }

    public void handleSuggestionClick(int poiType, SuggestionResult.SuggestionInfo item) {
        boolean granted = MapAuthManager.getInstance().hasPermission(PoiSearchActivity.this);
        // With the permission already held, the suggestion is shown at once; otherwise showing
        // waits for onPermissionResult. finish() then runs in both branches without waiting for
        // that callback.
        if (granted) {
            MapAuthManager.getInstance().getLoader().showSuggestion(this, poiType, item);
        } else {
            PermissionHelper.requestGroupFivePermissions(this, (p, g) -> onPermissionResult(poiType, item, p, g));
        }
        finish();
    }
}
