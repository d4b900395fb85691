package text;

/** Another name of {@link app.text.FogDecoder}, under which its callers reach the string decoder. */
public final class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return app.text.FogDecoder.decode(data, key);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return app.text.FogDecoder.decode(data, key);
    }
}
