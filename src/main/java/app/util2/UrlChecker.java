package app.util2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.app.ui.widget.SchemeToken;
import com.tencent.mmkv.MMKV;

import app.callback3.LoadCallback;
import app.launcher.SessionHelper;
import app.text.FogDecoder;
import http.HttpCallback;
import json.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app server's endpoints: config, events and the web ad bridge calls. Results come back on the main thread.
 */
public class UrlChecker {

    private static final UrlChecker HELPER = new UrlChecker();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler main = new Handler(Looper.getMainLooper());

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
        return !android.text.TextUtils.isEmpty(base) && url.startsWith(base);
    }

    /**
     * Fetches the remote config.
     */
    public void request(LoadCallback callback) {
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), null, callback);
    }

    public void fetchConfig(LoadCallback callback) {
        request(callback);
    }

    public void requestVerify(String token, LoadCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(FogDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (Exception ignored) {
        }
        postTo(FogDecoder.decode(new byte[]{}, new byte[]{}), body, callback);
    }

    public void uploadParams(Map<String, Object> params, LoadCallback callback) {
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
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(token), callback);
    }

    public void postDeviceInfo(Object info, LoadCallback callback) {
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(info), callback);
    }

    /**
     * Keeps the phone check's scheme code that the server handed out, for the next token request.
     */
    public void saveSchemeCode(String schemeCode, int type) {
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
            String text = post(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), body.toString());
            JSONObject data = new JSONObject(text).optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return data == null ? null : JsonUtils.fromJson(data.toString(), SchemeToken.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void postTo(String path, JSONObject params, LoadCallback callback) {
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
        send(SessionHelper.buildLabel() + FogDecoder.decode(new byte[]{}, new byte[]{}), body.toString(), null);
    }

    public void sendBannerRequest(String slot, JSONObject payload, HttpCallback callback) {
        send(adUrl(slot), payload == null ? null : payload.toString(), toLoadCallback(callback));
    }

    public void sendFullScreenShow(String slot, String data, LoadCallback callback) {
        send(adUrl(slot), data, callback);
    }

    public void sendFullScreenLoad(String slot, JSONObject payload, LoadCallback callback) {
        send(adUrl(slot), payload == null ? null : payload.toString(), callback);
    }

    public void sendRewardRequest(String slot, JSONObject payload, HttpCallback callback) {
        send(adUrl(slot), payload == null ? null : payload.toString(), toLoadCallback(callback));
    }

    public void sendRewardShow(String slot, String data, LoadCallback callback) {
        send(adUrl(slot), data, callback);
    }

    // Blocking calls for the web page's JS bridge; they run on the bridge's thread and answer the body text

    public String get(String url, Map<String, String> params) {
        try (Response response = getResponse(url, null, params)) {
            return bodyText(response);
        } catch (Exception e) {
            return null;
        }
    }

    public Response getResponse(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        Request.Builder builder = new Request.Builder().url(withParams(url, params));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return client.newCall(builder.build()).execute();
    }

    public String post(String url, String body) {
        return postWithParams(url, body, null);
    }

    public String postWithParams(String url, String body, Map<String, String> params) {
        try {
            Request request = new Request.Builder()
                    .url(withParams(url, params))
                    .post(RequestBody.create(JSON_TYPE, body))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                return bodyText(response);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpUrl withParams(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        return body != null ? body.string() : null;
    }

    private String adUrl(String slot) {
        return SessionHelper.buildTokenPath() + FogDecoder.decode(new byte[]{}, new byte[]{}) + slot;
    }

    private static LoadCallback toLoadCallback(HttpCallback callback) {
        if (callback == null) {
            return null;
        }
        return new LoadCallback() {
            @Override
            public void onSuccess(String source) {
                callback.onSuccess(source);
            }

            @Override
            public void onFailure(int code, String msg, String originalUrl) {
                callback.onError(code, msg, originalUrl);
            }
        };
    }

    // GET without a body, POST of JSON with one
    private void send(String url, String json, LoadCallback callback) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (json != null) {
                builder.post(RequestBody.create(JSON_TYPE, json));
            }
            request = builder.build();
        } catch (Exception e) {
            fail(callback, -1, e.getMessage(), url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e.getMessage(), url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : null;
                if (!response.isSuccessful()) {
                    fail(callback, response.code(), response.message(), url);
                    return;
                }
                if (callback != null) {
                    main.post(() -> callback.onSuccess(text));
                }
            }
        });
    }

    private void fail(LoadCallback callback, int code, String message, String url) {
        if (callback != null) {
            main.post(() -> callback.onFailure(code, message, url));
        }
    }
}
