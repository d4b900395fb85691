package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.text.FogDecoder;

import display.DimensionUtils;

import you.yylxtour.xing.R;

public class LoadingDialog extends Dialog {

    /**
     * 提示语
     */
    private String message;
    /**
     * loading资源id
     */
    private int spinnerRes;
    /**
     * 大小
     */
    private int size;

    /**
     * 构造
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.ilill3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //居中
        setContentView(R.layout.liililii);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);

        //点击空白处不能关闭
        setCanceledOnTouchOutside(false);

        //loading资源
        ProgressBar progressBar = findViewById(R.id.iiili23);
        if (spinnerRes != 0) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), spinnerRes));
        }

        //大小
        if (this.size > 0) {
            this.size = DimensionUtils.dpToPx(getContext(), size);
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.width = lp.height = size;
            progressBar.setLayoutParams(lp);
        }

        //信息显示
        TextView messageView = findViewById(R.id.iiilil26);
        messageView.setText(TextUtils.isEmpty(message)
                ? FogDecoder.decode(new byte[]{}, new byte[]{})
                : message);
    }

    /**
     * 设置 loading
     *
     * @param spinnerResId loading 资源id
     */
    public LoadingDialog setSpinnerRes(int spinnerResId) {
        this.spinnerRes = spinnerResId;
        return this;
    }

    /**
     * 设置显示信息
     *
     * @param message 信息
     */
    public void showWithMessage(String message) {
        this.message = message;
        show();
    }

    /**
     * 设置大小
     *
     * @param size dp大小
     */
    public LoadingDialog setSize(int size) {
        this.size = size;
        return this;
    }
}
