/*
 * OkHttp interceptor that, for URLs accepted by UrlChecker.needsEncoding, adds a header. When the
 * method equals a FogDecoder.decode string, it also replaces the request body with
 * AesCipher.encryptSecondary of its text, sent as MEDIA_TYPE. After the chain proceeds, a response
 * whose marker header equals an expected value has its body read fully, decrypted with
 * decryptSecondary as UTF-8 and swapped in. A fixed fallback string is used when decryption yields
 * empty text. The response step runs whether or not the request was encoded.
 */
package app.util6;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import crypto.AesCipher;
import app.text.FogDecoder;
import app.text2.BaseInterceptor;
import app.util2.UrlChecker;

public class EncodingInterceptor extends BaseInterceptor {
    
    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();
        Request.Builder requestBuilder = request.newBuilder();
        
        if (UrlChecker.getInstance().needsEncoding(url)) {
            // addHeader appends, so a header of the same name already on the request stays
            // alongside it.
            requestBuilder.addHeader(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            
            String method = request.method();
            if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(method)) {
                RequestBody originalBody = request.body();

                if (originalBody != null) {
                    Buffer buffer = new Buffer();
                    try {
                        originalBody.writeTo(buffer);
                    } catch (Exception ignored) {
                    }
                    
                    Charset charset = null;
                    MediaType mediaType = originalBody.contentType();
                    if (mediaType != null) {
                        charset = mediaType.charset();
                    }
                    // For example, application/json with no charset parameter falls back to UTF-8.
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8;
                    }

                    String originParam = buffer.readString(charset);

                    String encoded = AesCipher.encryptSecondary(originParam);
                    RequestBody newRequestBody = RequestBody.create(encoded, MEDIA_TYPE);
                    // post swaps in the encrypted body under MEDIA_TYPE; the original content type
                    // is not kept.
                    requestBuilder.post(newRequestBody);
                }
                
            }
        }
        
        Response response = chain.proceed(requestBuilder.build());
        String encodeStatus = response.header(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(encodeStatus)) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // string() reads the whole body and closes it, so the response must be rebuilt
                // with a new body, as done below; the new body keeps the original content type.
                String originData = responseBody.string();
                String decodedResult = AesCipher.decryptSecondary(originData, StandardCharsets.UTF_8);
                if (TextUtils.isEmpty(decodedResult)) {
                    decodedResult = FogDecoder.decode(new byte[]{}, new byte[]{});
                }
                ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), decodedResult);
                response = response.newBuilder().body(newResponseBody).build();
            }
        }
        return response;
    }
}
