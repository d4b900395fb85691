/*
 * Single shared gateway to the app server. Endpoint methods build a URL from
 * SessionHelper.buildLabel plus a decoded path, or an ad URL from buildTokenPath plus a slot id.
 * They hand it with a body to the HttpService that service() creates on first use. Most server
 * calls go through send, which chooses the service method by whether a body exists. Ad calls and
 * the blocking bridge calls go straight to the service. saveSchemeCode stores two values in MMKV
 * that getSchemeToken later reads back into its request.
 */
package app.util2;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import com.app.ui.widget.SchemeToken;
import com.tencent.mmkv.MMKV;

import app.callback3.LoadCallback;
import app.launcher.SessionHelper;
import app.text.FogDecoder;
import http.HttpCallback;
import json.JsonUtils;
import app.net2.HttpService;
import network.HttpClient;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * The app server's endpoints: config, events and the web ad bridge calls, sent through the app's client
 * ({@link HttpClient}: signed, encoded for the app's server, retried on the system DNS).
 */
public class UrlChecker {

    /**
     * Created eagerly. getHelper and getInstance both return this one object, so every caller
     * shares a single lazily made service.
     */
    private static final UrlChecker HELPER = new UrlChecker();

    private HttpService service;

    // The app's client; made on first use, once the app has its context
    private synchronized HttpService service() {
        // The method is synchronized so that two threads arriving at once cannot each create a
        // client.
        if (service == null) {
            service = new HttpClient();
        }
        return service;
    }

    public static UrlChecker getHelper() {
        return HELPER;
    }

    public static UrlChecker getInstance() {
        return HELPER;
    }

    /**
     * Requests to the app's own server travel encoded.
     */
    public boolean needsEncoding(String url) {
        String base = SessionHelper.buildLabel();
        // An empty base is ruled out first, because every URL starts with the empty string and
        // would otherwise match.
        return !android.text.TextUtils.isEmpty(base) && url.startsWith(base);
    }

    /**
     * Fetches the remote config.
     */
    public void request(LoadCallback callback) {
        // The body is null, so send takes its requestPostJson branch with no payload.
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), null, callback);
    }

    public void fetchConfig(LoadCallback callback) {
        request(callback);
    }

    public void requestVerify(String token, LoadCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // If put fails, the exception is swallowed and the request still goes out with the
            // body as built so far.
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (Exception ignored) {
        }
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), body, callback);
    }

    public void uploadParams(Map<String, Object> params, LoadCallback callback) {
        // The map is wrapped in a JSONObject and its text becomes the body, so send takes its
        // getStringAsync branch.
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(params).toString(), callback);
    }

    public void postJson(JSONObject params, LoadCallback callback) {
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), params, callback);
    }

    public void postRiskInfo(JSONObject params, LoadCallback callback) {
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), params, callback);
    }

    public void postContent(JSONObject params, LoadCallback callback) {
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), params, callback);
    }

    public void postUsageLimit(JSONObject params, LoadCallback callback) {
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), params, callback);
    }

    public void postDeviceToken(Object token, LoadCallback callback) {
        // The object is serialized by JsonUtils. A non-null result takes send's getStringAsync
        // branch.
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(token), callback);
    }

    public void postDeviceInfo(Object info, LoadCallback callback) {
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(info), callback);
    }

    /**
     * Keeps the phone check's scheme code that the server handed out, for the next token request.
     */
    public void saveSchemeCode(String schemeCode, int type) {
        // Code and type go under separate keys in the default MMKV instance. getSchemeToken reads
        // them back with decodeString and decodeInt.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), schemeCode);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), type);
    }

    /**
     * The phone check's token and scheme code, asked of the server; blocking, for a worker thread.
     */
    public SchemeToken getSchemeToken() {
        JSONObject body = new JSONObject();
        try {
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})));
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{})));
            // This is a blocking call through post. Any exception from the request or from parsing
            // is caught below and yields null.
            String text = post(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), body.toString());
            JSONObject data = new JSONObject(text).optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns null when the reply lacks the expected object, so callers must handle null
            // both here and on failure.
            return data == null ? null : JsonUtils.fromJson(data.toString(), SchemeToken.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void postTo(String path, JSONObject params, LoadCallback callback) {
        // Null params become an empty JSON object, so postTo always sends a body and never reaches
        // send's null branch.
        send(SessionHelper.buildLabel() + path, params == null ? new JSONObject().toString() : params.toString(), callback);
    }

    /**
     * Reports an event, fire and forget.
     */
    public void postEvent(String event, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), event);
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception ignored) {
        }
        // With a null callback, the server's answer is dropped.
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), body.toString(), null);
    }

    public void sendBannerRequest(String slot, JSONObject payload, HttpCallback callback) {
        // Ad calls bypass send and pick the service method directly. The five ad methods use four
        // different service calls.
        service().postJsonAsync(adUrl(slot), payload, callback);
    }

    public void sendFullScreenShow(String slot, String data, LoadCallback callback) {
        service().getStringAsync(adUrl(slot), data, callback);
    }

    public void sendFullScreenLoad(String slot, JSONObject payload, LoadCallback callback) {
        service().requestPostJson(adUrl(slot), payload, callback);
    }

    public void sendRewardRequest(String slot, JSONObject payload, HttpCallback callback) {
        service().postJsonAsyncBody(adUrl(slot), payload, callback);
    }

    public void sendRewardShow(String slot, String data, LoadCallback callback) {
        service().getStringAsync(adUrl(slot), data, callback);
    }

    // Blocking calls for the web page's JS bridge; they run on the bridge's thread and answer the body text

    public String get(String url, Map<String, String> params) {
        // A null map is passed on as null rather than as an empty JSON object.
        return service().postJsonForString(url, params == null ? null : new JSONObject(params));
    }

    public Response getResponse(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        // An IOException from the service reaches the caller unchanged. The headers are handed to
        // the service as given.
        return service().postJsonForResponse(url, params == null ? null : new JSONObject(params), headers);
    }

    public String post(String url, String body) {
        return service().getString(url, body);
    }

    public String postWithParams(String url, String body, Map<String, String> params) {
        try {
            // A malformed URL makes HttpUrl.get throw, and that is caught here and turned into
            // null, just as a null from post would be.
            return post(withParams(url, params).toString(), body);
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpUrl withParams(String url, Map<String, String> params) {
        // Each entry is appended as an encoded query parameter after any already in the URL. A
        // null map leaves only the parsed URL.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    private String adUrl(String slot) {
        // The slot id is appended as is after the token path and a decoded segment.
        return SessionHelper.buildTokenPath() + FogDecoder.decode(new byte[]{}, new byte[]{}) + slot;
    }

    // GET without a body, POST of JSON with one
    private void send(String url, String json, LoadCallback callback) {
        // The branch depends only on whether a body exists: null goes to requestPostJson, text
        // goes to getStringAsync.
        if (json == null) {
            service().requestPostJson(url, null, callback);
        } else {
            service().getStringAsync(url, json, callback);
        }
    }
}
