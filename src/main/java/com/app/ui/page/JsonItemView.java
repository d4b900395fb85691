/*
 * Builds one row of a JSON tree viewer: an inflated layout with left text, right text and an
 * expand icon, plus nested child rows stacked below it. Callers show, hide and fill each part and
 * attach click listeners to the right text and the icon. setTextSize clamps the size into a static
 * field shared by every row, then scales both texts and the icon from it.
 */
package com.app.ui.page;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lib.jsonviewer.R;
import com.app.adapter.BaseColorAdapter;

import crypt.StringDecoder;

/**
 * Json预览的语法树节点视图
 */
public class JsonItemView extends LinearLayout {
    /**
     * Kept so that initView can inflate the row layout.
     */
    private Context context;
    private TextView tvLeft, tvRight;
    private ImageView ivIcon;

    public JsonItemView(Context context) {
        this(context, null);
    }

    public JsonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated exactly once, right after the
     * superclass is set up.
     */
    public JsonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Vertical orientation makes rows added by addChildView stack below the inflated content.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.jsonviewer_layout_item_view, this, true);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        ivIcon = findViewById(R.id.iv_icon);
    }

    /**
     * Always makes the text visible, but a null argument keeps the previous text.
     */
    public void setLeftText(CharSequence charSequence) {
        tvLeft.setVisibility(View.VISIBLE);
        if (charSequence != null) {
            tvLeft.setText(charSequence);
        }
    }

    public void hideLeftText() {
        tvLeft.setVisibility(View.GONE);
    }

    public CharSequence getRightText() {
        return tvRight.getText();
    }

    /**
     * Same rule as setLeftText: the view becomes visible even when null leaves the old text in
     * place.
     */
    public void setRightText(CharSequence charSequence) {
        tvRight.setVisibility(View.VISIBLE);
        if (charSequence != null) {
            tvRight.setText(charSequence);
        }
    }

    public void hideRightText() {
        tvRight.setVisibility(View.GONE);
    }

    public void setRightTextClickListener(OnClickListener onClickListener){
        tvRight.setOnClickListener(onClickListener);
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * true shows the plus drawable and false the minus drawable, each with its own content
     * description.
     */
    public void setIconExpanded(boolean isExpanded) {
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(isExpanded ? R.drawable.jsonviewer_plus : R.drawable.jsonviewer_minus);
        ivIcon.setContentDescription(isExpanded ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void hideIcon() {
        ivIcon.setVisibility(View.GONE);
    }

    public void setIconClickListener(OnClickListener onClickListener){
        ivIcon.setOnClickListener(onClickListener);
    }

    /**
     * Uses the child's own layout params or the LinearLayout defaults. addViewInLayout appends at
     * the end (index -1) without requesting a new layout.
     */
    public void addChildView(View childView) {
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
            if (layoutParams == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        addViewInLayout(childView, -1, layoutParams);
    }

    /**
     * Clamps to the range 12–30 and truncates: 8 becomes 12, 40 becomes 30, 15.7 becomes 15. The
     * value goes into the static field shared by all rows. The right text colour is also reset to
     * purple, replacing any setRightColor value. The icon side is textSize in dp and its top
     * margin a fifth of that, so 15 at density 2 gives 30 px and 6 px.
     */
    public void setTextSize(float size) {
        if (size < 12) {
            size = 12;
        } else if (size > 30) {
            size = 30;
        }
        textSize = (int) size;
        tvLeft.setTextSize(textSize);
        tvRight.setTextSize(textSize);
        tvRight.setTextColor(BaseColorAdapter.colorPurple);

        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ivIcon.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        layoutParams.topMargin = imageSize / 5;
        ivIcon.setLayoutParams(layoutParams);
    }

    /**
     * Shared by every instance and rewritten by any row's setTextSize.
     */
    public static int textSize = 12;
}
