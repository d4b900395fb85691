/*
 * Builds a tag string by passing one of two constants to encodeValue, chosen by isLoggedIn, and
 * appending a fixed suffix.
 */
package app.bridge2;

import app.launcher.SessionHelper;

import app.text.Strings.FogDecoder;

public class VersionTag extends SessionHelper {
    public static String build() {
        String nonce = encodeValue(isLoggedIn() ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}), !isLoggedIn());
        String suffix = FogDecoder.decode(new byte[]{}, new byte[]{});
        return nonce + suffix;
    }
}
