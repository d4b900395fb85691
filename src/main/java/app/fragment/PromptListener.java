/*
 * Receives the outcome of a prompt, and answers whether it may be dismissed or cancelled.
 */
package app.fragment;

public interface PromptListener {
    boolean isDismissable();

    void onSuccess(String content);

    void onWarning(String content);

    boolean onCancel();

    void onError(String content);
}
