/*
 * A dialog that only supplies its layout resource to BaseDialog; its view setup, data and dismiss
 * hooks do nothing.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.main.res.R;

import app.ui.BaseDialog;

import app.annotation.UiAnnotation;

public class DialogLayout extends BaseDialog {
    public DialogLayout(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDismiss() {
    }
}
