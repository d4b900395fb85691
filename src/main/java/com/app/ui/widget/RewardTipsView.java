/*
 * Custom view with a fixed 246 by 67 dp size that paints a rounded background, up to four rows of
 * tile images, an optional prohibit icon on the left and a wrapped, vertically centred prompt. The
 * constructor builds every tile row once from ten images indexed 0 to 9, with the third row
 * spelling out the model id from AppRouter one character at a time; onDraw only lays out and
 * paints. The prompt is the ad configuration's reward video tips when that is non-empty, otherwise
 * a decoded fallback.
 */
package com.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ads.config.AdConfigBean;
import you.yylxtour.xing.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.manager.AdSdkManager;
import app.display.AppRouter;
import app.text.FogDecoder;

import display.DimensionUtils;

public class RewardTipsView extends View {
    /**
     * One list per row, filled in order: shuffled images, a reshuffled copy, the model id row, and
     * a reshuffled copy of that.
     */
    private final List<List<Bitmap>> tiles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect tileRect = new Rect();
    private final Rect labelBounds = new Rect();
    private final TextPaint textPaint = new TextPaint();
    private final int cornerRadius;
    /**
     * Largest size over the loaded tile images; maxTileHeight sets the vertical step between rows
     * in onDraw.
     */
    private int maxTileWidth, maxTileHeight;
    /**
     * Stays null when the drawable is not a BitmapDrawable; onDraw then skips the icon and gives
     * the text the full width.
     */
    private Bitmap prohibitIcon;

    public RewardTipsView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 背景
        paint.setColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);

        paint.setColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        int padding = DimensionUtils.dpToPx(getContext(), 25);
        int offsetX = 0, offsetY = 0;
        // 第 1、2 行下移一行并从左侧重新排列
        for (int i = 0; i < tiles.size(); i++) {
            List<Bitmap> tile = tiles.get(i);
            int margin = padding;
            if (i == 1 || i == 2) {
                // Rows 1 and 2 each move down by the same step; e.g. a height of 201 and
                // maxTileHeight 40 give (201 - 120) / 2 + 40 = 80, so rows sit at y 0, 80 and 160.
                offsetY += (getHeight() - maxTileHeight * 3) / 2 + maxTileHeight;
                margin = i == 1 ? 10 : padding;
                offsetX = 0;
            }
            int y = offsetY;
            int x = margin + offsetX;
            for (Bitmap bm : tile) {
                // Checked before drawing, so the last tile drawn may run past the limit, and the
                // rest of the row is skipped.
                if (x > getWidth() - margin * 2) {
                    break;
                }
                tileRect.set(x, y, x + bm.getWidth(), y + bm.getHeight());
                canvas.drawBitmap(bm, null, tileRect, null);
                x += bm.getWidth();
            }
            // Row 3 resets neither offset, so it shares row 2's line and starts after it; e.g. row
            // 2 ending at x 300 with padding 50 puts row 3 at 350.
            offsetX += x;
        }

        // 在画布上绘制文本
        int textLeft = (getWidth() - labelBounds.width()) / 2;
        int textWidth = getWidth();
        // The icon sits at x 30, and the text starts 50 px past its width and loses its width plus
        // 100; a 48 px icon in a 600 px view gives textLeft 98 and textWidth 452.
        if (null != prohibitIcon) {
            float ix = 30;
            float iy = (getHeight() - prohibitIcon.getHeight()) / 2f;
            canvas.drawBitmap(prohibitIcon, ix, iy, null);
            textLeft = prohibitIcon.getWidth() + 50;
            textWidth = textWidth - prohibitIcon.getWidth() - 100;
        }
        // Save and restore bracket the translate, so later drawing uses the original origin.
        canvas.save();
        String prompt = null;
        // The config is read on every draw, so a changed tips value appears on the next redraw.
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig != null) {
            prompt = adConfig.getTemplate().getRewardVideoTips();
        }
        if (TextUtils.isEmpty(prompt)) {
            prompt = FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The layout wraps the prompt to textWidth, and its height is used to centre the block
        // vertically.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(prompt, 0, prompt.length(), textPaint, textWidth).build();
        float textY = (getHeight() - staticLayout.getHeight()) / 2f;
        canvas.translate(textLeft, textY);
        staticLayout.draw(canvas);
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size set here replaces the one from super.onMeasure, so the parent's specs never
        // change it.
        setMeasuredDimension(DimensionUtils.dpToPx(getContext(), 246), DimensionUtils.dpToPx(getContext(), 67));
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        cornerRadius = DimensionUtils.dpToPx(context, 50);
        // Converted from 17 sp with the display metrics, so the text follows the user's font
        // scale.
        int textSize = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            prohibitIcon = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        // 设置填充样式
        paint.setStyle(Paint.Style.FILL);
        Drawable d0 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_0);
        Drawable d1 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_1);
        Drawable d2 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_2);
        Drawable d3 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_3);
        Drawable d4 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_4);
        Drawable d5 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_5);
        Drawable d6 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_6);
        Drawable d7 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_7);
        Drawable d8 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_8);
        Drawable d9 = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.inject_view_9);
        Drawable[] drawableArray = new Drawable[]{d0, d1, d2, d3, d4, d5, d6, d7, d8, d9};
        // Only BitmapDrawable images are kept, so the row may hold fewer than ten and the maximum
        // sizes come from these alone.
        List<Bitmap> first = new ArrayList<>();
        for (int i = 0; i < drawableArray.length; i++) {
            Drawable d = drawableArray[i];
            if (d instanceof android.graphics.drawable.BitmapDrawable) {
                Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
                this.maxTileWidth = Math.max(this.maxTileWidth, bitmap.getWidth());
                this.maxTileHeight = Math.max(this.maxTileHeight, bitmap.getHeight());
                first.add(bitmap);
            }
        }
        // Appending the list to itself twice quadruples it: ten images become twenty, then forty,
        // before the shuffle.
        first.addAll(first);
        first.addAll(first);
        Collections.shuffle(first);
        tiles.add(first);
        // A separate list with the same forty entries, shuffled again.
        List<Bitmap> second = new ArrayList<>(first);
        Collections.shuffle(second);
        tiles.add(second);
        String one = AppRouter.getModelId();
        // 没有编号时第三行沿用第二行的图块
        List<Bitmap> three = second;
        // Each character is parsed as one digit and used as an index; characters that fail to
        // parse are skipped, so an id of "a12" yields images 1 and 2.
        if (!TextUtils.isEmpty(one)) {
            three = new ArrayList<>();
            for (int i = 0; i < one.length(); i++) {
                char c = one.charAt(i);
                try {
                    Drawable d = drawableArray[Integer.parseInt(String.valueOf(c))];
                    if (d instanceof android.graphics.drawable.BitmapDrawable) {
                        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
                        three.add(bitmap);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        tiles.add(three);
        List<Bitmap> four = new ArrayList<>(three);
        Collections.shuffle(four);
        // Same images as row three in a random order.
        tiles.add(four);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }
}
