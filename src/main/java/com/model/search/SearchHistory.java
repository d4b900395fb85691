package com.model.search;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The places picked in a place search, kept as JSON in MMKV (the search pages' history).
 */
public class SearchHistory {
    public List<SuggestionResult.SuggestionInfo> historyList = new ArrayList<>();
}
