package ads.feed;

/**
 * 提供配置的接口。
 */
public interface ConfigProvider {
    boolean isEnabled();

    boolean isSupported();

    /** 获取配置字符串。 */
    String getConfig();
}
