/*
 * Holds a debug switch and four string keys, each decoded once when the class is first
 * initialized.
 */
package app.constants;

import app.text.FogDecoder;

/**
 * 应用密钥常量类
 */
public final class AppKeys {

    /**
     * A compile-time constant, so code guarded by it can be dropped when it is false.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String KEY_PRIMARY = FogDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String KEY_SECONDARY = FogDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String KEY_TERTIARY = FogDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String KEY_QUATERNARY = FogDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
}
