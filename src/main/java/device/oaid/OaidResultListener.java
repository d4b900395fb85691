package device.oaid;

/**
 * OAID结果监听接口
 */
public interface OaidResultListener {
    /**
     * 以空结果调用 {@link #onResult(String, Exception)}
     */
    @Deprecated
    default void onComplete() {
        onResult("", null);
    }

    /**
     * 获取结果回调
     */
    default void onResult(String data, Exception ex) {
    }
}
