package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dm.dsh.R;

/**
 * Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview, not served by any
 * registry here): paints its view's background as a rounded rectangle of one colour. The app's
 * rv_backgroundColor and rv_cornerRadius attributes (R.styleable.RoundView) set it from a layout;
 * without either the view keeps the background the layout gave it.
 */
public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor;

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        if (a.hasValue(R.styleable.RoundView_rv_backgroundColor) || a.hasValue(R.styleable.RoundView_rv_cornerRadius)) {
            mBackgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
            mBackground.setCornerRadius(a.getDimension(R.styleable.RoundView_rv_cornerRadius, 0));
            apply();
        }
        a.recycle();
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        apply();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * The radius is in dp.
     */
    public void setCornerRadius(int radius) {
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                mView.getResources().getDisplayMetrics()));
        apply();
    }

    private void apply() {
        mBackground.setColor(mBackgroundColor);
        mView.setBackground(mBackground);
    }
}
