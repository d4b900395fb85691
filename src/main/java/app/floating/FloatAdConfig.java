package app.floating;

/**
 * Text of the float label laid over ad containers; none unless set.
 */
public class FloatAdConfig {

    private static String content;

    public static String getContent() {
        return content;
    }
}
