package app.callback;

/**
 * 字符串+字符串的双参回调。
 */
public interface StringPairCallback {
    void apply(String first, String second);
}
