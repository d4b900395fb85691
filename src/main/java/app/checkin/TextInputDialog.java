/*
 * Dialog with one text field whose confirm button passes non-empty input to a listener and then
 * closes; empty input shows a toast and keeps the dialog open. The listener is set only by
 * showWithListener, so the dialog must be opened through that method for submit to have a listener
 * to call.
 */
package app.checkin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.client.app.MainApplication;

import app.ui.BaseDialog;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.text.FogDecoder;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

public class TextInputDialog extends BaseDialog {

    private EditText inputField;

    private TextSubmitListener listener;

    public interface TextSubmitListener {
        void onSubmit(String text);
    }

    public TextInputDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text_input;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        inputField = findViewById(R.id.et_input);
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.btn_confirm), () -> submit());
    }

    private void submit() {
        String text = inputField.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so text made of spaces alone is
        // submitted.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        listener.onSubmit(text);
        dismiss();
    }

    /**
     * The listener is assigned right after show(); submit runs only on a later click, so the
     * listener is already set by then.
     */
    public void showWithListener(TextSubmitListener submitListener) {
        super.show();
        listener = submitListener;
    }
}
