package listeners;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a reward dialog built from its JSON description: its button gives the dialog's result, closing it reports
 * the close.
 */
public class AdCallbackHost {
    private AlertDialog dialog;

    public void showDialog(Activity activity, int type, String json, DialogListener listener) {
        release();
        boolean[] answered = new boolean[1];
        dialog = new AlertDialog.Builder(activity)
                .setMessage(json)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    answered[0] = true;
                    listener.onDialogResult(String.valueOf(type));
                })
                .setOnDismissListener(d -> {
                    if (!answered[0]) {
                        listener.onDialogClose();
                    }
                })
                .show();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface DialogListener {
        void onDialogResult(String extra);

        void onDialogClose();
    }
}
