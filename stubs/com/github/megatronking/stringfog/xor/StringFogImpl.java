/*
 * Stand-in for the StringFog runtime that the build hides the app's strings with.
 * It decodes nothing: it hands back its input as text, undecoded.
 */
package com.github.megatronking.stringfog.xor;

import java.nio.charset.StandardCharsets;

public final class StringFogImpl {
    public String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
