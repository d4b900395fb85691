package app.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.core3.WeChatHelper;

/**
 * Shares to WeChat: a web page when a url is given, else a picture when a file path is given, else the text;
 * the type is WeChat's scene (a chat, the moments).
 */
public class JsBridgeHandler {

    public void shareToWeChat(Context context, String appId, int type, String title, String content, String url, String path) {
        IWXAPI api = WeChatHelper.getWxApi(context, appId);
        if (api == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        if (!TextUtils.isEmpty(url)) {
            message.mediaObject = new WXWebpageObject(url);
        } else if (!TextUtils.isEmpty(path)) {
            WXImageObject image = new WXImageObject();
            image.imagePath = path;
            message.mediaObject = image;
        } else {
            message.mediaObject = new WXTextObject(content);
        }
        message.title = title;
        message.description = content;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        request.scene = type;
        api.sendReq(request);
    }
}
