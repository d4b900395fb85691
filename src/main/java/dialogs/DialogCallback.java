package dialogs;

/**
 * Told the result of a dialog ad ("" when it closed without one).
 */
public interface DialogCallback {
    void onResult(String result);
}
