/*
 * A generic callback that reports either success with a typed value or a failure with no details.
 */
package app.report2;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void fail();
}
