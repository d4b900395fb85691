/*
 * Presents an address search screen: typing a keyword sends a Baidu suggestion request scoped to a
 * city, and the results fill the lower list, while an empty input shows history loaded from MMKV
 * instead. The upper list holds address entries read from AppPrefs. Tapping a row's child view
 * enters edit mode, after which a pick from the lower list overwrites that slot and is saved back.
 * Outside edit mode, picks are either returned to the caller through setResult or passed to the
 * map loader, depending on the launch extras. initViews must run before initData, and initData
 * before initListeners, because each uses objects the previous one creates.
 */
package com.module.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.app.ui.widget2.ItemViewHolder;
import com.model.search.SearchHistory;
import com.app.util.KeyboardUtils;
import com.tencent.mmkv.MMKV;
import com.elsarix.ui.SearchSuggestionAdapter;
import com.quararo.module.ui.SuggestionAdapter;
import com.app.ad.helper.AdHelper;
import com.obviza.map.ui.BaseActivity;
import com.renrino.route.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import app.core.AppPrefs;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

/**
 * 地址搜索界面。
 * 使用 SuggestionSearch 进行关键词搜索，搜索历史通过 JsonUtils 序列化后保存在 MMKV 中。
 */
public class AddressSearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.lill;
    }

    private ConstraintLayout searchPanel;
    private EditText searchInput;
    private RecyclerView suggestRecycler;
    private RecyclerView historyRecycler;
    private SuggestionAdapter suggestAdapter;
    private SuggestionSearch suggestionSearch;
    private ConstraintLayout topBar;
    private SearchSuggestionAdapter historyAdapter;
    private TextView titleText;

    /**
     * When true, a pick in edit mode saves and closes the activity, and back finishes instead of
     * returning to the panel.
     */
    private boolean finishAfterPick;
    /**
     * Slot in the AppPrefs address list that a pick in edit mode overwrites; the launch default of
     * -1 means no slot.
     */
    private int selectedIndex;
    /**
     * True only when the caller passed RoutePlanActivity's simple name, so picks become an
     * activity result instead of a map call.
     */
    private boolean returnResult;
    /**
     * Set by enterEditMode and cleared only by handleBack; while it is set, an empty input does
     * not reload history and a pick replaces a slot.
     */
    private boolean editingHistory;
    private LinearLayout emptyView;

    // ========== 保存搜索结果到历史记录（去重） ==========

    private void saveToHistory(SuggestionResult.SuggestionInfo info) {
        // A missing or empty stored string starts a fresh list, and a parse that yields null
        // starts a fresh SearchHistory.
        String json = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        SearchHistory recentEntity;
        if (json == null || json.isEmpty()) {
            recentEntity = new SearchHistory();
            recentEntity.historyList = new ArrayList<>();
        } else {
            // JsonUtils 反序列化
            recentEntity = JsonUtils.fromJson(json, SearchHistory.class);
            if (recentEntity == null) {
                recentEntity = new SearchHistory();
            }
        }

        // Entries match on address alone, so a stored item with the same address but a different
        // key still blocks the new one.
        boolean isNew = true;
        for (SuggestionResult.SuggestionInfo item : recentEntity.historyList) {
            if (item.address.equals(info.address)) {
                isNew = false;
            }
        }
        if (isNew) {
            // New entries go to the end, so the stored list runs from oldest to newest.
            recentEntity.historyList.add(info);
        }
        // JsonUtils 序列化
        MMKV.defaultMMKV().encode(
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                JsonUtils.toJson(recentEntity));
    }

    // ========== SdkInfoProvider 结果回调 ==========

    private void handleSearchResponse(String key, JSONObject result) {
        // A null response does nothing. The two checks are independent, so both branches can run
        // for one response.
        if (result != null) {
            if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                    && result.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdLogged(
                        this,
                        0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        false);
            }
            if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                    && result.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                KeyboardUtils.hideKeyboard(searchInput);
                AdHelper.showAdLogged(
                        this,
                        0,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        false);
            }
        }
    }

    /**
     * The TextWatcher in initListeners uses these static accessors to reach the search client,
     * refresh the history, read the edit flag and get the title view.
     */
    public static SuggestionSearch getSuggestionSearch(AddressSearchActivity instance) {
        return instance.suggestionSearch;
    }

    public static void refreshHistoryView(AddressSearchActivity instance) {
        instance.showHistory();
    }

    public static boolean isEditingHistory(AddressSearchActivity instance) {
        return instance.editingHistory;
    }

    public static TextView getTitleText(AddressSearchActivity instance) {
        return instance.titleText;
    }

    // ========== 显示搜索历史 ==========

    private void showHistory() {
        // The title is set on every call. The lower list or the empty view is shown depending only
        // on whether any history JSON is stored.
        titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String json = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (json != null && !json.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
            // JsonUtils 反序列化
            SearchHistory info = JsonUtils.fromJson(json, SearchHistory.class);
            // If parsing yields null, the list stays visible but keeps whatever data it already
            // had.
            if (info != null) {
                historyAdapter.setData(info.historyList, false);
            }
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onItemDeleteClick(View view, ItemViewHolder holder, int position) {
        // Only the child view with this id reacts. The tapped row's position becomes the slot that
        // the next pick overwrites.
        if (view.getId() == R.id.iiliii02) {
            selectedIndex = position;
            enterEditMode();
        }
    }

    private void onSuggestionClick(View view, int position) {
        // The item comes from the lower list, so it may be a history entry or a live suggestion.
        // It is added to history before either branch runs.
        SuggestionResult.SuggestionInfo item = historyAdapter.dataList.get(position);
        KeyboardUtils.hideKeyboard(searchInput);
        saveToHistory(item);

        if (editingHistory) {
            List<SuggestionResult.SuggestionInfo> suggestions = AppPrefs.getInstance().getSuggestions();
            // The list is overwritten, not inserted into: with selectedIndex 2 and five entries,
            // the third entry is replaced and the size stays five.
            suggestions.set(selectedIndex, item);
            AppPrefs.getInstance().saveSuggestions(suggestions);
            // editingHistory stays true after this branch; only handleBack clears it.
            if (finishAfterPick) {
                finish();
                return;
            }
            // The upper list is reloaded from the list just saved, and the panel and history are
            // shown again.
            suggestAdapter.setData(suggestions, true);
            searchPanel.setVisibility(View.VISIBLE);
            showHistory();
        } else {
            if (returnResult) {
                Intent intent = new Intent();
                intent.putExtra(
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        item);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, item);
            }
        }
    }

    private void addEmptyItem() {
        // The blank entry has no key, so onTipClick ignores taps on it, but its child view can
        // still enter edit mode to fill the slot.
        SuggestionResult.SuggestionInfo newItem = new SuggestionResult.SuggestionInfo();
        suggestAdapter.addItem(newItem, suggestAdapter.dataList.size());
    }

    private void onSearchFocusChange(View view, boolean hasFocus) {
        // Only gaining focus hides the panel; losing focus leaves it hidden until handleBack shows
        // it.
        if (hasFocus) {
            searchPanel.setVisibility(View.GONE);
        }
    }

    // ========== 进入编辑历史模式 ==========

    private void enterEditMode() {
        // Clearing the lower list leaves only the empty view, so the next typed keyword's
        // suggestions are the only choices offered.
        editingHistory = true;
        searchPanel.setVisibility(View.GONE);
        historyAdapter.clearItems();
        historyRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(searchInput);
    }

    // ========== 返回逻辑 ==========

    private void handleBack() {
        // In edit mode without finishAfterPick, back returns to the panel instead of closing.
        // setText("") runs afterTextChanged while the flag is still true, so that path skips the
        // history reload and the explicit showHistory call does it instead.
        if (editingHistory && !finishAfterPick) {
            searchPanel.setVisibility(View.VISIBLE);
            searchInput.setText("");
            searchInput.clearFocus();
            showHistory();
            KeyboardUtils.hideKeyboard(searchInput);
        } else {
            finish();
        }
        // The flag is cleared after either branch.
        editingHistory = false;
    }

    // ========== 推荐列表点击 ==========

    private void onTipClick(View view, int position) {
        SuggestionResult.SuggestionInfo item = suggestAdapter.dataList.get(position);
        // Entries without a key, such as those added by addEmptyItem, are ignored.
        if (TextUtils.isEmpty(item.key)) {
            return;
        }
        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra(
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    item);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, item);
        }
    }

    private void fetchOnlineData(String token) {
        // No fetch happens while AppPrefs reports enabled.
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        // The token is captured, so handleSearchResponse can tell which call site requested this
        // response.
        SdkInfoProvider.getInstance().fetch(response -> handleSearchResponse(token, response));
    }

    private void onGetSuggestionResult(SuggestionResult result) {
        // Results replace whatever history the lower list showed. A null or empty result shows the
        // empty view instead.
        List<SuggestionResult.SuggestionInfo> suggestions = result.getAllSuggestions();
        if (suggestions != null && !suggestions.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyAdapter.setData(suggestions, editingHistory);
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Every suggestion result, empty or not, also triggers a fetch.
        fetchOnlineData(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ========== BaseActivity 方法实现 ==========

    @Override
    public void initViews() {
        suggestRecycler = findViewById(R.id.lllilll56);
        historyRecycler = findViewById(R.id.lllilll64);
        titleText = findViewById(R.id.iiililiill8l);
        searchInput = findViewById(R.id.iiilllll);
        searchPanel = findViewById(R.id.iililli9);
        topBar = findViewById(R.id.lllll4);
        emptyView = findViewById(R.id.llliilill2l);

        suggestRecycler.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both adapters are created here so that initData can fill them with setData.
        suggestAdapter = new SuggestionAdapter(this, null);
        suggestRecycler.setAdapter(suggestAdapter);

        historyRecycler.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyAdapter = new SearchSuggestionAdapter(this, null);
        historyRecycler.setAdapter(historyAdapter);
    }

    // ========== initData: 从 AppPrefs 读取地址列表，解析启动参数判断进入模式 ==========

    @Override
    public void initData() {
        // The upper list shows the stored address entries.
        List<SuggestionResult.SuggestionInfo> suggestions = AppPrefs.getInstance().getSuggestions();
        suggestAdapter.setData(suggestions, true);

        returnResult = getIntent().getStringExtra(
                FogDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(RoutePlanActivity.class.getSimpleName());
        // Without this extra the index is -1, which blocks the immediate edit mode below.
        selectedIndex = getIntent().getIntExtra(
                FogDecoder.decode(new byte[]{}, new byte[]{}), -1);
        finishAfterPick = getIntent().getBooleanExtra(
                FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The suggestion client is created here, so initListeners must run afterwards to attach
        // its result listener.
        suggestionSearch = SuggestionSearch.newInstance();

        // Edit mode starts at once only when both extras are given: index 1 with the flag true
        // opens straight into replacing entry 1.
        if (selectedIndex != -1 && finishAfterPick) {
            enterEditMode();
        }

        // This runs after enterEditMode, so when history is stored the lower list reappears with
        // it even in edit mode.
        showHistory();
        fetchOnlineData(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void initListeners() {
        // Both buttons use throttled listeners, so rapid repeat taps do not run the action twice.
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), () -> handleBack());
        ClickUtils.setThrottledClickListener(findViewById(R.id.llil9i), () -> addEmptyItem());
        searchInput.setOnFocusChangeListener(
                (view, hasFocus) -> onSearchFocusChange(view, hasFocus));

        // TextWatcher: 输入为空时显示历史，否则按城市和关键词请求搜索建议
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword reloads history unless edit mode is active, which keeps the
                // edit-mode list clear.
                if (keyword.isEmpty()) {
                    if (!isEditingHistory(AddressSearchActivity.this)) {
                        refreshHistoryView(AddressSearchActivity.this);
                    }
                } else {
                    // The title changes before the request. The city comes from MapAuthManager,
                    // with a fixed fallback when that value is empty.
                    getTitleText(AddressSearchActivity.this).setText(
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                    // 使用 MapAuthManager 获取城市信息
                    String city = MapAuthManager.getInstance().getAuthKey();
                    SuggestionSearch suggestionSearch = getSuggestionSearch(AddressSearchActivity.this);
                    // Results arrive later through the listener attached below, which calls
                    // onGetSuggestionResult.
                    suggestionSearch.requestSuggestion(
                            new SuggestionSearchOption()
                                    .city(TextUtils.isEmpty(city)
                                            ? FogDecoder.decode(new byte[]{}, new byte[]{})
                                            : city)
                                    .keyword(keyword));
                }
            }
        });

        // 搜索建议结果回调 -> onGetSuggestionResult
        suggestionSearch.setOnGetSuggestionResultListener(
                (SuggestionResult result) -> onGetSuggestionResult(result));

        // In the upper list, child-view taps enter edit mode and row taps pick an address. Row
        // taps in the lower list go to onSuggestionClick.
        suggestAdapter.setOnItemChildClickListener((view, holder, position) -> onItemDeleteClick(view, holder, position));
        suggestAdapter.setOnItemClickListener((view, position) -> onTipClick(view, position));
        historyAdapter.setOnItemClickListener((view, position) -> onSuggestionClick(view, position));
    }
}
