/*
 * Integer constants for media selection modes, plus a count limit of 200.
 */
package app.picfile;

/**
 * 媒体模式常量类
 */
public final class MediaMode {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_ALL = 0;
    public static final int MODE_NONE = -1;
    public static final int MAX_COUNT = 200;
}
