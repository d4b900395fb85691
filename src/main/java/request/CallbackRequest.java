package request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import http.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request whose result goes to an {@link HttpCallback} on the main thread.
 */
public class CallbackRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final HttpCallback callback;

    public CallbackRequest(Request request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void enqueue(OkHttpClient client) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> callback.onError(-1, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : null;
                if (response.isSuccessful()) {
                    deliver(() -> callback.onSuccess(text));
                } else {
                    deliver(() -> callback.onError(response.code(), response.message(), text));
                }
            }
        });
    }

    private void deliver(Runnable result) {
        if (callback != null) {
            MAIN.post(result);
        }
    }
}
