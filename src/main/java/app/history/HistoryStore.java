/*
 * Stores the travel records as one JSON list under a single MMKV key, newest first; save reads the
 * whole list, puts the new record at index 0 and writes it all back.
 */
package app.history;

import com.data.travel.TravelRecord;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

/**
 * The saved trips, newest first, kept as JSON in MMKV.
 */
public class HistoryStore {
    private static final String KEY = "travel_records";
    private static final HistoryStore INSTANCE = new HistoryStore();

    public static HistoryStore getInstance() {
        return INSTANCE;
    }

    public List<TravelRecord> readItems() {
        List<TravelRecord> items = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(KEY),
                new TypeToken<List<TravelRecord>>() {}.getType());
        // A null result becomes an empty ArrayList, so callers and save always get a list they can
        // add to.
        return items != null ? items : new ArrayList<>();
    }

    public void save(TravelRecord record) {
        List<TravelRecord> items = readItems();
        items.add(0, record);
        MMKV.defaultMMKV().encode(KEY, JsonUtils.toJson(items));
    }
}
