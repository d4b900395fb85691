/*
 * Keeps one lazily created JsBridgeHandler whose WeChat share calls always use the app id from
 * AppSettingsManager's config, in place of any app id a caller passes.
 */
package app.statusbar;

import android.content.Context;

import app.jsbridge.JsBridgeHandler;
import settings.AppSettingsManager;

public class WeChatShare extends JsBridgeHandler {
    private static WeChatShare instance;

    private WeChatShare() {

    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    @Override
    public void shareToWeChat(Context context, String appId, int type, String title, String content, String url, String path) {
        super.shareToWeChat(context, AppSettingsManager.getInstance().getConfig().getWeChatAppID(), type, title, content, url, path);
    }

    /**
     * 微信分享文本
     *
     */
    public void shareTextToWeChat(Context context, int isGroup, String text) {
        // The text share passes isGroup as the share type, the text as content, and null for the
        // title, URL and path.
        super.shareToWeChat(context, AppSettingsManager.getInstance().getConfig().getWeChatAppID(), isGroup, null, text, null, null);
    }

}
