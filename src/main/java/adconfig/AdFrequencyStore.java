/*
 * Stores a per-segment channel type code and integer limit in MMKV, and later turns them into
 * string request parameters. recordEcpm writes a JSON object stamped with the current epoch second
 * under the prefix plus segOffset. getAdLimits reads that record back within a one-day window,
 * then adds a day counter and a platform code taken from the configuration held by AdSdkManager.
 */
package adconfig;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralnoren.uwewoy.AdTemplate;
import com.ads.config.AdConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import app.ads.manager.AdSdkManager;
import json.JsonUtils;
import app.text.FogDecoder;

public class AdFrequencyStore {

    private static final String CACHE_KEY_PREFIX = FogDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Replaces any earlier record for the same segOffset; the time is kept in whole seconds as an
     * int for the age check in getAdLimits.
     */
    public static void recordEcpm(int segOffset, String type, String limit) {
        // 类型编码
        int typeCode = channelType(type);
        // 解析上限值
        int limitValue = parseIntValue(limit);
        // 缓存
        Map<String, Integer> cacheObj = new HashMap<>();
        cacheObj.put("", typeCode);
        cacheObj.put("", limitValue);
        cacheObj.put("updateTime", (int) (System.currentTimeMillis() / 1000));
        MMKV.defaultMMKV().putString(CACHE_KEY_PREFIX + segOffset, JsonUtils.toJson(cacheObj));
    }

    /**
     * Exact, case-sensitive matches, checked in order, give 1 to 4; null or any other string gives
     * 5.
     */
    private static int channelType(String type) {
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return 1;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return 2;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return 3;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * 解析数值字符串并取整，失败返回 0
     */
    private static int parseIntValue(String value) {
        double dbNum;
        try {
            dbNum = Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
        // The cast truncates toward zero, so "3.9" gives 3 and "-2.5" gives -2, and out-of-range
        // values clamp to the int limits; null text throws inside the try and yields 0.
        return (int) dbNum;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getAdLimits(int segOffset) {
        Map<String, String> map = new HashMap<>();
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        // Every exit returns a mutable map and never null, so callers can add to it or iterate it.
        if (config == null) {
            return map;
        }
        AdTemplate templateData = config.getTemplate();
        // 模板未返回或 brp 不为 "1" 时不追加数据
        if (templateData == null || !"1".equals(templateData.getBrp())) {
            return map;
        }
        // 读取缓存
        String cacheJSON = MMKV.defaultMMKV().getString(CACHE_KEY_PREFIX + segOffset, null);
        Map<String, Integer> cacheObj = (Map<String, Integer>) JsonUtils.fromJson(cacheJSON, new TypeToken<Map<String, Integer>>(){}.getType());
        if (cacheObj != null) {
            Integer updateTime = cacheObj.get("updateTime");
            // 缓存一天内有效
            if (updateTime != null && System.currentTimeMillis() / 1000 - updateTime < 86400) {
                Integer typeCode = cacheObj.get("");
                Integer limitValue = cacheObj.get("");
                if (typeCode != null && limitValue != null) {
                    map.put("", String.valueOf(typeCode));
                    map.put("", String.valueOf(limitValue));
                }
            }
        }
        int day = config.getDay();
        // Day 0 gives 1, day 1 gives 2, and day 2 or later gives 3.
        map.put("", String.valueOf(Math.min(day + 1, 3)));
        // 激活的平台
        String activePlatform = config.getPlatform_str();
        // 激活平台
        if (!TextUtils.isEmpty(activePlatform)) {
            int apiNum = 0;
            if (activePlatform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                apiNum = 1;
            } else if (activePlatform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                apiNum = 2;
            } else if (activePlatform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                apiNum = 3;
            } else if (activePlatform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                apiNum = 4;
            }
            // An unmatched platform leaves apiNum at 0 and adds no entry.
            if (apiNum > 0) {
                map.put("", String.valueOf(apiNum));
            }
        }
        return map;
    }
}
