/*
 * Animates a TextView from zero up to a parsed decimal number over the set duration, framing each
 * shown value with the prefix and postfix. Text that is not a number is shown at once, with the
 * same framing.
 */
package com.widget.counter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text view that counts a number up from zero, between a prefix and a postfix.
 */
public class NumberTextView extends AppCompatTextView {

    private long duration = 1000L;
    private String prefixString = "";
    private String postfixString = "";

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    public void setNumberString(String numberString) {
        BigDecimal target;
        try {
            target = new BigDecimal(numberString);
        } catch (NumberFormatException e) {
            setText(prefixString + numberString + postfixString);
            return;
        }
        // Every frame keeps the target's own decimal places, with a floor of zero. For example,
        // "12.50" shows 6.25 at the halfway fraction 0.5 and ends on 12.50, while "1E+3" has scale
        // -3 and is shown as 1000.
        final int scale = Math.max(target.scale(), 0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            BigDecimal value = target.multiply(BigDecimal.valueOf((float) animation.getAnimatedValue()))
                    .setScale(scale, RoundingMode.HALF_UP);
            // The prefix and postfix are read on each frame, so changing them mid-animation shows
            // at once.
            setText(prefixString + value.toPlainString() + postfixString);
        });
        animator.start();
    }
}
