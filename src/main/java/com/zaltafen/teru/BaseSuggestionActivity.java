package com.zaltafen.teru;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obviza.map.ui.BaseActivity;
import com.model.search.SearchHistory;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import json.JsonUtils;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public abstract class BaseSuggestionActivity extends BaseActivity implements OnGetSuggestionResultListener {
    public EditText searchInput;
    public TextView statusView;
    private SuggestionSearch suggestionSearch;

    public static SuggestionSearch getSuggestionSearch(BaseSuggestionActivity activity) {
        return activity.suggestionSearch;
    }

    @Override
    public void initViews() {
        searchInput = (EditText)this.findViewById(R.id.iiilllll);
        statusView = (TextView)this.findViewById(R.id.iiililiill88);
    }

    @Override
    public void initData() {
        suggestionSearch = SuggestionSearch.newInstance();
    }

    public void saveHistory(SuggestionResult.SuggestionInfo suggestionInfo) {
        MMKV mmkv = MMKV.defaultMMKV();
        String stored = mmkv.decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        SearchHistory searchHistory;
        if (stored != null && !stored.isEmpty()) {
            searchHistory = JsonUtils.fromJson(stored, SearchHistory.class);
            if (searchHistory == null) {
                searchHistory = new SearchHistory();
            }
        } else {
            searchHistory = new SearchHistory();
            searchHistory.historyList = new ArrayList<SuggestionResult.SuggestionInfo>();
        }
        boolean isNew = true;
        for (SuggestionResult.SuggestionInfo savedInfo : searchHistory.historyList) {
            if (!savedInfo.address.equals(suggestionInfo.address)) continue;
            isNew = false;
        }
        if (isNew) {
            searchHistory.historyList.add(suggestionInfo);

        }
        mmkv = MMKV.defaultMMKV();
        String key = FogDecoder.decode(new byte[]{}, new byte[]{});
        String json = JsonUtils.toJson(searchHistory);
        mmkv.encode(key, json);
    }

    @Override
    public void initListeners() {
        suggestionSearch.setOnGetSuggestionResultListener(this);
        searchInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    BaseSuggestionActivity.this.onSearchCleared();
                } else {
                    BaseSuggestionActivity.this.statusView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    String city = MapAuthManager.getInstance().getAuthKey();
                    SuggestionSearch suggestionSearch = BaseSuggestionActivity.getSuggestionSearch(BaseSuggestionActivity.this);
                    SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption();
                    String cityName = TextUtils.isEmpty(city) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : city;
                    suggestionSearchOption = suggestionSearchOption.city(cityName).keyword(editable.toString());
                    suggestionSearch.requestSuggestion(suggestionSearchOption);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
    }

    public abstract void onSearchCleared();
}
