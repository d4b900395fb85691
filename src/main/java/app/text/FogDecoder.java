/*
 * Keeps one StringFogImpl created at class load and forwards each decode call to its decrypt with
 * the given data and key.
 */
package app.text;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class FogDecoder {
    private static final StringFogImpl decoder;

    static {
        decoder = new StringFogImpl();
    }

    public static String decode(byte[] data, byte[] key) {
        return decoder.decrypt(data, key);
    }
}
