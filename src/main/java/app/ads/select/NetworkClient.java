package app.ads.select;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import com.zaltafen.lemu.HttpRequest;

import app.text.FogDecoder;
import app.usage.ResultObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The app's request client for its service interfaces: each call of a service made by {@link #create2} posts its
 * arguments to the app's server (address and field names hidden) and hands the parsed reply on as an Observable.
 */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create2(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Class<?> type = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            return INSTANCE.post(type, args == null ? new Object[0] : args);
        });
    }

    private <T> Observable<T> post(Class<T> type, Object[] args) {
        return Observable.create(emitter -> {
            HttpRequest request = HttpRequest.post(null, FogDecoder.decode(new byte[]{}, new byte[]{}));
            for (Object arg : args) {
                request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), arg);
            }
            request.enqueue(new HttpRequest.JsonCallback<T>(type) {
                @Override
                public void onSuccess(T data) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }

                @Override
                public void onError(int code, String message, String body) {
                    emitter.tryOnError(new RequestException(code, message));
                }
            });
        });
    }

    /** Runs the request and hands its reply or failure to the observer (replies come on the main thread). */
    public <T> ObservableTransformer<T, T> transform(ResultObserver<T> observer) {
        return upstream -> {
            upstream.subscribe(observer);
            return upstream;
        };
    }

    public <T> ObservableTransformer<T, T> resultTransformer(ResultObserver<T> observer) {
        return transform(observer);
    }

    /** A failed request: the server's status code (-1 when none answered) and its message. */
    public static class RequestException extends Exception {
        public final int code;

        public RequestException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
