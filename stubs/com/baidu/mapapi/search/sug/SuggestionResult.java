// Stand-in for the Baidu Map search SDK's suggestion result: only the members the app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionResult {

    public static class SuggestionInfo {
    }
}
