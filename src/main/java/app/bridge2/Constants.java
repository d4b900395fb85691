/*
 * Defines shared integer codes and string keys for the bridge package as public static constants.
 * The string keys are produced by FogDecoder.decode when the class is initialized, so they cannot
 * be inlined as compile-time constants.
 */
package app.bridge2;

import app.text.Strings.FogDecoder;

public class Constants {
    /**
     * Several of these names share a value: CODE_0 and CODE_0B are both 0, CODE_1A, CODE_1B and
     * CODE_1C are all 1, and CODE_6 and CODE_6B are both 6, so a comparison against one cannot
     * tell it apart from its twins.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1A = 1;
    public static final int CODE_1B = 1;
    public static final int CODE_1C = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_6B = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_0B = 0;
    public static final int CODE_15 = 15;
    public static final int CODE_22 = 22;
    public static final int CODE_28 = 28;
    public static final int CODE_66 = 66;
    /**
     * Each key is computed once, at class load, by FogDecoder.decode. Every later read returns the
     * same String instance. If decode throws, class initialization fails and Constants cannot be
     * used.
     */
    public static final String KEY_01 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_02 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_03 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_04 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_05 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_06 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_07 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_08 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_09 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_10 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_11 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_12 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_13 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_14 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_15 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_16 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_17 = FogDecoder.decode(new byte[]{}, new byte[]{});
}
