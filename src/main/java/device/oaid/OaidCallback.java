/*
 * Callback pair that delivers either a fetched OAID string or the exception that stopped the
 * fetch.
 */
package device.oaid;

/**
 * OAID获取回调接口
 */
public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception ex);
}
