package crypto;

import android.app.Activity;

/**
 * 与宿主 Activity 交互的回调接口。
 */
public interface ActivityBridge {
    /**
     * 显示一个加载错误。
     *
     * @param statusCode 状态码。
     * @param description 错误描述。
     */
    void showError(int statusCode, String description);

    /**
     * 设置状态栏文字的颜色。
     *
     * @param isBlackText 如果为 true，文字颜色为黑色；否则为白色。
     * @param colorHex 背景颜色字符串。
     */
    void setStatus(boolean isBlackText, String colorHex);

    /**
     * 刷新当前页面。
     */
    void refresh();

    /**
     * 隐藏错误页面。
     */
    void dismiss();

    /**
     * 显示一个消息框。
     *
     * @param title 消息框的标题。
     * @param message 消息框的内容。
     */
    void showMessage(String title, String message);

    /**
     * 打开一个外部 URL。
     *
     * @param url 要打开的 URL。
     */
    void openUrl(String url);

    /**
     * 关闭当前的 Activity。
     */
    void onClose();

    /**
     * 获取关联的 Activity 实例。
     *
     * @return 当前的 Activity。
     */
    Activity getActivity2();
}
