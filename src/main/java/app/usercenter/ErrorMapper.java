/*
 * An RxJava error handler that converts any throwable with ErrorConverter and passes it on again
 * as an error Observable, so the stream still fails, but with the converted error.
 */
package app.usercenter;

import com.app.common.ErrorConverter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ErrorMapper<T> implements Function<Throwable,Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(ErrorConverter.toResponseThrowable(throwable));
    }
}
