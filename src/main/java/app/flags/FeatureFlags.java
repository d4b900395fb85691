package app.flags;

import com.tencent.mmkv.MMKV;

import app.text.FogDecoder;

/**
 * Switches the user sets for the requests, kept in MMKV.
 */
public class FeatureFlags {

    public static boolean isSecureMode() {
        return MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static boolean isTrackingDisabled() {
        return MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
}
