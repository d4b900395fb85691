/*
 * Rewrites each outgoing request so its parameters carry ParamSigner's signature. A body that
 * reads as a JSON object is replaced by its signed text under the same content type. A request
 * without a body has its query parameters gathered into JSON, signed, and written back as the new
 * query. A non-JSON body, or any failure while signing query parameters, lets the request through
 * unchanged.
 */
package app.media;

import java.io.IOException;

import org.json.JSONObject;

import app.config.ParamSigner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs each request's parameters with {@link ParamSigner}: a JSON body is replaced by its signed form,
 * a request without a body gets its query parameters signed.
 */
public class SigningInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a buffer only to read its text; the original RequestBody is
            // what proceeds when the text is not JSON.
            body.writeTo(buffer);
            String text = buffer.readUtf8();
            // Only text that starts with "{" after trimming counts as a JSON object, so form
            // bodies and JSON arrays pass unsigned.
            if (!text.trim().startsWith("{")) {
                return chain.proceed(request);
            }
            RequestBody signed = RequestBody.create(ParamSigner.sign(text), body.contentType());
            return chain.proceed(request.newBuilder().method(request.method(), signed).build());
        }
        HttpUrl url = request.url();
        JSONObject params = new JSONObject();
        try {
            for (String name : url.queryParameterNames()) {
                // queryParameter gives only the first value of a repeated name, so "a=1&a=2" is
                // signed as a=1.
                params.put(name, url.queryParameter(name));
            }
            JSONObject signed = new JSONObject(ParamSigner.sign(params));
            // The query is cleared first so that only the signed keys remain, added in the order
            // the signed JSON yields them.
            HttpUrl.Builder builder = url.newBuilder().query(null);
            for (java.util.Iterator<String> keys = signed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.addQueryParameter(key, signed.optString(key));
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        } catch (Exception e) {
            return chain.proceed(request);
        }
    }
}
