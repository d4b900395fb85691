/*
 * Base class for caches that store a JSON object in MMKV with its expiry time written inside the
 * object. cacheJson fills in that time and saves the object. getJson later returns the object only
 * while the time is still in the future. Subclasses can override getDefaultTtl to change the
 * default lifetime.
 */
package app.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.StringDecoder;

/**
 * 可过期 JSON 缓存抽象：
 * - 统一在此处完成 JSON 序列化、过期判定，数据存入 MMKV
 */
public abstract class ExpiringJsonCache {



    /**
     * Keeps an existing positive expiry from the object, or else sets it to now plus
     * getDefaultTtl(). The expiry is written into the caller's object, which is then saved. An
     * empty key stores nothing.
     */
    public void cacheJson(String key, JSONObject data) {
        if (TextUtils.isEmpty(key)) return;
        try {
            long expireAtMs = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endtime;
            if (expireAtMs > 0) {
                endtime = expireAtMs;
            } else {
                // 无过期时间时使用默认有效期
                endtime = System.currentTimeMillis() + getDefaultTtl();
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MMKV.defaultMMKV().encode(key, data.toString());
    }

    /**
     * Valid only while the stored expiry is strictly later than the current time. A missing field
     * reads as 0, so the object is invalid.
     */
    public boolean isValid(JSONObject item) {
        if (item == null || item.length() <= 0)
            return false;
        long de = item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (de > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for an empty key, a missing entry, unparseable JSON or an expired entry.
     * Expired entries are left in MMKV.
     */
    public synchronized JSONObject getJson(String suggestConfigKey) {

        if (TextUtils.isEmpty(suggestConfigKey)) {
            return null;
        }
        String json = MMKV.defaultMMKV().decodeString(suggestConfigKey);
        if(TextUtils.isEmpty(json)==false) {
            try {
                final JSONObject result = new JSONObject(json);
                if (isValid(result))
                    return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 43,200,000 ms is 12 hours.
     */
    public long getDefaultTtl() {
        return 43200000L;
    }
}
