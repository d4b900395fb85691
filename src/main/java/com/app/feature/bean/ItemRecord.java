package com.app.feature.bean;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * A saved trip plan: its name, the day it was made and each day's places (a day with no places is null).
 */
public class ItemRecord {
    public String planName;
    public String date;
    public List<List<SuggestionResult.SuggestionInfo>> detailBeanList;
}
