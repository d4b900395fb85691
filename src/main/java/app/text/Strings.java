package app.text;

/** Another name of {@link app.text.FogDecoder}, under which its callers reach the string decoder. */
public final class Strings {
    public static String decode(byte[] data, byte[] key) {
        return app.text.FogDecoder.decode(data, key);
    }

    public static String get(byte[] data, byte[] key) {
        return app.text.FogDecoder.decode(data, key);
    }

    /** The same decoder, as callers name it nested. */
    public static final class FogDecoder {
        public static String decode(byte[] data, byte[] key) {
            return app.text.FogDecoder.decode(data, key);
        }
    }
}
