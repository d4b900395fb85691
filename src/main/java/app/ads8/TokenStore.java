/*
 * Keeps an access token in the default MMKV store as AccessTokenInfo JSON, and fetches a new one
 * over HTTP. One instance is held by the nested Holder class. isExpired and getAccessToken both
 * read the JSON stored under tokenKey and parse it with JsonUtils. fetchAndSaveToken writes the
 * serialized info under a key decoded at save time, and shows a toast on failure.
 */
package app.ads8;

import android.text.TextUtils;

import com.account.token.bean.AccessTokenInfo;
import com.common.util.context.ContextHolder;
import com.zaltafen.lemu.HttpRequest;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.launcher.SessionHelper;
import app.text.Strings;
import app.ui3.ToastUtils;
import json.JsonUtils;

/**
 * token管理
 */
public class TokenStore {

    /**
     * Decoded once when the class initializes; both readers use this key.
     */
    private static final String tokenKey = Strings.FogDecoder.decode(new byte[]{}, new byte[]{});

    public static TokenStore getInstance() {
        return Holder.getInstance();
    }

    private TokenStore() {}

    public static class Holder{

        /**
         * Created when Holder initializes, so every getInstance call returns this same object.
         */
        private static TokenStore instance = new TokenStore();

        private Holder() {}

        public static TokenStore getInstance() {
            return instance;
        }
    }

    /**
     * 返回token是否过期或为空
     */
    public boolean isExpired() {
        // A missing key gives the empty default, which counts as expired.
        String str = MMKV.defaultMMKV().decodeString(tokenKey, "");
        if(!TextUtils.isEmpty(str)) {
            AccessTokenInfo account  = JsonUtils.fromJson(str, AccessTokenInfo.class);
            // A null parse result or an expired entry both count as expired; a parse exception is
            // not caught here and goes to the caller.
            if(account != null && !account.hasExpired()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回access token字段
     */
    public String getAccessToken() {
        String str = MMKV.defaultMMKV().decodeString(tokenKey, "");
        // A parse exception is printed and then null is returned, the same as for a missing entry.
        try {
            if(!TextUtils.isEmpty(str)) {
                AccessTokenInfo account  = JsonUtils.fromJson(str, AccessTokenInfo.class);
                if(account != null) {
                    return account.getAccess_token();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取并且保存token
     */
    public void fetchAndSaveToken() {
        // Built with a label from SessionHelper, a decoded target and one option whose value is 2.
        HttpRequest.create(SessionHelper.buildLabel(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setOption(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), 2)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(String msg) {
                // A non-empty failure message is shown as it is; otherwise a fixed decoded text is
                // shown.
                if(!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(ContextHolder.context, msg);
                } else {
                    ToastUtils.showToast(ContextHolder.context, Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                // Absent keys give 0 and an empty string, and those values are still stored.
                int expires = json.optInt(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                String accessToken = json.optString(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                AccessTokenInfo account = new AccessTokenInfo();
                // Only the expiry and the token are set; how hasExpired uses the expiry is up to
                // AccessTokenInfo.
                account.setExpiresIn(expires);
                account.setAccess_token(accessToken);
                String content = JsonUtils.toJson(account);
                // The key is decoded here instead of being taken from tokenKey, while isExpired
                // and getAccessToken read only tokenKey.
                MMKV.defaultMMKV().encode(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), content);
            }
        });
    }
}
