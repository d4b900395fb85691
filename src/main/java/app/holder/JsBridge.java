/*
 * Declares one entry point for asking the host to perform a named action with data, optionally
 * after an ad, together with the action names callers pass to it. ACTION_NONE is null; the twenty
 * numbered constants are decoded by FogDecoder when the interface is first initialized.
 */
package app.holder;

import app.text.FogDecoder;

public interface JsBridge {
    /**
     * 请求执行指定的动作
     */
    void requestAction(boolean playAd, String action, String data);

    // 约定常量
    String ACTION_NONE = null;
    /**
     * These values are computed at runtime rather than being compile-time constants, so they
     * cannot serve as case labels in a switch; compare them with equals.
     */
    String ACTION_01 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_02 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_03 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_04 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_05 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_06 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_07 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_08 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_09 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_10 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_11 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_12 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_13 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_14 = FogDecoder.decode(new byte[]{},
            new byte[]{});
    String ACTION_15 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_16 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_17 = FogDecoder.decode(new byte[]{},
            new byte[]{});
    String ACTION_18 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_19 = FogDecoder.decode(new byte[]{}, new byte[]{});
    String ACTION_20 = FogDecoder.decode(new byte[]{},
            new byte[]{});
}
