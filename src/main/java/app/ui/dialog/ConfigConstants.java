/*
 * Holds a debug switch fixed to false and four string constants, each decoded by FogDecoder when
 * the class is initialized.
 */
package app.ui.dialog;

import app.text.Strings.FogDecoder;

public final class ConfigConstants {

    public static final boolean DEBUG_MODE = false;

    public static final String FIELD_A = FogDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FIELD_B = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FIELD_C = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FIELD_D = FogDecoder.decode(new byte[]{}, new byte[]{});
}
