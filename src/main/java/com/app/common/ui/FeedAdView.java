package com.app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import you.yylxtour.xing.R;
import com.app.ad.helper.AdHelper;

import ads.AdListener;

import display.DimensionUtils;

import app.activity.AdFacade;

import adconfig.DialogOptions;

public class FeedAdView extends FrameLayout {

    private int width;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adCode;
    private boolean autoBackup;
    private boolean autoCache;
    private final boolean centerHorizontal;

    private AdListener listener;

    private int contentWidth;
    private boolean ignoreAppOpen;
    private final int radius;
    private int expectHeight;

    public FeedAdView(@NonNull Context context) {
        this(context, null);
    }

    private void centerChild(ViewGroup.LayoutParams params) {
        // 水平居中
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        int padding = getPaddingTop() + getPaddingBottom();
        if (height - padding > 0) {
            canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), expectHeight > 0 ? MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            centerChild(params);
        }
        super.setLayoutParams(params);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setWidth(int width) {
        this.width = width;
        contentWidth = width - getPaddingStart() - getPaddingEnd();
        requestLayout();
    }

    public void loadAd(String adCode, boolean autoSave) {
        this.autoCache = autoSave;
        this.adCode = adCode;
        requestAd();
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        requestAd();
    }

    public void requestAd() {
        if (!ignoreAppOpen && !AdFacade.canShowAd()) {
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            DialogOptions options = new DialogOptions()
                    .setContainer(this)
                    .setMessage(adCode)
                    .setAutoDismiss(autoCache)
                    .setClosable(autoBackup)
                    .setPadding(contentWidth)
                    .setIconRes(expectHeight);
            AdHelper.loadBannerAd((Activity) context, options, listener);
        }
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DimensionUtils.dpToPx(context, 6));
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DimensionUtils.dpToPx(context, 5));
        boolean autoRequest = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        autoBackup = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_backup, true);
        int margin = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_margin_horizontal, 0);
        expectHeight = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_expect_height, 0);
        int bgColor = typedArray.getColor(R.styleable.QfqFeedAdView_qfq_feed_bg_color, 0xFFFFFFFF);
        typedArray.recycle();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);

        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int horizontalPadding = Math.max(getPaddingStart(), getPaddingEnd());
            int verticalPadding = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        if (margin > 0) {
            width = DimensionUtils.getScreenWidth(context) - 2 * margin;
        } else {
            width = DimensionUtils.getScreenWidth(context) - DimensionUtils.dpToPx(context, 57 + 19) + getPaddingStart() + getPaddingEnd();
        }
        contentWidth = width - getPaddingStart() - getPaddingEnd();
        if (autoRequest) {
            requestAd();
        }
    }
}
