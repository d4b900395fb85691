// Stand-in for the Baidu suggestion search (a server): places and stops of the stand-in data whose name,
// address or category holds the keyword, in the city first, then elsewhere unless the city limits them.
// Answers arrive on the main looper, as the SDK's do.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<StubPlaces.Entry> found = new ArrayList<>(StubPlaces.search(option.keyword, option.city, "place", "stop"));
        if (!option.cityLimit) {
            for (StubPlaces.Entry e : StubPlaces.search(option.keyword, null, "place", "stop")) {
                if (!found.contains(e)) {
                    found.add(e);
                }
            }
        }
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (StubPlaces.Entry e : found) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = e.name;
            info.city = e.city;
            info.district = e.district;
            info.address = e.address;
            info.uid = StubPlaces.uid(e);
            info.pt = e.location;
            info.adCode = e.adcode.isEmpty() ? 0 : Integer.parseInt(e.adcode);
            suggestions.add(info);
        }
        SuggestionResult result = new SuggestionResult(suggestions);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
