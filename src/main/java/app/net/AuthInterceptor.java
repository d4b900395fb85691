/*
 * An OkHttp interceptor that rebuilds each outgoing request. It adds the access token from
 * TokenStore as a query parameter when a token is present, then passes the rebuilt request down
 * the chain. The parameter name is decoded through FogDecoder.
 */
package app.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.text.FogDecoder;

import app.ads8.TokenStore;

import app.annotation.UiAnnotation;

public class AuthInterceptor implements Interceptor {
    public static final int MODE_TERTIARY = 3;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_DEFAULT = 1;
    private int mode = 1;
    private static final String EMPTY_TOKEN = "";

    public AuthInterceptor(int mode) {
        this.mode = mode;
    }

    @UiAnnotation
    @Override
    public Response intercept(@UiAnnotation Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalUrl = request.url();
        HttpUrl.Builder newUrlBuilder = originalUrl.newBuilder();

        // 从TokenStore获取token作为参数
        String token = TokenStore.getInstance().getAccessToken();
        // A null or empty token leaves the URL unchanged, and the request still proceeds.
        if (!TextUtils.isEmpty(token)) {
            // addQueryParameter appends rather than replaces, so a URL that already has this
            // parameter ends up with two values.
            newUrlBuilder.addQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), token);
        }

        HttpUrl newUrl = newUrlBuilder.build();
        // Only the URL changes; newBuilder carries over the original method, headers and body.
        Request newRequest = request.newBuilder()
                .url(newUrl)
                .build();

        return chain.proceed(newRequest);
    }

}
