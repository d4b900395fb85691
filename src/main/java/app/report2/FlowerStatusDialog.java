/*
 * Shows a dialog with five status options and a close button. Choosing an option sends a string
 * from Strings.FogDecoder to the registered Listener and then dismisses the dialog, while closing
 * dismisses it without a result. BaseDialog calls the hooks that supply the layout and bind the
 * throttled click handlers; initViews and initData do nothing. The status handlers call the
 * listener without a null check, so it must be set through showWithListener before an option is
 * clicked.
 */
package app.report2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.resources.main.R;

import app.text.Strings;
import app.ui.BaseDialog;

import app.usercenter.ClickUtils;

import app.annotations.UiAnnotation;

public class FlowerStatusDialog extends BaseDialog {

    /**
     * Set by showWithListener and read by every status handler.
     */
    private Listener listener;

    public FlowerStatusDialog(@NonNull@UiAnnotation Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_flower_status;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {
        // 关闭按钮
        ClickUtils.setThrottledClickListener( findViewById(R.id.iv_close), this::onCloseClicked);

        // 状态选项
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_status_1), this::reportStatus1);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_status_2), this::reportStatus2);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_status_3), this::reportStatus3);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_status_4), this::reportStatus4);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_status_5), this::reportStatus5);
    }

    /**
     * Each status handler sends one decoded string to the listener and then closes the dialog; the
     * five handlers differ only in which option they are bound to.
     */
    private void reportStatus5() {
        listener.onResult(Strings.FogDecoder.decode(new byte[]{},new byte[]{}));
        dismiss();
    }

    private void reportStatus2() {
        listener.onResult(Strings.FogDecoder.decode(new byte[]{},new byte[]{}));
        dismiss();
    }

    private void reportStatus1() {
        listener.onResult(Strings.FogDecoder.decode(new byte[]{},new byte[]{}));
        dismiss();
    }

    private void reportStatus3() {
        listener.onResult(Strings.FogDecoder.decode(new byte[]{},new byte[]{}));
        dismiss();
    }

    private void reportStatus4() {
        listener.onResult(Strings.FogDecoder.decode(new byte[]{},new byte[]{}));
        dismiss();
    }





    private void onCloseClicked() {
        dismiss();
    }

    @Override
    public void initData() {

    }


    public void showWithListener(Listener listener) {
        // The dialog is shown before the listener is stored; handlers read the field only when an
        // option is clicked.
        super.show();
        this.listener = listener;
    }

    /**
     * Receives the string for the chosen status option.
     */
    public interface Listener{
        void onResult(String action);
    }
}
