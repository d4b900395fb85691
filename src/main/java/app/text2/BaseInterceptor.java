package app.text2;

import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * Base of the interceptors that rewrite a request's body: the type of the body they write.
 */
public abstract class BaseInterceptor implements Interceptor {

    protected static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");
}
