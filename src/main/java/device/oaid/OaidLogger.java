/*
 * Holds a static on-switch that only enable() turns on. Once it is on, log turns its argument into
 * text and uses "<null>" for null.
 */
package device.oaid;

/**
 * OAID 日志工具
 */
public final class OaidLogger {

    private static final String TAG = "OAID";
    private static boolean enabled;

    private OaidLogger() {
    }

    /**
     * 启用日志
     */
    public static void enable() {
        enabled = true;
    }

    public static void log(Object msg) {
        if (enabled) {
            // 仅生成消息文本，不做输出
            String message = msg == null ? "<null>" : msg.toString();
        }
    }
}
