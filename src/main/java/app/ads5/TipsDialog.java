/*
 * Shows a full-screen, centered confirmation dialog with a message and confirm and cancel buttons,
 * and reports the user's choice to a listener before dismissing itself. The message is fixed at
 * construction and applied when onCreate first builds the view, while showWithListener supplies
 * the listener.
 */
package app.ads5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appbase.core.R;

import app.usercenter.ClickUtils;

public class TipsDialog extends Dialog {
    /**
     * Set only by showWithListener; confirm and cancel call it without a null check, so the dialog
     * must be shown through that method.
     */
    private TipsDialogListener listener;
    private String message;
    private TextView contentView;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing.
     */
    private void onConfirm() {
        listener.onConfirm();
        dismiss();
    }

    private void onCancel() {
        listener.cancel();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        // Only touches outside the dialog are blocked; the back key can still cancel it without
        // reaching the listener.
        setCanceledOnTouchOutside(false);

        contentView = findViewById(R.id.tv_content);
        // The one-argument constructor leaves message null, so a dialog built that way shows no
        // text.
        contentView.setText(message);

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_confirm), () -> onConfirm());
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_cancel), () -> onCancel());
    }

    public void showWithListener(TipsDialogListener listener) {
        this.listener = listener;
        super.show();
    }

    public interface TipsDialogListener {
        void onConfirm();
        void cancel();
    }

    public TipsDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog_style);
        this.message = message;
    }
}
