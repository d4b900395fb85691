/*
 * Holds four strings computed once through FogDecoder when the class loads, plus a debug flag
 * fixed at false.
 */
package app.web;

import app.text.Strings.FogDecoder;

public final class ConstantStrings {
    public static final String TEXT_1 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_2 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_3 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_4 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_ENABLED = false;

}
