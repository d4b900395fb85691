package app.animation;

import app.text.Strings.FogDecoder;

public final class AppConfig {

    public static final boolean DEBUG_ENABLED = false;

    public static final String CONFIG_KEY_A = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_B = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_C = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_D = FogDecoder.decode(new byte[]{}, new byte[]{});
}
