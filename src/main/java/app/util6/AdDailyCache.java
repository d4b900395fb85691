/*
 * Keeps daily ad counters in the default MMKV store and clears them once a stored expiry timestamp
 * has passed. resetIfExpired asks isExpired, which compares that timestamp with the current time.
 * On expiry it first stores a new timestamp from getTomorrowMillis, then writes zero or false to
 * five keys. readInt and saveInt read and write ints in the same store.
 */
package app.util6;

import com.ads.config.AdConfigBean;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.text.FogDecoder;

public class AdDailyCache {

    private static final String expireKey = FogDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Formats the current time with todayString, parses that text back with a second pattern and
     * adds one day; if the parse gives 1,000,000 ms, the result is 87,400,000.
     */
    private static long getTomorrowMillis() {
        String dateStr = todayString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String tomorrowStr = null;
        try {
            tomorrowStr = String.valueOf(simpleDateFormat.parse(dateStr).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(tomorrowStr) + 60 * 60 * 24 * 1000;
    }

    public static int readInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    //保存过期时间戳
    private static void saveExpireTime() {
        long tomorrow = getTomorrowMillis();
        MMKV.defaultMMKV().encode(expireKey, tomorrow);
    }

    private static String todayString() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    /**
     * 如果到了第二天则 重置广告信息
     */
    public static void resetIfExpired(AdConfigBean.AdConfigModel configModel) {
        // configModel is only checked for null here, so a null model skips the reset entirely.
        if (configModel == null) {
            return;
        }

        // The new expiry is saved before clearing, so later calls skip the reset until it passes.
        if (isExpired()) {
            saveExpireTime();
            // 清理广告数据
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    public static boolean saveInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    private static boolean isExpired() {
        // A key that was never written decodes as 0, so the very first call counts as expired and
        // triggers a reset.
        long time = MMKV.defaultMMKV().decodeLong(expireKey);
        long duration = time - System.currentTimeMillis();
        return duration <= 0;
    }
}
