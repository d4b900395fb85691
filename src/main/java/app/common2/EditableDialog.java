/*
 * A modal dialog with one text field, a positive button and an optional negative button, set up
 * through chained setters that only store values. The views are inflated in onCreate, which the
 * platform runs during the first super.show(), so show() copies the stored values into the views
 * only after that call. Button taps are throttled by ClickUtils, may close the dialog, and then
 * reach the ButtonClickListener. The hideKeyboardOnDismiss flag controls both raising the keyboard
 * in show() and hiding it in dismiss().
 */
package app.common2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base.R;
import com.app.util.KeyboardUtils;

import app.usercenter.ClickUtils;

/**
 * 带输入框的弹窗
 *
 */
public class EditableDialog extends Dialog {

    private EditText editText;

    private TextView negativeButton;
    private TextView positiveButton;

    private String title;
    private String positiveText;
    private String positiveTextValue;
    private String negativeTextValue;
    private String content;

    private int maxLength;
    private boolean negativeVisible;

    private ButtonClickListener listener;

    /**
     * Fixed at construction; the one-argument constructor passes true, so buttons close the dialog
     * unless the caller opts out.
     */
    private final boolean dismissOnClick;

    private boolean hideKeyboardOnDismiss;

    public EditableDialog(Context context) {
        this(context, true);
    }

    public EditableDialog(Context context, boolean dismissOnClick) {
        super(context, R.style.QfqDialogTranslucentTheme);
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Dismisses before notifying, so the listener runs against a closed dialog; the field still
     * holds its text, so getInputText() works inside the callback.
     */
    private void handlePositiveClick() {
        if (dismissOnClick) {
            dismiss();
        }
        if (listener != null) {
            listener.onPositiveClick(positiveButton);
        }
    }

    private void handleNegativeClick() {
        if (dismissOnClick) {
            dismiss();
        }
        if (listener != null) {
            listener.onNegativeClick(negativeButton);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before super.dismiss() takes the dialog's window away.
        if (hideKeyboardOnDismiss) {
            KeyboardUtils.hideKeyboard(editText);
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qfq_editable);

        editText = findViewById(R.id.et_content);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);

        ClickUtils.setThrottledClickListener(positiveButton, this::handlePositiveClick);
        ClickUtils.setThrottledClickListener(negativeButton, this::handleNegativeClick);

    }

    @Override
    public void show() {

        super.show();

        // An empty or null title, hint or content leaves the layout's own text in place, so these
        // setters can add text but not clear it.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            editText.setHint(positiveText);
        }

        // Applies the limit once, replacing any filters the layout set, and resets the field to 0
        // so a later show() does not apply it again; the filter itself stays on the EditText. For
        // example, setMaxLength(11) caps input at 11 characters and leaves maxLength at 0.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            maxLength = 0;
        }

        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }

        if (!TextUtils.isEmpty(positiveTextValue) && positiveButton != null) {
            positiveButton.setText(positiveTextValue);
        }

        // The divider is shown and hidden together with the negative button, so it never appears
        // without it.
        if (negativeButton != null) {
            if (!TextUtils.isEmpty(negativeTextValue)) {
                negativeButton.setText(negativeTextValue);
            }
            View view = findViewById(R.id.view_divider);
            if (negativeVisible) {
                negativeButton.setVisibility(View.VISIBLE);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        if (hideKeyboardOnDismiss) {
            KeyboardUtils.showKeyboard(editText);
        }

    }

    public EditableDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public EditableDialog setHint(String phoneNumber) {
        this.positiveText = phoneNumber;
        return this;
    }

    public EditableDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public EditableDialog setPositiveText(String text) {
        this.positiveTextValue = text;
        return this;
    }

    /**
     * Setting negative text also makes the button visible, but a later setNegativeVisible(false)
     * still wins because show() reads only the final flag. With neither call, the button and the
     * divider stay hidden.
     */
    public EditableDialog setNegativeText(String text) {
        this.negativeTextValue = text;
        this.negativeVisible = true;
        return this;
    }

    public EditableDialog setNegativeVisible(boolean visible) {
        this.negativeVisible = visible;
        return this;
    }

    public EditableDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public EditableDialog setHideKeyboardOnDismiss(boolean hideKeyboardOnDismiss) {
        this.hideKeyboardOnDismiss = hideKeyboardOnDismiss;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the trimmed text, or an empty string before onCreate has created the field.
     */
    public String getInputText() {
        return editText != null ? editText.getText().toString().trim() : "";
    }

    public interface ButtonClickListener {

        void onPositiveClick(View view);

        /**
         * Default no-op, so callers that only need the positive button can pass a lambda.
         */
        default void onNegativeClick(View view) {}

    }

    public EditableDialog setButtonListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

}
