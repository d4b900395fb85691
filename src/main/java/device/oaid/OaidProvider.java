package device.oaid;

/**
 * OAID 提供者接口
 */
public interface OaidProvider {

    /**
     * 判断是否支持
     */
    boolean isSupported();

    /**
     * 请求获取 OAID
     *
     * @param callback 回调
     */
    void requestOaid(OaidCallback callback);
}
