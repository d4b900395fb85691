/*
 * Groups WeChat SDK calls with login state kept in MMKV. getWxApi creates and registers one IWXAPI
 * lazily and caches it statically, but only after it finds WeChat installed; loginWeChat goes
 * through it to send an auth request. saveLoginState writes the tokens to MMKV, while clearing
 * removes them from both MMKV and the older PermissionUtils store. Reads of the user name and
 * login flag fall back to that older store.
 */
package app.core3;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import codec.StringDecoder;

import app.ui3.ToastUtils;

import com.common.util.context.ContextHolder;

import util.PermissionUtils;

/**
 * 微信工具类，分离微信相关操作
 */
public class WeChatHelper {

    private static IWXAPI wxApi;

    /**
     * 跳转小程序
     *
     * @param context ctx
     * @param appId   应用appId
     * @param name    小程序原始id
     * @param path    路径
     */
    public static void launchMiniProgram(Context context, String appId, String name, String path) {
        // A new API instance is built on every call, separate from the cached wxApi.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = name;
        req.path = path;
        // Always targets the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 获取保存的用户名
     *
     * @return 用户名
     */
    public static String getSavedUserName() {
        String saved = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing MMKV value falls back to the older preference store.
        return TextUtils.isEmpty(saved) ? PermissionUtils.getString(ContextHolder.context, StringDecoder.decode(new byte[]{}, new byte[]{})) : saved;
    }

    /**
     * 保存登录状态
     *
     * @param success   API结果
     * @param jwt       凭证
     * @param simpleJwt 第二个保存的值
     */
    public static void saveLoginState(boolean success, String jwt, String simpleJwt) {
        // On success, three keys are written: both tokens and a false flag.
        if (success) {
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), jwt);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), simpleJwt);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        } else {
            // A failed result wipes any earlier login state instead of keeping it.
            clearLoginState();
        }
    }

    /**
     * 清除所有的登录状态
     */
    public static void clearLoginState() {
        String key =StringDecoder.decode(new byte[]{}, new byte[]{});
        // The first key gates cleanup: the other two keys are removed only when it exists, and
        // each store is checked on its own.
        if (MMKV.defaultMMKV().containsKey(key)) {
            MMKV.defaultMMKV().remove(key);
            MMKV.defaultMMKV().remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            MMKV.defaultMMKV().remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 同时清除旧存储中的值
        Context context = ContextHolder.context;
        if (PermissionUtils.contains(context, key)) {
            PermissionUtils.remove(context, key);
            PermissionUtils.remove(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PermissionUtils.remove(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 标记已同意隐私
     */
    public static void markPrivacyAccepted() {
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 获取储存的用户名
     *
     * @return 实际名字 || 备份名字
     */
    public static String getStoredUserName() {
        String saved = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same fallback as above, from MMKV to the older store.
        return TextUtils.isEmpty(saved) ? PermissionUtils.getString(ContextHolder.context, StringDecoder.decode(new byte[]{}, new byte[]{})) : saved;
    }

    /**
     * 获取weChat api 需要先确认微信已安装
     *
     * @param context 需要存活的上下文
     * @param appId   appId
     * @return wxapi, 可被静态持有
     */
    public static IWXAPI getWxApi(Context context, String appId) {
        // Only the first successful call creates the API; later calls return the cached one and
        // ignore the context and appId passed in.
        if (null == wxApi) {
            // The third argument turns on the SDK's signature check.
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
            boolean installed = api.isWXAppInstalled();
            // When WeChat is missing, a toast is shown and null is returned without caching
            // anything, so the next call checks again.
            if (!installed) {
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            wxApi = api;
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    /**
     * 请求微信登录
     * @param context    当前上下文
     * @param wxAppId    微信id
     */
    public static void loginWeChat(Context context, String wxAppId) {
        IWXAPI weChatApi = getWxApi(context, wxAppId);
        if (null != weChatApi) {
            // registerApp runs again even on a cached instance.
            weChatApi.registerApp(wxAppId);
            SendAuth.Req request = new SendAuth.Req();
            request.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The state carries the package name appended to a decoded prefix.
            request.state = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
            weChatApi.sendReq(request);
        }
    }

    /**
     * 检测当前是否处于微信登录状态
     *
     * @return 已登录
     */
    public static boolean isLoggedIn() {
        // Logged in when either the MMKV flag or the older store's flag is true; the older store
        // defaults to false.
        return MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{})) || PermissionUtils.getBoolean(ContextHolder.context, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

}
