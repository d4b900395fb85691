/*
 * Holds fixed debug and test flags and a request code for the ad configuration package, plus four
 * configuration strings that FogDecoder resolves once, when the class is initialized.
 */
package adconfig;

import app.text.FogDecoder;

public final class AdConstants {
    //测试逻辑
    public static final boolean DEBUG = false;
    public static final boolean TEST_MODE = false;
    public static final int REQUEST_CODE = 0x1414;
    // 编码的配置字符串
    public static final String ENCODED_CONFIG_1 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_CONFIG_2 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_CONFIG_3 = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_CONFIG_4 = FogDecoder.decode(new byte[]{}, new byte[]{});
}
