/*
 * Reports an outcome as either an output string or an error message.
 */
package app.ads6;

public interface ResultCallback {
    void onSuccess(String output);
    void onFailure(String errorMessage);
}
