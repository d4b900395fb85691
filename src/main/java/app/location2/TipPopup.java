/*
 * Shows a small tip bubble with a downward arrow just above an anchor view. The constructor
 * inflates the layout and builds a PopupWindow styled by the theme flag, and setText fills in the
 * text. show measures the content, places the popup so that its bottom edge meets the anchor's top
 * edge, and moves the arrow to point at the anchor's center. The showing flag stops show from
 * running again until dismiss clears it.
 */
package app.location2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uikit.base.R;

import app.codec.StringDecoder;

public class TipPopup {

    /**
     * 内容视图
     */
    private View contentView;

    /**
     * 弹窗
     */
    private PopupWindow popupWindow;

    /**
     * 弹窗中的tip文字
     */
    private TextView tipText;

    /**
     * 弹窗中的箭头图标
     */
    private ImageView arrowView;

    /**
     * 是否已经显示
     */
    private boolean showing;

    /**
     * 透明背景
     */
    private boolean darkTheme;

    private final String tag = TipPopup.class.getSimpleName();
    private Context context;

    public TipPopup(Context context, boolean darkTheme) {
        super();
        this.context = context;
        this.darkTheme = darkTheme;

        initViews();
    }

    private void initViews() {
        // 绑定tip视图
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        tipText = contentView.findViewById(R.id.tv_tips);
        arrowView = contentView.findViewById(R.id.iv_arrow);

        if (darkTheme) {
            tipText.setBackgroundResource(R.drawable.shape_translucent_bg);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down);
        } else {
            tipText.setBackgroundResource(R.drawable.shape_ff5833_radius_2);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down_red);
        }

        // 创建弹窗
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is neither outside-touchable nor focusable, so it takes no input focus and
        // outside touches do not close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
    }

    /**
     * Returns this so calls can be chained, as in setText(msg).show(anchor); the text is skipped
     * if the text view is null.
     */
    public TipPopup setText(String msg) {
        if (tipText != null) {
            tipText.setText(msg);
        }
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(final View anchorView) {
        if (isShowing()) {
            return;
        }

        try {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // If either screen coordinate is still 0, the anchor is treated as not yet placed and
            // nothing is shown. showing stays false, so a later call can try again.
            if (location[0] == 0 || location[1] == 0) {
                // 还未获取到位置信息
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // 测量内容视图
            contentView.measure(0, 0);
            int contentViewW = contentView.getMeasuredWidth();
            int contentViewH = contentView.getMeasuredHeight();

            // 获取锚视图、箭头视图的尺寸
            int anchorViewW = anchorView.getMeasuredWidth();
            int arrowViewW = arrowView.getMeasuredWidth();

            // 计算弹窗显示位置
            RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
            // The popup starts at the anchor's left edge by default, so centering the arrow over
            // the anchor's width puts it at the anchor's middle. For example, anchor 100 and arrow
            // 20 give a margin of 40.
            flp.leftMargin = (anchorViewW - arrowViewW) / 2;

            int x = location[0];
            // Subtracting the content height puts the popup's bottom edge on the anchor's top
            // edge.
            int y = location[1] - contentViewH;

            // A wider anchor shifts the popup to center it, and the arrow is then centered within
            // the popup. For example, anchor 200, content 120 and arrow 20 give x += 40 and a
            // margin of 50.
            if (anchorViewW > contentViewW) {
                // 锚视图更宽,让弹窗能居中显示在锚视图上方
                x += (anchorViewW - contentViewW) / 2;
                flp.leftMargin = (contentViewW - arrowViewW) / 2;
            }
            arrowView.setLayoutParams(flp);

            String sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + location[0] + " " + location[1]
                    + " " + anchorViewW;
            sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + contentViewW + " " + contentViewH;
            sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + arrowViewW;

            sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + x + " " + y;

            // If the content still sits inside a container that is itself attached, that container
            // is removed from its own parent first, so the content can be shown in the popup
            // again.
            if (contentView.getParent() != null && contentView.getParent().getParent() != null) {
                ViewGroup vg = (ViewGroup) contentView.getParent().getParent();
                vg.removeView((View) contentView.getParent());
            }
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

            showing = true;

        } catch (Exception e) {
            // Exceptions are printed and swallowed. showing is set only after showAtLocation
            // returns, so a failed attempt can be retried.
            e.printStackTrace();
        }
    }

}
