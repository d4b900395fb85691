/*
 * Persists app data in the default MMKV store as JSON strings under keys produced by
 * Strings.decode. Save methods serialize with JsonUtils.toJson. Load methods read the string back
 * and parse it with a Gson TypeToken for the generic type. loadChannelMap seeds the store on first
 * use: when nothing is stored, it builds channel groups from bundled asset files and writes them
 * through saveChannelMap before returning them.
 */
package app.ads.events;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.app.travel.bean.DiaryEntry;
import com.app.group.ChannelGroup;
import com.app.quote.QuoteConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.util3.ResourceUtils;

import app.text.Strings;

public class DataCache {
    public static void saveChannelMap(HashMap<String, ChannelGroup> map) {
        MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(map));
    }

    public static String loadRaw() {
        // The second decoded string is the default that MMKV returns when the key holds nothing.
        return MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}),
                Strings.decode(new byte[]{}, new byte[]{}));
    }

    public static void saveString(String data) {
        MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), data);
    }

    public static void saveDetails(List<ChannelGroup.DetailBean> details) {
        MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(details));
    }

    public static List<ChannelGroup.DetailBean> loadDetails() {
        String json = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
        // An empty or missing entry yields a new empty list, so the parser never sees blank text.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JsonUtils.fromJson(json, new TypeToken<List<ChannelGroup.DetailBean>>() {
        }.getType());
    }

    public static HashMap<String, ChannelGroup> loadChannelMap() {
        String json = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
        // With no stored map, six asset files are read, one per loop pass. Each is parsed as a
        // QuoteConfig whose quotes become DetailBean entries in a ChannelGroup keyed by its title,
        // so two files with the same title leave fewer than six entries.
        if (TextUtils.isEmpty(json)) {
            HashMap<String, ChannelGroup> groupHashMap = new HashMap<>();
            for (int i = 0; i < 6; i++) {
                String quote;
                switch (i) {
                    case 0:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 1:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 3:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 4:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        quote = ResourceUtils.readAssetText(Strings.decode(new byte[]{}, new byte[]{}));
                }

                QuoteConfig e = JsonUtils.parseObject(quote, QuoteConfig.class);
                List<ChannelGroup.DetailBean> item = new ArrayList<>();
                e.quotes.forEach(it -> {
                    item.add(new ChannelGroup.DetailBean(it));
                });

                // Each seeded group starts with 0 and today's date from DateUtils2.getToday().
                ChannelGroup channelGroup = new ChannelGroup(e.title, 0, DateUtils2.getToday(), item);
                groupHashMap.put(e.title, channelGroup);
            }
            // Saving the seed at once lets later calls parse stored JSON instead of reading the
            // assets again, provided saveChannelMap writes the key read above.
            saveChannelMap(groupHashMap);
            return groupHashMap;
        }
        return JsonUtils.fromJson(json, new TypeToken<HashMap<String, ChannelGroup>>() {
        }.getType());
    }

    public static List<DiaryEntry> loadItems() {
        String json = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
        // Unlike loadDetails, the text goes straight to the parser, and only a null result is
        // replaced by an empty list, so this method never returns null.
        List<DiaryEntry> items = JsonUtils.fromJson(json, new TypeToken<List<DiaryEntry>>() {
        }.getType());
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public static void saveItems(List<DiaryEntry> items) {
        MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(items));
    }
}
