package app.fragment;

public interface PromptListener {
    boolean isDismissable();

    void onInfo(String content);

    void onWarning(String content);

    boolean onCancel();

    void onError(String content);
}
