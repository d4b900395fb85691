/*
 * RxJava Function that runs ApiResponseHandler.checkResponse on each item and returns it
 * unchanged, so any exception thrown there leaves apply.
 */
package api;

import io.reactivex.functions.Function;

public final class PassThroughFunction implements Function {

    public static final PassThroughFunction instance = new PassThroughFunction();

    @Override
    public final Object apply(Object t) throws Exception {
        ApiResponseHandler.checkResponse(t);
        return t;
    }
}
