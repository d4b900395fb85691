/*
 * A yes/no dialog built on AlertDialog. The OK button reports true and the Cancel button reports
 * false to the listener given at construction.
 */
package app.ui5;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes/no dialog; the answer goes to its listener.
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnResultListener {
        void onResult(boolean isOk);
    }

    public ConfirmDialog(Context context, OnResultListener listener) {
        super(context);
        // Button labels come from the platform's own OK and Cancel strings, so they follow the
        // device language.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> listener.onResult(true));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> listener.onResult(false));
    }
}
