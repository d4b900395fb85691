/*
 * Shows a dialog that cannot be cancelled and whose icon, message and some visible views depend on
 * a success flag. showResult stores the flag before calling show(), and initViews and initData
 * read it to choose visibility, image and text. The confirm button and the close icon both only
 * dismiss the dialog, through throttled click listeners.
 */
package app.util3;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callshow.ring.app.R;

import app.text.FogDecoder;

import app.ui.BaseDialog;

import app.usercenter.ClickUtils;

import app.annotation.UiAnnotation;

public class ResultDialog extends BaseDialog {
    private Button confirmButton;
    private ImageView rotateImage;
    private TextView messageText;
    private ImageView closeIcon;
    private boolean success;

    public ResultDialog(@NonNull @UiAnnotation Context context) {
        super(context);

    }

    @Override
    public void initViews() {
        View success01 = findViewById(R.id.tv02);
        // These two views appear only on success and are set to GONE otherwise, so they take no
        // layout space.
        success01.setVisibility(success ? View.VISIBLE : View.GONE);
        View success02 = findViewById(R.id.setRotateIv);
        success02.setVisibility(success ? View.VISIBLE : View.GONE);
        rotateImage = findViewById(R.id.setRotate2Iv);
        closeIcon = findViewById(R.id.iv_close);
        messageText = findViewById(R.id.tv01);
        confirmButton = findViewById(R.id.btn01);
        closeIcon.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_ring_result;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(confirmButton, () -> {
            dismiss();
        });
        ClickUtils.setThrottledClickListener(closeIcon, () -> {
            dismiss();
        });

    }

    @Override
    public void initData() {
        // With cancelling off, the back key cannot close the dialog, leaving the confirm button
        // and the close icon as the ways out.
        setCancelable(false);
        rotateImage.setBackgroundResource(success ? R.mipmap.call_show_ic_set_nocoin : R.mipmap.call_show_ic_set_failure);
        confirmButton.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        messageText.setText(success ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public void showResult(boolean success) {
        // Stored before super.show() so that the init methods pick the right branch.
        this.success = success;
        super.show();
    }
}
