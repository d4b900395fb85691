/*
 * Turns request parameters into a signed JSON string. sign normalizes the input to a JSONObject
 * and fills in locale, app, channel, version, SDK, session, device and flag fields. It then
 * Base64-encodes some values through encodeSensitiveFields, drops one field from the signature
 * input, and hashes the values ordered by ParamSorter plus the primary id with digestHex. The hex
 * result is stored back in the object, and every key comes from a decoded string.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.ad.AppUtils;
import app.ads.manager.AdSdkManager;
import app.config4.RemoteConfig;
import app.text.FogDecoder;
import json.JsonUtils;

import app.params.ParamSorter;

import app.flags.FeatureFlags;

public class ParamSigner {

    /**
     * Base64-encodes one field and merges up to three others into a single Base64-encoded JSON field.
     */
    private static void encodeSensitiveFields(JSONObject jo) {
        if (jo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            String value = jo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // put runs before remove, so a failed put leaves the original field in place, and any
            // exception is swallowed.
            try {
                jo.put(FogDecoder.decode(new byte[]{}, new byte[]{})
                        , Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                                .trim());
                jo.remove(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignore) {
            }
        }

        // Collects up to three fields into one map. With none present the method stops here.
        Map<String, String> params = new HashMap<>();
        if (jo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    jo.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (jo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    jo.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (jo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    jo.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (params.isEmpty()) return;
        String paramsJson = JsonUtils.toJson(params);
        // trim drops the trailing newline that Base64.DEFAULT adds, but longer values keep their
        // inner line breaks. The source fields are removed only after the combined field is
        // written.
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                jo.put(FogDecoder.decode(new byte[]{}, new byte[]{})
                        , Base64.encodeToString(paramsJson.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                                .trim());
                jo.remove(FogDecoder.decode(new byte[]{}, new byte[]{}));
                jo.remove(FogDecoder.decode(new byte[]{}, new byte[]{}));
                jo.remove(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Fills in the common request parameters and adds a signature over the sorted values.
     */
    public static String sign(Object extParams) {
        JSONObject jsonObj = null;
        try {
            // A JSONObject argument is changed in place. A malformed String throws before jsonObj
            // is assigned, so the method returns an empty string.
            if (extParams instanceof JSONObject) {
                jsonObj = (JSONObject) extParams;
            } else if (extParams instanceof String) {
                jsonObj = new JSONObject((String) extParams);
            } else {
                jsonObj = new JSONObject();
            }

            // Country and language are filled only when absent, so callers can supply their own.
            // The fields after them are always overwritten.
            if (!jsonObj.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                        Locale.getDefault().getCountry());
            }
            if (!jsonObj.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                        Locale.getDefault().getLanguage());
            }
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    AdSdkManager.getInstance().getAppIdString());
            // Server time is stored as a string, not a number.
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    "" + RemoteConfig.getServerTime());
            // Empty channel, version and session values are stored as empty strings rather than
            // left out.
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    JsonUtils.isEmptyValue(AdSdkManager.getInstance().getChannel())
                            ? "" : AdSdkManager.getInstance().getChannel());
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    JsonUtils.isEmptyValue(AppUtils.getVersionName(AdSdkManager.getInstance().getContext()))
                            ? "" : AppUtils.getVersionName(AdSdkManager.getInstance().getContext()));
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    AdSdkManager.getInstance().getSdkName());
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    JsonUtils.isEmptyValue(AdSdkManager.getInstance().getSessionToken())
                            ? "" : AdSdkManager.getInstance().getSessionToken());
            String current = jsonObj.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // The device id is written only when the current value of that field differs from a
            // decoded marker string. Otherwise the existing value is kept.
            if (!FogDecoder.decode(new byte[]{}, new byte[]{}).equals(current)) {
                jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{})
                        , JsonUtils.isEmptyValue(AdSdkManager.getInstance().getDeviceId())
                                ? "" : AdSdkManager.getInstance().getDeviceId());
            }
            // Flags are stored as 1 or 0.
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FeatureFlags.isSecureMode() ? 1 : 0);
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FeatureFlags.isTrackingDisabled() ? 1 : 0);
            // 对关键参数做 Base64 编码
            encodeSensitiveFields(jsonObj);
            // Removed after encoding and before sorting, so this field appears in neither the
            // signature input nor the returned JSON.
            if (jsonObj.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObj.remove(FogDecoder.decode(new byte[]{}, new byte[]{})
                        /**这个参数不参与签名*/
                );
            }
            // Only the values are joined, in ParamSorter's order, with the primary id appended.
            // For example, values a and b with id k hash the string abk, so adding or renaming a
            // field changes the signature.
            Map<String, String> map = ParamSorter.sort(jsonObj);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getValue());
            }
            sb.append(AdSdkManager.getInstance().getPrimaryId());
            String sign = digestHex(sb.toString());
            // Added after hashing, so the signature is not part of its own input.
            jsonObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (Exception e) {
            // A failure partway still returns the partly filled object, which may have no
            // signature.
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return jsonObj.toString();
        }
        return "";
    }

    /**
     * Returns the lowercase hex digest of the given string, or an empty string if it is empty or hashing fails.
     */
    public static String digestHex(String str) {
        // Empty or null input returns an empty string without hashing.
        if (TextUtils.isEmpty(str)) return "";
        try {
            // The algorithm name comes from a decoded string. If the algorithm is unavailable, the
            // exception is caught below and the method returns an empty string.
            MessageDigest messageDigest = MessageDigest.getInstance(FogDecoder.decode(new byte[]{76, -35, 52},
                    new byte[]{}));
            // getBytes here uses the platform default charset.
            byte[] bytes = str.getBytes();
            messageDigest.update(bytes);

            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                int n = b;
                if (n < 0) {
                    // Maps a signed byte to 0..255; for example, -1 becomes 255 and is written as
                    // ff.
                    n = n + 256;
                }
                // Pads values below 16 with a zero so every byte gives two lowercase hex digits;
                // for example, 10 becomes 0a.
                if (n < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(n));
            }
            return sb.toString();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
