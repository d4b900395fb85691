package u1fba;

/** Another name of {@link app.text.FogDecoder}, under which its callers reach the string decoder. */
public final class u1824 {
    public static String ᠤ(byte[] data, byte[] key) {
        return app.text.FogDecoder.decode(data, key);
    }
}
