package app.openid;

public final class BuildConfig {
    public static final String EMPTY_STRING = "";
    // 模块名
    public static final String OPENID_PACKAGE = "com.alibaba.openid";
    public static final boolean DEBUG = false;

    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TYPE = "release";

}
