/*
 * Lets JavaScript in a WebView make HTTP GET and POST calls, read the SDK version, open a URI as
 * an Intent and share text through a chooser; each public method carries @JavascriptInterface.
 * HTTP calls go through UrlChecker.getHelper(). The overloads that take a params JSON string turn
 * it into a string map with parseParams, and they fall back to the simpler overload when that map
 * is empty. The two Intent methods take their Context from AdSdkManager and add
 * FLAG_ACTIVITY_NEW_TASK so the start works from a non-Activity context. Caught exceptions turn
 * into a null or false return.
 */
package app.ads3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import app.ads.manager.AdSdkManager;
import app.ads2.FragmentMarker;
import app.activity.AdFacade;
import app.text.FogDecoder;
import json.JsonUtils;
import app.util2.UrlChecker;

/**
 * 提供给 WebView 中 JS 调用的桥接对象：网络请求、SDK 版本、打开链接和分享文本。
 */
public class JsBridge implements FragmentMarker {

    /**
     * 解析 JSON params ，提取参数
     * @param params JSON字符串参数
     * @return Map数据
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> parseParams(String params) {
        // Values are turned into text with toString, so nested objects, arrays and numbers reach
        // the request in whatever form the parsed objects print.
        Map<String, String> ret = new HashMap<>();
        try {
            // Whether the parser returns null or throws on null or malformed input, the catch
            // below leaves the result as an empty map.
            Map<String, Object> map = (Map<String, Object>) JsonUtils.fromJson(params, new TypeToken<Map<String, Object>>() {}.getType());
            if (null != map) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    // Keys whose JSON value is null are dropped, so they never reach the request.
                    if (null != value) {
                        ret.put(entry.getKey(), value.toString());
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        // Never null; an empty map means "no params", which the overloads use to pick the plain
        // form.
        return ret;
    }

    @JavascriptInterface
    public String doGet(String url) {
        return UrlChecker.getHelper().get(url, null);
    }

    @JavascriptInterface
    public String doGet(String url, String params) {
        Map<String, String> map = parseParams(params);
        // An empty, invalid or all-null params string sends the call through the one-argument
        // form.
        if (map.isEmpty()) {
            return doGet(url);
        }
        try {
            // Reads the whole response body as a string; network or read failures fall into the
            // catch.
            ResponseBody body = UrlChecker.getHelper().getResponse(url, null, map).body();
            if (null != body) {
                return body.string();
            }
        } catch (Throwable ignore) {
        }
        // Null is returned both for a missing body and for any failure, so the JavaScript caller
        // can't tell them apart.
        return null;
    }

    @JavascriptInterface
    public String doPost(String url, String body) {
        return UrlChecker.getHelper().post(url, body);
    }

    @JavascriptInterface
    public String doPost(String url, String body, String params) {
        Map<String, String> map = parseParams(params);
        // Same fallback as doGet: without usable params the plain two-argument post is used.
        if (map.isEmpty()) {
            return doPost(url, body);
        }
        return UrlChecker.getHelper().postWithParams(url, body, map);
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return AdFacade.getSdkVersion();
    }

    @JavascriptInterface
    public boolean openScheme(String url) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            // The URL string becomes the Intent's data Uri; the action comes from FogDecoder.
            Intent intent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // True only means startActivity did not throw; if no activity handles the Intent, the
            // exception is caught and false is returned.
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @JavascriptInterface
    public boolean shareText(String title, String text) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            Intent shareIntent = new Intent();
            // Action, both extra keys and the MIME type come from FogDecoder; the title goes in as
            // an extra and again as the chooser title.
            shareIntent.setAction(FogDecoder.decode(new byte[]{}, new byte[]{}));
            shareIntent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), title);
            shareIntent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), text);
            shareIntent.setType(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping in a chooser makes the system ask the user which app to share with.
            Intent chooserIntent = Intent.createChooser(shareIntent, title);
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}
