package app.usage;

import app.ads.select.NetworkClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The result of one request of {@link NetworkClient}: its reply, or its failure with a code and a message.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof NetworkClient.RequestException ? ((NetworkClient.RequestException) e).code : -1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
