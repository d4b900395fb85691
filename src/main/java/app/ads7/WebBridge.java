/*
 * Two-way message bridge between native code and JavaScript running in a WebView. The page calls
 * postMessage with JSON. A message carrying an id answers an earlier native call and resolves the
 * pending callback stored under that id. Any other message names a handler, whose Base64-encoded
 * JSON parameters are decoded and passed in with a reply callback. Native code calls into the page
 * through call, and postToWeb escapes the JSON and evaluates it on the WebView's UI thread.
 * injectScripts loads scripts from assets into the page and repeats after 200 ms until a check
 * script returns a usable result.
 */
package app.ads7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.callback.JsCallback;

import app.handler.JsHandler;

import app.text.Strings;

import json.JsonUtils;

import app.core3.StringCallback;

public class WebBridge {
    public Context context;
    /**
     * Incremented once for each call that has a callback, then appended to a fixed prefix to form
     * the key in callbacks. For example, the third such call uses the prefix plus 3.
     */
    private Integer callbackId = 0;
    @SuppressLint("SetJavaScriptEnabled")
    public WebBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;

        this.callbacks = new HashMap<>();
        this.handlers = new HashMap<>();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(this, Strings.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(this, Strings.decode(new byte[]{}, new byte[]{}));
    }

    private final WebView webView;
    public StringCallback consoleListener;

    /**
     * Pending native-to-web callbacks keyed by id; an entry is removed once the page replies with
     * that id.
     */
    public HashMap<String, JsCallback> callbacks;

    /**
     * Handlers the page can call by method name; registering the same name again replaces the
     * earlier handler.
     */
    public HashMap<String, JsHandler> handlers;

    public void setConsoleListener(StringCallback consoleListener) {
        this.consoleListener = consoleListener;
    }

    @JavascriptInterface
    public void receiveConsole(String message){
        if (consoleListener != null){
            consoleListener.onResult(message);
        }
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void removeHandler(String name) {
        handlers.remove(name);
    }

    @JavascriptInterface
    public void postMessage(String message) throws Throwable {
        handleMessage(message);
    }

    private void handleMessage(String message) throws Throwable {
        if (message == null) {
            System.out.println(Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map map = (Map) JsonUtils.fromJson(message, new TypeToken<Map<String, Object>>() {
        }.getType());
        String id = (String) map.get(Strings.decode(new byte[]{}, new byte[]{}));
        // A message with an id is a reply: its detail map goes to the matching callback. The id is
        // removed even when no callback matches, so each reply is handled at most once.
        if (id != null) {
            JsCallback resultCallback = callbacks.get(id);
            Map detail = (Map) map.get(Strings.decode(new byte[]{}, new byte[]{}));
            if (resultCallback != null) {
                resultCallback.call(detail);
            }
            callbacks.remove(id);
        } else {
            JsCallback errorCallback;
            String callbackId = (String) map.get(Strings.decode(new byte[]{}, new byte[]{}));
            // A message without a reply id calls a native handler. If the page sent its own
            // callback id, the handler's reply goes back through dispatchResult under that id;
            // otherwise the reply is only logged.
            if (callbackId != null) {
                errorCallback = map_ -> dispatchResult(callbackId, map_);
            } else {
                errorCallback = map_ -> {
                    System.out.println(Strings.decode(new byte[]{}, new byte[]{}));
                };
            }
            String methodName = (String) map.get(Strings.decode(new byte[]{}, new byte[]{}));
            JsHandler handler = handlers.get(methodName);
            // An unknown method name is logged, and nothing is sent back to the page.
            if (handler == null) {
                String log = String.format(Strings.decode(new byte[]{}, new byte[]{}), methodName);
                System.out.println(log);
                return;
            }
            String encodedParams = (String) map.get(Strings.decode(new byte[]{}, new byte[]{}));
            // Parameters arrive as Base64-encoded JSON. Invalid Base64 makes Base64.decode throw
            // IllegalArgumentException, which propagates out of postMessage.
            byte[] data = Base64.decode(encodedParams, Base64.DEFAULT);
            Map params = (Map) JsonUtils.fromJson(new String(data), new TypeToken<Map<String, Object>>() {
            }.getType());

            handler.handle(params, errorCallback);
        }
    }

    private void dispatchResult(String id, Map result) {
        // Wraps a handler's result together with the page's callback id, so the page can match the
        // reply to its request.
        HashMap<String, Object> map = new HashMap<>();
        map.put(Strings.decode(new byte[]{}, new byte[]{}), id);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), result);
        postToWeb(map);
    }

    public void call(String methodName, HashMap<String, String> params, JsCallback callback) {
        // Params are added only when non-null. A callback is stored under a new id that is sent
        // along, so handleMessage can find it when the page replies.
        HashMap<String, Object> map = new HashMap<>();
        map.put(Strings.decode(new byte[]{}, new byte[]{}), methodName);
        if (params != null) {
            map.put(Strings.decode(new byte[]{}, new byte[]{}), params);
        }
        if (callback != null) {
            callbackId += 1;
            String id = Strings.decode(new byte[]{}, new byte[]{}) + callbackId;
            callbacks.put(id, callback);
            map.put(Strings.decode(new byte[]{}, new byte[]{}), id);
        }
        postToWeb(map);
    }

    private void postToWeb(Map<String, Object> data) {
        JSONObject jsonObject = new JSONObject(data);
        // Replaces backslashes, quotes, apostrophes, newlines, carriage returns and form feeds
        // before the JSON is placed into the script template. Backslash comes first, so
        // backslashes added by later replacements are not replaced again.
        String jsonString = jsonObject.toString()
                .replace("\\", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("\"", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("'", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("\n", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("\r", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("\f", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("", Strings.decode(new byte[]{}, new byte[]{}))
                .replace("", Strings.decode(new byte[]{}, new byte[]{}));
        String script = String.format(Strings.decode(new byte[]{}, new byte[]{}), jsonString);
        // evaluateJavascript must run on the UI thread, but postToWeb can be reached from the
        // JavaScript thread through handler replies, so the script is posted.
        webView.post(() -> {
            evaluateScript(script);
        });
    }

    public void injectScripts() {
        // The check script's result arrives asynchronously, so the inject script is loaded by URL
        // right away without waiting for the check.
        String checkScript = readAsset(context, Strings.decode(new byte[]{}, new byte[]{}));
        webView.evaluateJavascript(checkScript, result -> {
            onPageReadyCheck(result);
        });
        String injectScript = readAsset(context, Strings.decode(new byte[]{}, new byte[]{}));
        webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}) + injectScript);
    }

    // Retries the injection after a short delay while the check script yields no usable result.
    private void onPageReadyCheck(String result) {
        // There is no retry limit, and each retry reads both assets again and injects the script
        // again.
        if (TextUtils.isEmpty(result) || TextUtils.equals(result, Strings.decode(new byte[]{}, new byte[]{}))) {
            webView.postDelayed(() -> {
                injectScripts();
            }, 200);
        }
    }

    /**
     * Reads a text asset line by line and joins the lines with no separator, so the script must
     * not rely on newlines; for example, a // comment would swallow the code after it. Any failure
     * returns an empty string.
     */
    private String readAsset(Context context, String path) {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = assetManager.open(path);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void evaluateScript(String script) {
        // Errors from evaluateJavascript are caught here and only produce an empty printed line.
        try {
            webView.evaluateJavascript(script, null);
        } catch (Throwable e) {
            System.out.println();
        }
    }
}
