/*
 * Connects native code with a page in a WebView in both directions. The constructor enables
 * JavaScript and exposes this object to the page, and loadBridge injects a script from assets and
 * loads a URL built from another asset, retrying after 200 ms if injection reports no result. Page
 * messages arrive through postMessage and are handled in dispatchMessage, which either answers a
 * native call by its callback id or runs a registered handler and replies with sendResponse. call
 * and callEncoded send native requests. They share the callbackId counter and the callbacks map,
 * and sendToPage escapes the JSON and evaluates it on the WebView's thread.
 */
package app.webbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core3.StringCallback;
import app.text.FogDecoder;
import json.JsonUtils;
import app.callback.JsCallback;
import app.handler.JsHandler;

public class JsBridge {

    /**
     * Used by loadBridge to read the asset files.
     */
    public Context appContext;
    /**
     * Keyed by the method name in page messages; registering the same name again replaces the
     * earlier handler.
     */
    public HashMap<String, JsHandler> handlers;
    /**
     * Pending native-to-page calls keyed by generated id; an entry is removed when the page
     * answers it.
     */
    public HashMap<String, JsCallback> callbacks;
    public StringCallback consoleListener;

    private final WebView webView;

    /**
     * Incremented before each use, so the first generated id ends in 1.
     */
    private Integer callbackId = 0;

    @SuppressLint("SetJavaScriptEnabled")
    public JsBridge(Context context, WebView webView) {
        this.appContext = context;
        this.webView = webView;
        this.callbacks = new HashMap<>();
        this.handlers = new HashMap<>();

        webView.getSettings().setJavaScriptEnabled(true);

        // The same instance is registered under two names, so the page can reach postMessage and
        // receiveConsole through either.
        webView.addJavascriptInterface(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(this, FogDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Retries when injection returns nothing or a marker value; each retry reruns all of
     * loadBridge, URL load included.
     */
    private void onReadyResult(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            webView.postDelayed(JsBridge.this::loadBridge, 200L);
        }

    }

    /**
     * A message with a response id answers an earlier native call; otherwise it is a page request
     * routed by method name to a handler.
     */
    private void dispatchMessage(String json) throws Throwable {
        if (json == null) {
            System.out.println(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Map<String, Object> result = (Map<String, Object>) JsonUtils.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());

        String callbackId = (String) result.get(FogDecoder.decode(new byte[]{}, new byte[]{}));

        if (callbackId != null) {
            JsCallback callback = callbacks.get(callbackId);
            Map<String, Object> data = (Map<String, Object>) result.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.call(data);
            }
            // Removed even when no callback is stored, so each id is answered at most once.
            callbacks.remove(callbackId);
        } else {
            String jsCallbackId = (String) result.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // With no page callback id, a handler's reply is only logged.
            JsCallback responseCallback = jsCallbackId != null ? data -> {
                sendResponse(jsCallbackId, data);
            } : data -> {
                System.out.println(FogDecoder.decode(new byte[]{}, new byte[]{}));
            };
            String method = (String) result.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            JsHandler handler = handlers.get(method);
            // An unknown method is logged and no reply is sent back to the page.
            if (handler == null) {
                String errorMsg = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), method);
                System.out.println(errorMsg);
                return;
            }

            // Page request data is Base64-encoded JSON, decoded here into a map before the handler
            // sees it.
            String dataString = (String) result.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> data = (Map<String, Object>) JsonUtils.fromJson(new String(Base64.decode(dataString, Base64.DEFAULT)), new TypeToken<Map<String, Object>>() {
            }.getType());
            handler.handle(data, responseCallback);
        }
    }

    private void sendResponse(String callbackId, Map responseData) {
        Map<String, Object> message = new HashMap<>();
        message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), callbackId);
        message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), responseData);
        sendToPage(message);
    }

    /**
     * Dispatch message for H5
     */
    private void sendToPage(Map<String, Object> params) {
        // Backslashes are replaced first, before any later replacement adds text to the string.
        String json = new JSONObject(params).toString();
        json = json.replace("\\", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("\"", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("'", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("\n", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("\r", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("\f", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("", FogDecoder.decode(new byte[]{}, new byte[]{}));
        json = json.replace("", FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Posted because dispatchMessage, reached from a JavascriptInterface method, runs off the
        // WebView's thread.
        String execJs = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), json);
        webView.post(() -> runScript(execJs));
    }

    private void runScript(String js) {
        try {
            webView.evaluateJavascript(js, null);
        } catch (Throwable error) {
            System.out.println();
        }
    }

    /**
     * Read file from assets
     */
    private String readAsset(Context context, String fileName) {
        try {
            // Lines are concatenated without separators; any read failure returns an empty string.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Native call H5
     */
    public void call(String method, Map<String, Object> data, JsCallback callback) {
        Map<String, Object> message = new HashMap<>();
        message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), method);
        if (data != null) {
            message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
        }
        if (callback != null) {
            // The id is a fixed prefix plus the counter, e.g. the second call with a callback gets
            // the prefix followed by 2.
            callbackId++;
            String callbackIdStr = FogDecoder.decode(new byte[]{}, new byte[]{}) + callbackId;
            callbacks.put(callbackIdStr, callback);
            message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), callbackIdStr);
        }
        sendToPage(message);
    }

    @JavascriptInterface
    public void postMessage(String json) throws Throwable {
        dispatchMessage(json);
    }

    @JavascriptInterface
    public void receiveConsole(String message) {
        if (consoleListener != null) {
            consoleListener.onResult(message);
        }
    }

    public void registerHandler(String method, JsHandler handler) {
        handlers.put(method, handler);
    }

    public void unregisterHandler(String method) {
        handlers.remove(method);
    }

    /**
     * inject bridge to H5
     */
    public void loadBridge() {

        // Runs the bridge script first; its result is checked by onReadyResult.
        String bridge = readAsset(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}));

        webView.evaluateJavascript(bridge, value -> onReadyResult(value));

        String url = readAsset(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}));

        webView.loadUrl(FogDecoder.decode(new byte[]{}, new byte[]{}) + url);


    }

    /**
     * Native call H5 (Base64)
     */
    public void callEncoded(String method, Map<String, Object> data, JsCallback callback) {
        Map<String, Object> message = new HashMap<>();
        message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), method);
        if (data != null) {
            String json = JsonUtils.toJson(data);
            if (!TextUtils.isEmpty(json)) {
                // Unlike call, data is sent as Base64 of its UTF-8 JSON, and it is omitted when
                // serialization yields an empty string.
                message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            }
        }
        if (callback != null) {
            callbackId++;
            String callbackIdStr = FogDecoder.decode(new byte[]{}, new byte[]{}) + callbackId;
            callbacks.put(callbackIdStr, callback);
            message.put(FogDecoder.decode(new byte[]{}, new byte[]{}), callbackIdStr);
        }
        sendToPage(message);
    }

    /**
     * Passing null stops receiveConsole from forwarding page console output.
     */
    public void setConsoleListener(StringCallback listener) {
        this.consoleListener = listener;
    }
}
