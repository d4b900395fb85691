/*
 * Base for full-width dialogs. onCreate inflates the subclass's layout and stretches the window to
 * the screen's width at content height. It then calls the setup hooks in a fixed order. dismiss
 * runs the onDismiss hook after the platform has dismissed the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import you.yylxtour.xing.R;

/**
 * Base of the app's dialogs: inflates getLayoutId(), then runs initViews, initData and the listener hooks.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Stored by the constructor so subclasses can reach the context the dialog was built with.
     */
    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public void initListeners() {
    }

    public void bindListeners() {
    }

    /**
     * Called after the dialog has been dismissed.
     */
    public void onDismiss() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the window is sized and before the hooks run, so the views
        // exist when initViews is called.
        setContentView(getLayoutId());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Views come first, then data, then listeners. initListeners and bindListeners do nothing
        // unless a subclass overrides them.
        initViews();
        initData();
        initListeners();
        bindListeners();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDismiss runs only after the base dismiss has returned.
        onDismiss();
    }
}
