/*
 * Provides display strings from a key-value map that loadCache builds from an app asset. It
 * Base64-decodes the asset, decrypts it with RsaUtil and parses the result as JSON. The getters
 * pass fixed keys to resolve or resolveKey, which pick a key variant and role flag from the ad SDK
 * state and hand off to formatEntry. formatEntry loads the map on first use and formats the value
 * it finds. Both static fields are shared and stay null until a load succeeds.
 */
package ad.bidding;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ad.AppUtils;
import app.ads.manager.AdSdkManager;
import app.pet.ui.RsaUtil;
import app.text.FogDecoder;
import json.JsonUtils;

public class StringResources {

    /**
     * Parsed asset map. formatEntry is the only caller here that fills it on demand.
     */
    private static Map<String, String> cache;
    /**
     * Values of cache entries whose keys start with a fixed prefix. A new list is built on each
     * successful load.
     */
    private static List<String> prefixedValues;


    public static String getCaption() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static List<String> getPrefixedValues() {
        return prefixedValues;
    }

    public static String resolve(String text) {
        return resolveKey(text, false);
    }

    public static String getPrimaryText() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads cache directly without loading it, so it returns null until formatEntry or loadCache
     * has filled the map.
     */
    public static String getMappedValue() {
        Map<String, String> map = cache;
        if (map != null) {
            return map.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Every exception or error is swallowed, so a failure before parsing leaves cache unchanged
     * and callers get null.
     */
    public static void loadCache(Context context) {
        try {
            // Read the encoded asset, Base64-decode it, then decrypt it into JSON
            String fileName = FogDecoder.decode(new byte[]{}, new byte[]{});
            String content = AppUtils.readAssetFile(context, fileName);
            String base64Text = new String(Base64.decode(content.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            byte[] encrypted = base64Text.getBytes(FogDecoder.decode(new byte[]{}, new byte[]{}));

            String key = FogDecoder.decode(new byte[]{}, new byte[]{});
            String json = RsaUtil.decryptWithPrivateKey(encrypted, key);
            // If parsing gives null, the prefix scan is skipped and prefixedValues keeps its
            // previous value.
            cache = (Map<String, String>) JsonUtils.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());

            if (cache != null) {
                prefixedValues = new ArrayList<>();
                Iterator<Map.Entry<String, String>> iterator = cache.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();

                    String key1 = entry.getKey();
                    if (!TextUtils.isEmpty(key1)) {
                        if (key1.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                            prefixedValues.add(entry.getValue());
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * With vip set, the key is formatted as given with the role flag on. Otherwise, when ads are
     * allowed, a fixed suffix is appended and the role flag is off; when they are not, the plain
     * key is used with the role flag on.
     */
    public static String resolveKey(String key, boolean vip) {
        AdSdkManager instance = AdSdkManager.getInstance();
        Context context = instance.getContext();

        if (vip) {
            return formatEntry(context, key, true);
        }

        boolean allowed = instance.isAdAllowed();
        String value = allowed
                ? key + FogDecoder.decode(new byte[]{}, new byte[]{})
                : key;
        return formatEntry(context, value, !allowed);
    }

    public static String getLabel() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getCachedValue() {
        Map<String, String> map = cache;
        if (map != null) {
            return map.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This getter passes vip as true, so the ad state is never consulted.
     */
    public static String getLocalizedText() {
        return resolveKey(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static String getHint() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getSecondaryText() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getSubtitle() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getTitle() {
        return resolve(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for a null context, an empty key, a key without the required prefix, an
     * unloadable cache or a formatting failure. Otherwise it fills a fixed format with the role
     * label chosen by includeRole and the mapped value.
     */
    public static String formatEntry(Context context, String key, boolean includeRole) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        if (!key.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        try {
            // If loading fails, cache stays null and the next call tries the load again.
            if (cache == null) {
                loadCache(context);
            }

            Map<String, String> map = cache;
            if (map != null) {
                String displayValue = map.get(key);
                return String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}),
                        includeRole ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}),
                        displayValue);
            }

        } catch (Throwable t) {
            System.out.println();
        }
        return null;
    }
}
