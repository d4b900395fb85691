/*
 * Persists the app's flags, lists and location settings in the default MMKV store through one
 * shared instance. Boolean flags are written directly. Lists, string sets and the LocationInfo
 * object are turned into JSON with JsonUtils, and TypeToken is used to read them back with their
 * generic types. Every list or set getter returns a new empty collection when nothing is stored.
 * This lets addHistory, updateKeyword and updateTag read, change and rewrite the whole stored JSON
 * on each call. The enabled flag is the only value kept in memory rather than in MMKV.
 */
package app.core;

import android.text.TextUtils;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.reflect.TypeToken;
import com.app.entity.LocationInfo;
import com.app.feature.bean.ItemRecord;
import com.app.entity.HistoryItem;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ads.nativead.DateUtils2;
import app.text.FogDecoder;
import json.JsonUtils;

public class AppPrefs {
    /**
     * Set and read only in memory on the singleton, so it starts as false in each new process and
     * is never persisted.
     */
    private boolean enabled;
    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    private static AppPrefs instance;

    /**
     * MMKV key under which the LocationInfo JSON is stored; saveConfig, getConfig and
     * isConfigEmpty all use it.
     */
    private final String configKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    private final String suggestionsKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV key holding the last day value written by saveCurrentToken.
     */
    private final String tokenKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    private final String historyKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    private final String keywordSetKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    private final String tagSetKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    private AppPrefs(){

    }

