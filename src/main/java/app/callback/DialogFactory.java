package app.callback;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog工厂
 * <p>
 * 创建Dialog介面
 */
public interface DialogFactory {
    /**
     * 建立Dialog
     *
     * @param context context
     * @return Dialog
     */
    Dialog create(Context context);
}
