/*
 * Builds an HTTP request from a base url, a path, parameters and header options. It sends the
 * request asynchronously through one shared OkHttpClient and reports the outcome to a JsonCallback
 * on the main thread. A GET carries the parameters in the query string; a POST carries them as a
 * JSON body. A successful reply is parsed by the callback's class and may also carry a user state
 * object, which is handed over before the data. Each error path and the success path post one
 * block to the main thread, and that block ends in onFinish.
 */
package com.zaltafen.lemu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model3.UserState;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.launcher.SessionHelper;
import app.net.AuthInterceptor;
import app.strings.StringDecoder;
import app.util6.EncodingInterceptor;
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
 * The app's request builder: base url + path, parameters, then an asynchronous call whose result
 * is parsed with Gson and handed to a {@link JsonCallback} on the main thread.
 */
public class HttpRequest {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every request, with 15-second connect, read and write timeouts. Its two
     * interceptors run on each call in the order they were added.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new AuthInterceptor(AuthInterceptor.MODE_DEFAULT))
            .addInterceptor(new EncodingInterceptor())
            .build();
    private static final Gson GSON = new Gson();
    /**
     * Callbacks are posted here because OkHttp calls back on its own threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    /**
     * Insertion order is kept, so query parameters and JSON fields go out in the order they were
     * added. Adding a key again replaces its value but keeps its first place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Integer> options = new LinkedHashMap<>();

    private HttpRequest(String baseUrl, String path, boolean post) {
        // Without a base url the request goes to the app's own server
        String base = baseUrl == null ? SessionHelper.buildLabel() : baseUrl;
        // The base and path are joined as they are, with no slash added. A null path adds nothing.
        this.url = base + (path == null ? "" : path);
        this.post = post;
    }

    /**
     * create, request and get all build a GET; only post builds a POST.
     */
    public static HttpRequest create(String baseUrl, String path) {
        return new HttpRequest(baseUrl, path, false);
    }

    public static HttpRequest request(String baseUrl, String path) {
        return create(baseUrl, path);
    }

    public static HttpRequest get(String baseUrl, String path) {
        return new HttpRequest(baseUrl, path, false);
    }

    public static HttpRequest post(String baseUrl, String path) {
        return new HttpRequest(baseUrl, path, true);
    }

    public HttpRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest param(String key, Object value) {
        return addParam(key, value);
    }

    // Options travel as request headers
    public HttpRequest setOption(String key, int value) {
        options.put(key, value);
        return this;
    }

    public <T> void callback(HttpCallback<T> callback) {
        enqueue(callback);
    }

    public <T> void execute(JsonCallback<T> callback) {
        enqueue(callback);
    }

    public <T> void enqueue(JsonCallback<T> callback) {
        Request request;
        try {
            // Building fails, for instance, when the joined url is not a valid http or https url.
            // That failure is reported with code -1 and the url as the body, and nothing is sent.
            request = buildRequest();
        } catch (Exception e) {
            deliverError(callback, -1, e.getMessage(), url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure or cancellation is reported with code -1, the exception
                // message and no body.
                deliverError(callback, -1, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read once, here on OkHttp's thread, before the main-thread post. A
                // missing body gives null text.
                String text = body != null ? body.string() : null;
                if (!response.isSuccessful()) {
                    // A non-2xx reply goes to onError with its status code, its message and the
                    // body text, and it is not parsed.
                    deliverError(callback, response.code(), response.message(), text);
                    return;
                }
                T data;
                try {
                    data = parse(text, callback.clazz);
                } catch (Exception e) {
                    // A body that does not parse into the callback's class is an error even on a
                    // 2xx reply.
                    deliverError(callback, response.code(), e.getMessage(), text);
                    return;
                }
                final UserState userState = parseUserState(text);
                // On the main thread the order is: the user state (only when present), then the
                // data, then onFinish(true).
                MAIN.post(() -> {
                    if (userState != null) {
                        callback.onUserState(userState);
                    }
                    callback.onResponse(data);
                    callback.onFinish(true);
                });
            }
        });
    }

    private Request buildRequest() throws Exception {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            // Options with an empty or null key are dropped. header replaces any earlier value of
            // the same name.
            if (!TextUtils.isEmpty(entry.getKey())) {
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (post) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null value becomes JSON null, so its key still appears in the body.
                json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
            return builder.url(url).post(RequestBody.create(JSON_TYPE, json.toString())).build();
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // For a GET, a null value adds the bare key with no "=" to the query.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return builder.url(urlBuilder.build()).get().build();
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Class<T> clazz) throws Exception {
        // A null class or String.class returns the raw text, so a JsonCallback built with null
        // receives the body unparsed.
        if (clazz == null || clazz == String.class) {
            return (T) text;
        }
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(text);
        }
        // Only a plain Class can be given, so a generic type such as a List of a model cannot be
        // named here.
        return GSON.fromJson(text, clazz);
    }

    // The server's replies carry the user's coins and cash beside the data
    private static UserState parseUserState(String text) {
        try {
            // The user state sits as a nested object in the reply. A missing key, a value that is
            // not an object, or a body that is not JSON all give null, and then onUserState is not
            // called.
            JSONObject state = new JSONObject(text).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return state == null ? null : GSON.fromJson(state.toString(), UserState.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> void deliverError(JsonCallback<T> callback, int code, String message, String body) {
        MAIN.post(() -> {
            // onFinish(false) follows the error inside the same main-thread block.
            callback.onError(code, message, body);
            callback.onFinish(false);
        });
    }

    /**
     * Result of a request, on the main thread. onResponse hands the parsed body to onSuccess;
     * the error forms hand down to one another, so a subclass overrides the one it needs.
     */
    public static class JsonCallback<T> {
        /**
         * Chooses how parse turns the body text into T.
         */
        protected final Class<T> clazz;

        public JsonCallback(Class<T> clazz) {
            this.clazz = clazz;
        }

        public void onResponse(T data) {
            onSuccess(data);
        }

        public void onSuccess(T data) {
        }

        /**
         * Each error form calls the next: onError(code, message, body), then onFailure(code,
         * message, body), then onFailure(message), then onError(message). Overriding one form
         * stops the chain below it unless the override calls super.
         */
        public void onError(int code, String message, String body) {
            onFailure(code, message, body);
        }

        public void onFailure(int code, String message, String body) {
            onFailure(message);
        }

        public void onFailure(String message) {
            onError(message);
        }

        public void onError(String message) {
        }

        /**
         * onUserState forwards to onCoinsUpdated, and onFinish forwards to onComplete, so either
         * name of each pair can be overridden.
         */
        public void onUserState(UserState userState) {
            onCoinsUpdated(userState);
        }

        public void onCoinsUpdated(UserState userState) {
        }

        public void onFinish(boolean success) {
            onComplete(success);
        }

        public void onComplete(boolean success) {
        }
    }

    /**
     * Adds nothing to JsonCallback. callback() accepts this type and sends the request the same
     * way enqueue does.
     */
    public static class HttpCallback<T> extends JsonCallback<T> {

        public HttpCallback(Class<T> clazz) {
            super(clazz);
        }
    }
}