    /**
     * Double-checked creation. The outer null test skips locking once the instance exists. The
     * inner test stops two threads that both reach the lock on first use from building two
     * instances.
     */
    public static AppPrefs getInstance(){
        if(instance==null){
            synchronized (AppPrefs.class){
                if(instance ==null){
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * 广告开关
     */
    public void setAdsEnabled(boolean enabled){
        // The key is decoded on each call instead of being kept in a field. The setter and
        // isAdsEnabled must decode the same bytes for the value to round-trip.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}),enabled);
    }

    /**
     * 当前是否开启广告
     */
    public boolean isAdsEnabled(){
        // MMKV's decodeBool returns false for a key that was never written, so ads count as off
        // until setAdsEnabled stores true.
        return MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置token
     */
    public void saveCurrentToken(){
        // Stamps today's value from DateUtils2.getToday(). After this, hasTokenChanged returns
        // false for calls made on the same day.
        MMKV.defaultMMKV().encode(tokenKey, DateUtils2.getToday());
    }

    /**
     * Returns true when no stamp was ever saved or the saved stamp differs from today's. For
     * example, a stamp saved one day and checked the next day gives true until saveCurrentToken
     * runs again. Callers therefore check first and save afterwards.
     */
    public boolean hasTokenChanged(){
        String token = MMKV.defaultMMKV().decodeString(tokenKey);
        if(TextUtils.isEmpty(token)){
            return true;
        }
        if(TextUtils.equals(token,DateUtils2.getToday())==false){
            return true;
        }
        return false;
    }

    /**
     * 保存条目数据
     */
    public void saveItems(List<ItemRecord> items){
        // The whole list is serialized and overwrites any previously stored list; nothing is
        // merged.
        String json = JsonUtils.toJson(items);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}),json);
    }

    /**
     * 获取条目数据
     */
    public List<ItemRecord> getTrackItems(){
        // Returns an empty ArrayList instead of null when nothing has been saved.
        String json =MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(json)){
            return new ArrayList<ItemRecord>();
        }
        // The anonymous TypeToken subclass carries the full List<ItemRecord> type, so elements are
        // rebuilt as ItemRecord objects.
        return (List<ItemRecord>) JsonUtils.fromJsonType(json,new TypeToken<List<ItemRecord>>(){}.getType());
    }

    public void saveSuggestions(List<SuggestionResult.SuggestionInfo> suggestions){
        String json = JsonUtils.toJson(suggestions);
        MMKV.defaultMMKV().encode(suggestionsKey,json);
    }

    /**
     * When nothing is saved yet, returns four blank SuggestionInfo placeholders, so a first-run
     * caller gets four entries. Otherwise it returns however many entries were saved.
     */
    public List<SuggestionResult.SuggestionInfo> getSuggestions(){
        String json = MMKV.defaultMMKV().decodeString(suggestionsKey);
        List<SuggestionResult.SuggestionInfo> suggestions;
        if(TextUtils.isEmpty(json)){
            suggestions = new ArrayList<>();
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
        }else{
            suggestions = (List<SuggestionResult.SuggestionInfo>) JsonUtils.fromJsonType(json,new TypeToken<List<SuggestionResult.SuggestionInfo>>(){}.getType());
        }
        return suggestions;
    }

    /**
     * 设置用户同意了隐私政策
     */
    public void setPrivacyConsent(boolean isConsent) {
        // Stored in MMKV so consent survives restarts; isPrivacyConsent reads false until this
        // stores true.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), isConsent);
    }

    /**
     * 用户是否同意隐私政策
     */
    public boolean isPrivacyConsent(){
        return MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置用户同意使用协议
     */
    public void setAgreementAccepted(boolean isAgreement){
        // Persisted the same way as privacy consent; isAgreementAccepted reads false until true is
        // stored.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), isAgreement);
    }

    /**
     * 用户是否同意使用协议
     */
    public boolean isAgreementAccepted(){
        return MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置开关状态
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取开关状态
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 保存配置信息
     */
    public void saveConfig(LocationInfo config){
        // Serializes the whole LocationInfo and replaces any earlier config.
        String json = JsonUtils.toJson(config);
        MMKV.defaultMMKV().encode(configKey,json);
    }

    /**
     * 获取配置数据
     */
    public LocationInfo getConfig(){
        String json = MMKV.defaultMMKV().decodeString(configKey);
        // Parses the stored string with no emptiness check. Callers can use isConfigEmpty first to
        // tell whether anything was saved.
        return (LocationInfo) JsonUtils.fromJson(json,LocationInfo.class);
    }

    /**
     * 配置是否为空
     */
    public boolean isConfigEmpty(){
        // Tests only whether the raw stored string is null or empty; it does not parse it.
        return TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(configKey));
    }

    /**
     * Inserts the new entry at index 0, so the newest entry comes first. There is no duplicate
     * check or size limit, so adding the same item twice stores it twice.
     */
    public void addHistory(HistoryItem item){
        List<HistoryItem> history = getHistory();
        history.add(0,item);
        String json = JsonUtils.toJson(history);
        MMKV.defaultMMKV().encode(historyKey,json);
    }

    public List<HistoryItem> getHistory(){
        String json = MMKV.defaultMMKV().decodeString(historyKey);
        if(TextUtils.isEmpty(json)){
            return new ArrayList<HistoryItem>();
        }else{
            return (List<HistoryItem>) JsonUtils.fromJsonType(json,new TypeToken<List<HistoryItem>>(){}.getType());
        }
    }

    /**
     * Adds the keyword when isSelect is true and removes it otherwise, then rewrites the whole
     * set. Adding an existing keyword or removing a missing one leaves the set as it was, and
     * HashSet does not keep insertion order.
     */
    public void updateKeyword(String keyword,boolean isSelect){
        HashSet<String> source = getKeywordSet();
        if(isSelect){
            source.add(keyword);
        }else{
            source.remove(keyword);
        }
        String json = JsonUtils.toJson(source);
        MMKV.defaultMMKV().encode(keywordSetKey,json);
    }

    /**
     * Same add-or-remove-and-rewrite cycle as updateKeyword, applied to the separately stored tag
     * set.
     */
    public void updateTag(String title, boolean isSelect){
        HashSet<String> source = getTagSet();
        if(isSelect){
            source.add(title);
        }else{
            source.remove(title);
        }
        String json = JsonUtils.toJson(source);
        MMKV.defaultMMKV().encode(tagSetKey,json);
    }

    /**
     * Returns a mutable set that callers may change; changes are stored only through
     * updateKeyword. If parsing yields null, an empty set is substituted.
     */
    public HashSet<String> getKeywordSet(){
        String json = MMKV.defaultMMKV().decodeString(keywordSetKey);
        if(TextUtils.isEmpty(json)){
            return new HashSet<String>();
        }
        HashSet<String> source = (HashSet<String>) JsonUtils.fromJsonType(json,new TypeToken<HashSet<String>>(){}.getType());
        if(source==null){
            source = new HashSet<>();
        }
        return source;
    }

    /**
     * Mirrors getKeywordSet for the tag key, including the empty-set fallback when parsing yields
     * null.
     */
    public HashSet<String> getTagSet(){
        String json = MMKV.defaultMMKV().decodeString(tagSetKey);
        if(TextUtils.isEmpty(json)){
            return new HashSet<String>();
        }
        HashSet<String> source = (HashSet<String>) JsonUtils.fromJsonType(json,new TypeToken<HashSet<String>>(){}.getType());
        if(source==null){
            source = new HashSet<>();
        }
        return source;
    }

}
