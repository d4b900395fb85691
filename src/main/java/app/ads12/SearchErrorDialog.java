/*
 * Shows a search error tip dialog built from dialog_search_error_tips, looks up its content and
 * tips text views, and closes itself when the action view is clicked.
 */
package app.ads12;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.app.main.R;

import app.annotations.UiAnnotation;

import app.ui.BaseDialog;

import app.usercenter.ClickUtils;

public class SearchErrorDialog extends BaseDialog {

    private int errorType;

    private TextView contentView;
    private TextView tipsView;

    public SearchErrorDialog(@NonNull @UiAnnotation Context context, int errorType) {
        super(context);
        this.errorType = errorType;
    }

    private void dismissSelf() {
        dismiss();
    }

    @Override
    public void initViews() {
        this.contentView = findViewById(R.id.tv_content);
        this.tipsView = findViewById(R.id.tv_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_error_tips;
    }

    @Override
    public void initListeners() {
        // Taps on tv_action go through the throttled listener from ClickUtils, and the method
        // reference to dismissSelf then closes the dialog.
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::dismissSelf);
    }

    @Override
    public void initData() {

    }
}
