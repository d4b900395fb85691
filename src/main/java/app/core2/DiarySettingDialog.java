/*
 * Dialog that hands a stored selection index to a listener when confirmed. showWithSelection sets
 * the index and then shows the dialog. The confirm button passes that index to SettingListener and
 * dismisses, and cancel only dismisses; both buttons use throttled click handlers.
 */
package app.core2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.diary.main.R;

import app.ui.BaseDialog;

import app.usercenter.ClickUtils;

import app.annotations.UiAnnotation;

public class DiarySettingDialog extends BaseDialog {
    private SettingListener listener;
    /**
     * Set only by showWithSelection; if the dialog is shown another way it stays at its default of
     * 0.
     */
    private int selectedIndex;
    
    public DiarySettingDialog(@NonNull @UiAnnotation Context context, SettingListener listener) {
        super(context);
        this.listener = listener;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_diary_setting;
    }
    
    @Override
    public void bindListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action),() -> {
            confirmSelection();
        });
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_cancel),this::dismiss);
    }
    
    private void confirmSelection() {
        // The listener is called before dismiss and must be non-null.
        listener.onSettingSelected(selectedIndex);
        dismiss();
    }
    
    public void showWithSelection(int currentIndex) {
        this.selectedIndex = currentIndex;
        super.show();
    }


    @Override
    public void initViews() {
        // Zero turns off window animations, so the dialog appears and closes without a transition.
        getWindow().setWindowAnimations(0);
    }

    @Override
    public void initData() {

    }

    public interface SettingListener {
        void onSettingSelected(int index);
    }
}
