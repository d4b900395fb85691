/*
 * Shared flag and string values for the OAID code: the debug flag is a compile-time false and
 * three of the strings are empty.
 */
package device.oaid;

/**
 * OAID 相关常量定义
 */
public final class OaidConstants {

    public static final boolean IS_DEBUG = false;

    /** 空字符串常量 */
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_SUFFIX = "";

    public static final String EMPTY_TAG = "";

    public static final String RELEASE_VALUE = "release";

    public static final String UNKNOWN_VALUE = "unknown";
}
