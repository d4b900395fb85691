/*
 * Builds and shows a confirmation dialog with optional positive and negative buttons.
 * showConfirmDialog gets its builder from buildConfirmBuilder and adds the title and message. It
 * then stops touches outside the dialog and the back key from dismissing it, and shows the dialog,
 * logging any failure.
 */
package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import log.Logger;

public class DialogHelper {

    /**
     * Each button is added only when its text is non-empty and its listener is non-null, so
     * passing empty text or a null listener leaves that button out.
     */
    public static AlertDialog.Builder buildConfirmBuilder(
        Context context, String title,
        String cancelText, DialogInterface.OnClickListener cancelListener,
        String confirmText, DialogInterface.OnClickListener confirmListener
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(confirmText) && confirmListener != null) {
            builder.setPositiveButton(confirmText, confirmListener);
        }

        if (!TextUtils.isEmpty(cancelText) && cancelListener != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        return builder;
    }


    public static Dialog showConfirmDialog(
        final Context context, String title, String msg,
        String cancelText, final DialogInterface.OnClickListener cancelListener,
        String confirmText, DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = buildConfirmBuilder(
            context, title, cancelText, cancelListener, confirmText, confirmListener
        );
        builder.setTitle(title);
        builder.setMessage(msg);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {

                // Consume the back key so the dialog cannot be dismissed with it.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }

                return false;
            }
        });

        // Any Throwable from show is logged rather than thrown, and the dialog is still returned
        // to the caller.
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger.error("", "showDialog ", e);
        }

        return dialog;
    }
}
