/*
 * Animates a TextView's number between two amounts with BigDecimal arithmetic.
 */
package com.dm.lib.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AnimatorUtils {

    /**
     * Counts the text from one amount to another, each step shown with scale decimals.
     */
    public static void doBigDecimalAnimEx(final TextView tv, final BigDecimal from, final BigDecimal to,
                                          final int scale, long duration) {
        final BigDecimal diff = to.subtract(from);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame adds the animated fraction of the difference to from, and DOWN cuts
                // the extra decimals. With scale 2, a value of 33.339 shows as 33.33.
                BigDecimal value = from.add(diff.multiply(new BigDecimal(animation.getAnimatedFraction())));
                tv.setText(value.setScale(scale, RoundingMode.DOWN).toPlainString());
            }
        });
        animator.start();
    }
}
