package app.core2;

import org.json.JSONObject;

import app.location.Plugin;

public interface JsonRequester extends Plugin {

    @Override
    default String getName() {
        return JsonRequester.class.getName();
    }

    /**
     * 发起请求并将 JSON 响应解析为指定实体类。
     *
     * @param secretKey      密钥
     * @param url            请求地址
     * @param params         参数
     * @param callback       请求回调
     */
    <T> void postJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback);

    /**
     * 发起请求并将 JSON 响应解析为指定实体类。
     *
     * @param secretKey      密钥
     * @param url            请求地址
     * @param params         参数
     * @param callback       请求回调
     */
    <T> void getJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback);

    /**
     * 响应回调接口。
     * @param <T> 结果实体类型
     */
    interface ResponseCallback<T> {
        /**
         * 请求成功时回调。
         *
         * @param data 解析后的数据实体
         */
        void onSuccess(T data);

        /**
         * 返回目标实体类型，用于 JSON 解析。
         *
         * @return 目标实体类 Class 对象
         */
        Class<T> getType();

        /**
         * 请求失败时回调。
         *
         * @param msg 错误信息
         */
        default void onError(String msg) {
        }

        /**
         * 加载状态变化时回调。
         */
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onRawResponse(JSONObject jObj) {
        }
    }
}
