/*
 * A dated, named travel plan holding nested lists of Baidu map search suggestions.
 */
package com.app.travel.bean;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class TravelPlan {
    public String date;
    public String planName;
    public List<List<SuggestionResult.SuggestionInfo>> detailBeanList;
}
